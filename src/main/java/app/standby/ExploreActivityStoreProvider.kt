/*
 * Lazily supplies the activity's ViewModel store when kind is 0, and its default creation extras
 * for any other kind.
 */
package app.standby

import io.belvinor.android.box.standby.StandbyExploreActivity

class ExploreActivityStoreProvider(
  val activity: StandbyExploreActivity,
  val kind: Int,
) : Function0<Any> {
  override fun invoke(): Any {
    return when (kind) {
      0 -> activity.viewModelStore
      else -> activity.defaultViewModelCreationExtras
    }
  }
}
