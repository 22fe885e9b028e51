package app.util

import com.blankj.utilcode.util.TimeUtils
import kotlin.math.abs

/** Install-time checks of WidgetHelper.isNewInstall. */
object DateUtils {
    /**
     * Whether [firstInstallTime] (ms) lies less than 24 hours from now: the app's notion of a new
     * user, the same window WidgetHelper.isInstalledWithinDay sends as the IsNewUser header, so a
     * widget slot filtered on new users matches the users the server counts as new. An unknown
     * install time (0) is long past and gives false.
     */
    @JvmStatic
    fun isWithinInstallWindow(firstInstallTime: Long): Boolean =
        abs(TimeUtils.getTimeSpanByNow(firstInstallTime, 3600000)) < 24L
}
