package io.belvinor.android.box.ui.sign

import app.sign.ui.handleSignedChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
