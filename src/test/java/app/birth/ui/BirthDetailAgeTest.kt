package app.birth.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.ui.dialog.DatePickerDialogView
import io.belvinor.android.box.widget.numberpicker.NumberPickerView
import io.belvinor.android.box.ui.birth.view.WheelItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/**
 * On the birth page the user picks a birth date: it is stored for the birth widgets and the page's
 * life clock shows the age in years (and months) lived.
 */
@RunWith(RobolectricTestRunner::class)
class BirthDetailAgeTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The date and flags live in the process-wide settings store: forget them. */
    @After
    fun forget() {
        listOf("key_user_birth_time", "key_is_select_user_birth_date", "key_user_age", "key_user_select_dead_age")
            .forEach { AppSettings.getMmkv().removeValueForKey(it) }
    }

    @Test
    fun pickedBirthDateShowsTheAgeInYears() {
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", BirthDetailFragment::class.java)
        val controller = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup()
        val page = controller.get().fragment as BirthDetailFragment
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -30); add(Calendar.DAY_OF_YEAR, -40) }

        // The date picker's confirm.
        page.saveBirthDate(born.time)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val now = Calendar.getInstance()
        val months = (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - born.get(Calendar.MONTH)
        val live = page.binding.liveView
        assertEquals("30\n" + app.getString(R.string.birth_unit_year), live.findViewById<TextView>(R.id.itemYear).text.toString())
        assertEquals("$months\n" + app.getString(R.string.birth_unit_month), live.findViewById<TextView>(R.id.itemMonth).text.toString())
        // The birth widgets read the stored date.
        assertEquals(AppUtils.dateFormat.format(born.time), AppSettings.get("", "key_user_birth_time"))
        controller.pause().stop().destroy()
    }

    @Test
    fun passedDeathAgeShowsThePlaceholdersNotTheStatistics() {
        // 30 was picked as the death age a while ago; the user is now 30 years and 40 days old.
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -30); add(Calendar.DAY_OF_YEAR, -40) }
        AppSettings.put("key_user_birth_time", AppUtils.dateFormat.format(born.time))
        AppSettings.put("key_is_select_user_birth_date", true)
        AppSettings.put("key_user_select_dead_age", true)
        AppSettings.put("key_user_dead_age", 30)
        try {
            val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", BirthDetailFragment::class.java)
            val controller = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup()
            val page = (controller.get().fragment as BirthDetailFragment).binding
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            assertEquals(app.getString(R.string.birth_death_title), page.deathView.binding.tvShowMore.text.toString())
            controller.pause().stop().destroy()
        } finally {
            AppSettings.getMmkv().removeValueForKey("key_user_dead_age")
        }
    }

    @Test
    fun lifeTabShowsTheDateButtonOverTheFlippedAwayDeathView() {
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", BirthDetailFragment::class.java)
        val controller = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup()
        val page = (controller.get().fragment as BirthDetailFragment).binding

        // The flip layout shows the live view and keeps the death view behind it until the lifespan button flips.
        assertSame(page.liveView, page.flipLayout.getmFrontView())
        assertSame(page.deathView, page.flipLayout.getmBackView())
        assertEquals(View.GONE, page.deathView.visibility)
        val dateButton = page.liveView.findViewById<TextView>(R.id.dateButton)
        assertEquals(app.getString(R.string.select_birth_date), dateButton.text.toString())
        assertEquals(View.VISIBLE, dateButton.visibility)
        controller.pause().stop().destroy()
    }

    @Test
    fun ageDigitChangedDuringASlideEndsOnTheNewDigit() {
        val slot = WheelItemView(app)
        slot.setPendingItem("1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // "2" slides in for 200 ms, and the age moves on to "3" while it slides.
        slot.setPendingItem("2")
        slot.setPendingItem("3")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = (slot.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        assertEquals("3", shown.text.toString())
    }

    @Test
    fun datePickerBackToSolarGivesNoFebruary29InACommonYear() {
        val picker = DatePickerDialogView(app)
        var picked: List<Int>? = null
        picker.onConfirm = { _, year, month, day -> picked = listOf(year, month, day) }
        fun pick(id: Int, position: Int) =
            picker.findViewById<NumberPickerView>(id).let { NumberPickerView.dispatchMessage(it, it.value, position, null) }
        fun tap(id: Int) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            picker.findViewById<View>(id).performClick()
        }

        // 29 February 2000, then lunar, year 2001 there, and back to solar: 2001 has no 29 February.
        pick(R.id.monthPicker, 1)
        pick(R.id.dayPicker, 28)
        tap(R.id.tvLunar)
        pick(R.id.yearPicker, 101)
        tap(R.id.tvSolar)
        tap(R.id.tvConfirm)

        assertEquals(listOf(2001, 2, 28), picked)
    }
}
