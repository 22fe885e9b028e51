package androidx.compose.material3;

/** String concatenation the app's code calls under this name. */
public final class SpacerHelperKt {
    private SpacerHelperKt() {
    }

    /** {@code label + value}. */
    public static String concatLabel(String label, Object value) {
        return label + value;
    }
}
