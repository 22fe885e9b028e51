package app.ui.distance

/**
 * Suspends on saveWidgetLocation and passes its result through unchanged.
 */
class ImageLoadCoroutine(
    private val viewModel: FriendsDistanceViewModel,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.saveWidgetLocation()
    }
}
