/*
 * Unchecked Variant; INSTANCE is the shared false one, though the public constructor can make
 * more.
 */
package app.ui.components;

public final class NoneVariant extends Variant {
    public static final NoneVariant INSTANCE = new NoneVariant(false);

    public NoneVariant(boolean checked) {
        super(checked);
    }
}
