/*
 * Holds the state of the birthday screen: the stored birth date, the whole-year age, and Compose
 * flags for each stage. Callers run the three suspend functions in turn, and each one checks
 * whether the date ten seconds from now has the birth month and day. On a birthday the flags go
 * celebration, ending, steps three and two, intro, then steps four to six and the finale;
 * otherwise they go placeholder, steps four to six, finale. runFadeSequence clears the ending or
 * placeholder flag that runBirthAnimation set, so it must run after it.
 */
package app.coroutine

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.BirthDateHelper
import calendar.BirthCalendarDate
import calendar.LunarStrings
import com.bradalor.birth.R
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class BirthViewModel : ViewModel() {
    /**
     * Init blocks and property initializers run in declaration order, so this runs before
     * birthDate is parsed.
     */
    init { LunarStrings.init() }

    val ageText = mutableStateOf("")

    /** 生日 */
    val birthDate: Date = AppUtils.dateFormat.parse(
        AppSettings.getSetting("2000-01-01",
            "key_user_birth_time") as String,
    ) // 先拿到 Date，下面要用

    /**
     * This is declared after birthDate because isBirthdayNow reads it; declared earlier, it would
     * read birthDate before it is assigned.
     */
    val videoPaths: List<String> =
        if (isBirthdayNow())
            listOf(
                "video/birth-animation-001.mp4",
                "video/birth-animation-002.mp4",
                "video/birth-animation-003.mp4",
                "video/birth-animation-004.mp4",
            ) else
            listOf(
                "video/birth-animation-006.mp4",
                "video/birth-animation-005.mp4",
                "video/birth-animation-004.mp4",
            )

    val showPlaceholder = mutableStateOf(false)

    val counter = mutableIntStateOf(0)           /*出生计时*/

    val showCelebration = mutableStateOf(false)
    val showEnding = mutableStateOf(false)

    val ageYears: Int = run {                    // 根据 AppSettings 的 birthDate 计算整数岁
        val cal = Calendar.getInstance().apply { time = birthDate }
        // This is shifted ten seconds ahead, as in isBirthdayNow, so a birthday that arrives
        // within the next ten seconds already counts toward the age.
        val now = Calendar.getInstance().apply {
            add(Calendar.SECOND, 10)
        }
        val ageStats = cal.clone() as Calendar // 不改 cal，存多一份
        var y = -1
        while (!ageStats.after(now)) {
            ageStats.add(Calendar.YEAR, 1)
            y++
        }
        y
    }

    val showIntro = mutableStateOf(false)
    val showStepTwo = mutableStateOf(false)

    val showStepThree = mutableStateOf(false)

    /**
     * Twelve entries, each pairing a sign name with its cake drawable.
     */
    val zodiacCakes = listOf(
        Pair("白羊", R.drawable.ill_cake_aries),
        Pair("金牛", R.drawable.ill_cake_taurus),
        Pair("双子", R.drawable.ill_cake_gemini),
        Pair("巨蟹", R.drawable.ill_cake_cancer),
        Pair("狮子", R.drawable.ill_cake_leo),
        Pair("处女", R.drawable.ill_cake_virgo),
        Pair("天秤", R.drawable.ill_cake_libra),
        Pair("天蝎", R.drawable.ill_cake_scorpio),
        Pair("射手", R.drawable.ill_cake_sagittarius),
        Pair("摩羯", R.drawable.ill_cake_capricorn),
        Pair("水瓶", R.drawable.ill_cake_aquarius),
        Pair("双鱼", R.drawable.ill_cake_pisces),
    )
    val showStepFour = mutableStateOf(false)

    val showStepFive = mutableStateOf(false)

    val showStepSix = mutableStateOf(false)

    /**
     * A copy of ageYears taken at construction; neither value is recomputed later.
     */
    val currentAgeYears: Int = ageYears

    init {
        // 换算成周数，结果未被使用
        val sub = BirthDateHelper.secondsIntoYear(birthDate)
        abs(sub / 60 / 60 / 24 / 7)
    }

    val ageProgress = mutableStateOf(0) // 0 → 1 递增

    val showFinale = mutableStateOf(false)

    /** 当前时间（往后 10 秒）是否与生日同月同日 */
    fun isBirthdayNow(): Boolean {
        // Only the month and day fields are compared, so the birth year has no effect.
        val birthCal = BirthCalendarDate(birthDate)
        val nowCal = BirthCalendarDate(
            Calendar.getInstance()
            .apply { add(Calendar.SECOND, 10) }
            .time
        )
        return nowCal.month == birthCal.month &&
                nowCal.day == birthCal.day
    }

    /**
     * On a birthday the celebration appears after 6.1 s and gives way to the ending 5.24 s later,
     * at 11.34 s in total; otherwise only the placeholder appears, after 6.1 s.
     */
    suspend fun runBirthAnimation() {
        // Each function checks the clock again, so the three functions can take different branches
        // if a day boundary passes between calls.
        if (!isBirthdayNow()) {
            delay(6100)
            showPlaceholder.value = true
            return
        }

        delay(6100)
        showCelebration.value = true

        delay(5240)
        showCelebration.value = false
        showEnding.value = true
    }
    /**
     * The birthday branch shows steps three and two and the intro at 3.24 s, 3.42 s and 4.17 s;
     * the other branch shows steps four to six and the finale at 3 s, 3.8 s, 5.1 s and 11.1 s.
     */
    suspend fun runFadeSequence() {
        if (isBirthdayNow()) {
            showEnding.value = false
            delay(3240)
            showStepThree.value = true

            delay(180)
            showStepTwo.value = true

            delay(750)
            showIntro.value = true
        } else {
            showPlaceholder.value = false
            delay(3000)
            showStepFour.value = true
            delay(800)
            showStepFive.value = true
            delay(1300)
            showStepSix.value = true
            delay(6000)
            showFinale.value = true
        }
    }
    /**
     * On a birthday this hides what runFadeSequence showed, then shows steps four to six and the
     * finale at 4.5 s, 5.3 s, 6.6 s and 10.6 s in total.
     */
    suspend fun runCountSequence() {
        if (isBirthdayNow()) {
            delay(500)
            showStepThree.value = false
            showStepTwo.value = false
            delay(1000)
            showIntro.value = false

            delay(3000)
            showStepFour.value = true
            delay(800)
            showStepFive.value = true
            delay(1300)
            showStepSix.value = true
            delay(4000)
            showFinale.value = true
        } else {
            ageProgress.value = 1
        }
    }

}
