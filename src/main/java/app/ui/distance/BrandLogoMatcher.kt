package app.ui.distance

/**
 * Log messages of the friends-distance page's coroutines. Kind 1: LocationSyncCoroutine's failure
 * while reloading the saved selection; it names the view model, as the other pages' failure
 * messages name their instance.
 */
class BrandLogoMatcher(
    private val viewModel: FriendsDistanceViewModel,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = "LocationSyncCoroutine: reloading the saved selection failed, viewModel=$viewModel"
}
