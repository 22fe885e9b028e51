/*
 * Suspend wrapper returning the Int result of the view model's saveWidgetLocation.
 */
package app.ui.distance

class ImageLoadCoroutine(
    private val viewModel: FriendsDistanceViewModel,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        return viewModel.saveWidgetLocation()
    }
}
