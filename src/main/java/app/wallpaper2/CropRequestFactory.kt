package app.wallpaper2

/**
 * A wallpaper menu entry: RunBothLambda (runs [first], then [second]) typed as a Kotlin () -> Unit
 * for Compose's onClick (the Java hub is a raw Function0).
 * Kind 0 (report): report, then close the menu. Kind 1 (delete): close the menu, then delete.
 */
class CropRequestFactory(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        RunBothLambda(first, second, kind).invoke()
    }
}
