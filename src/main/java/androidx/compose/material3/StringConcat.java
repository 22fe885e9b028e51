package androidx.compose.material3;

/** String concatenation the app's code calls under this name. */
public final class StringConcat {
    private StringConcat() {
    }

    /** {@code first + second}. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
