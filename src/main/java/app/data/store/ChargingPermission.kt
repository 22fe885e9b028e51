package app.data.store

import android.content.Context
import app.calendar.lunar.PermissionSettingType
import app.setup.FragmentShower

/**
 * Runs [block] once the charging animation may show: drawing over other apps, starting from the
 * background and showing on the lock screen (the permission steps of its guide, LorlaZaGuideSteps).
 * Missing ones open the permission sheet, as the other request* helpers do.
 */
fun PermissionDialogHelper.Companion.requestChargingPermission(context: Context, block: () -> Unit) {
    val list = listOf(
        PermissionSettingType.FLOATING_WINDOW,
        PermissionSettingType.LOCK_VIEW,
        PermissionSettingType.BACKGROUND_START,
    )
    requestPermissionTypes(context, list, block, FragmentShower(context, 7, list))
}
