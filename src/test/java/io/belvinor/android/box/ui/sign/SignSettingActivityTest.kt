package io.belvinor.android.box.ui.sign

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.sign.ui.handleSignedChange
import app.widget.data.SignWidgetDbData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.await
import start.awaitWidgetDraws

/** The check-in page's days done and target (10 by default) reach the widget row that its Add stores. */
@RunWith(RobolectricTestRunner::class)
class SignSettingActivityTest {

    /** The page draws its preview on the IO dispatcher. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun addStoresTheDaysDoneAndTheTarget() {
        val model = Robolectric.buildActivity(SignSettingActivity::class.java).setup().get().viewModel
        model.handleSignedChange(2)
        val row = runBlocking(Dispatchers.IO) { model.widgetDao.findById(model.insertWidget()) }!!
        assertEquals(2, row.signedDays)
        assertEquals(10, row.target)
    }

    /** A stored check-in opens with its days done as the signed total the "sign today" pill reads, not its target. */
    @Test
    fun storedWidgetOpensWithItsDaysDoneAsTheSignedTotal() {
        val dao = await("the widget repository") { WidgetRepository.getInstance() }.db.signWidgetDao()
        val id = runBlocking(Dispatchers.IO) {
            dao.insert(SignWidgetDbData(type = "sign", family = "small", selectedStyle = 0, repeatMode = 0, title = "Run",
                target = 10, signedDays = 3, nextResetTimeInMilliseconds = 0L)).toInt()
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignSettingActivity::class.java).putExtra("id", id)
        val model = Robolectric.buildActivity(SignSettingActivity::class.java, intent).setup().get().viewModel
        // The signed total is the last value the page's load sets.
        assertEquals(3, await("the stored row") { model.rowIdRef.value.takeIf { it != 0 } })
    }
}
