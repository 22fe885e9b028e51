/*
 * When invoked, returns the activity's view-model store for kinds 0 and 2, or its default
 * view-model creation extras for any other kind.
 */
package app.renlevel.setting

import io.belvinor.android.box.ui.renlevel.RenleVelSettingActivity
import kotlin.jvm.internal.Lambda

class ActivityStoreSupplier(
    val activity: RenleVelSettingActivity,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
