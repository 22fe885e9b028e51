/*
 * Returns the activity's view-model store for index 0 and its default view-model creation extras
 * for any other index.
 */
package app.countdown.widget

import io.belvinor.android.box.ui.countdown.CountDownEventActivity

class ActivityStoreSupplier(
    val activity: CountDownEventActivity,
    val index: Int,
) : Function0<Any> {
    override fun invoke(): Any =
        when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
