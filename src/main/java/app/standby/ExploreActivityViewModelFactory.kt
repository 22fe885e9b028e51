/*
 * Lazily supplies the activity's default ViewModel factory, read fresh from the activity on each
 * call.
 */
package app.standby

import androidx.lifecycle.ViewModelProvider
import io.belvinor.android.box.standby.StandbyExploreActivity

class ExploreActivityViewModelFactory(val activity: StandbyExploreActivity) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
