package app.settings

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.acceptAgreement
import start.await

/**
 * The work-day setting page (the fishSetting link's page): clearing the dinner break shows both dinner rows as
 * not set and leaves the other rows (the earnings title, the clear button) as they were.
 */
@RunWith(RobolectricTestRunner::class)
class FishWorkCountdownFragmentTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
    }

    @After
    fun restore() {
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun clearedDinnerBreakShowsOnItsOwnRows() {
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", FishWorkCountdownFragment::class.java)
        val page = await("the work-day page") {
            Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get().fragment as? FishWorkCountdownFragment
        }
        val binding = page.binding
        val earningsTitle = binding.labelText6.text.toString()

        page.resetDinnerCountdown(binding)

        val notSet = app.getString(R.string.fish_time_setting_tips)
        assertEquals(app.getString(R.string.fish_setting_eat_start_time) + notSet, binding.labelText4.text.toString())
        assertEquals(app.getString(R.string.fish_setting_eat_end_time) + notSet, binding.labelText3.text.toString())
        assertEquals(earningsTitle, binding.labelText6.text.toString())
        assertEquals(app.getString(R.string.fish_setting_clear), binding.labelText5.text.toString())
    }
}
