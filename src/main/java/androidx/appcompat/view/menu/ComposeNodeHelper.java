package androidx.appcompat.view.menu;

import androidx.compose.runtime.Composer;

/** Helpers the app's code calls under this name: string concatenation and a Compose group start. */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    /**
     * Opens the outer group and the remember group under their keys and returns the value
     * remembered there (Composer.Companion.getEmpty() on first composition).
     */
    public static Object startGroupsAndGetRemembered(int outerKey, Composer composer, int rememberKey) {
        composer.startReplaceableGroup(outerKey);
        composer.startReplaceableGroup(rememberKey);
        return composer.rememberedValue();
    }

    /** {@code label + value}. */
    public static String appendLabel(long value, String label) {
        return label + value;
    }

    /** {@code label + value}. */
    public static String appendText(Object value, String label) {
        return label + value;
    }
}
