/*
 * Lazy supplier for view model lookup. Modes 0 and 2 return the activity's ViewModelStore, and
 * every other mode returns its default creation extras.
 */
package app.widget.fish

import io.belvinor.android.box.ui.fish.FishWorkSettingActivity

class FishWorkViewModelProvider(private val activity:FishWorkSettingActivity, private val mode:Int ):Function0<Any?>{
  override fun invoke(): Any? = when(mode){
    0->activity.viewModelStore
    1->activity.defaultViewModelCreationExtras
    2->activity.viewModelStore
    else->activity.defaultViewModelCreationExtras
  }
}
