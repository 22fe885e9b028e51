/*
 * Immutable tag that carries one int value, fixed at construction.
 */
package app.tags;

public final class Tag {

    public final int value;

    public Tag(int value) {
        this.value = value;
    }

}
