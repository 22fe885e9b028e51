/*
 * Supplies the given activity's view model store when kind is 0, and its default view model
 * creation extras for any other kind.
 */
package app.drink

import io.belvinor.android.box.ui.drink.DrinkSettingActivity

class ActivityViewModelSource(private val activity: DrinkSettingActivity, private val kind: Int) :
  Function0<Any?> {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> activity.viewModelStore
      else -> activity.defaultViewModelCreationExtras
    }
  }
}
