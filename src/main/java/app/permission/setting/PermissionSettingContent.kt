package app.permission.setting

import android.content.Intent
import androidx.compose.runtime.Composable
import app.permission.dialog.PermissionSetting
import io.belvinor.android.box.ui.utils.PermissionSettingActivity

/**
 * The content of PermissionSettingActivity: the permission guide for the activity's type. Closing
 * the guide finishes the activity; for "type_background" (opened by a widget click whose target
 * needs the background-start permission) confirming opens that target with the click's extras.
 */
internal class PermissionSettingContent(
    private val activity: PermissionSettingActivity,
    private val targetActivity: Class<*>?,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        PermissionSetting(
            type = activity.type,
            onFinish = { activity.finish() },
            background = activity.type == "type_background",
            onBackgroundPermissionFinished = {
                targetActivity?.let { activity.startActivity(Intent(activity, it).putExtras(activity.intent)) }
                activity.finish()
            },
            viewModel = activity.getViewModel()
        )
    }
}
