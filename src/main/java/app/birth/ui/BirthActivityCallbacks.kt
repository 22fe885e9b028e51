/*
 * Launches the birthday animation screen whenever a qualifying activity starts. A qualifying
 * activity is a BaseActivity other than the animation or splash screen, started while the language
 * check passes and a birth time is stored. The stored "key_birth_for_update_show" flag picks the
 * mode: set, it launches only when today's month and day match the birth date and nothing was
 * shown today; unset, it launches on every qualifying start. The last-shown time is only read
 * here, never written.
 */
package app.birth.ui

import android.app.Activity
import com.nlf.calendar.Solar
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.lifecycle.ActivityLifecycleListener
import app.locale.LanguageManager
import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.main.SplashActivity
import io.belvinor.android.box.ui.birth.BirthAnimationActivity
import java.util.Calendar

class BirthActivityCallbacks : ActivityLifecycleListener {

    override fun onActivityStarted(activity: Activity) {
        if (LanguageManager.isChinese()) {
            val birthTime = AppSettings.getSetting("", "key_user_birth_time") as String
            // Skipping BirthAnimationActivity itself stops the launch from starting the animation
            // again when that screen starts, and skipping SplashActivity keeps the splash screen
            // free of it.
            if (birthTime.isNotEmpty() && activity !is BirthAnimationActivity && activity !is SplashActivity) {
                if (activity is BaseActivity) {
                    // A missing value defaults to 0, which the calendar below turns into the epoch
                    // date, so with no record the "already shown today" test passes.
                    val millis = (AppSettings.getSetting(0L, "key_birth_last_shown_time") as Number).toLong()
                    val shouldUpdateShow = AppSettings.getSetting(false, "key_birth_for_update_show") as Boolean

                    val calendarLastShow = Calendar.getInstance()
                    calendarLastShow.timeInMillis = millis
                    val dateLastShow = Solar(calendarLastShow)
                    val birthDate = AppUtils.dateFormat.parse(birthTime)
                    val dateBirth = Solar(birthDate)
                    val dateNow = Solar()

                    // The year of the birth date is ignored. With birth month 3, day 14 and today
                    // month 3, day 14, a last show on day 13 launches but a last show on day 14
                    // returns.
                    if (shouldUpdateShow) {
                        val month = dateBirth.month
                        val month2 = dateNow.month
                        // Show on the birthday unless it was already shown today
                        if ((month2 == month) && dateBirth.day == dateNow.day && (dateLastShow.year != dateNow.year || dateLastShow.month != month2 || dateLastShow.day != dateNow.day)) {
                            AppUtils.startPage(activity, BirthAnimationActivity::class, null)
                            return
                        }
                        return
                    }
                    // Without the flag there is no date check, so every start of a qualifying
                    // activity opens the animation.
                    AppUtils.startPage(activity, BirthAnimationActivity::class, null)
                }
            }
        }
    }
}
