package io.belvinor.android.box.ui.photo

import app.data.repository.WidgetRepository
import app.home.ExploreActionLambda
import app.photo.setting.WidgetInsertCoroutine
import app.widget.dao.MyLocalWidgetDaoImpl
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.shownTexts

/**
 * The wealth-god page, composed through its decompiled body, shows its style row; its add saves the image row in
 * the style that the chip action chose, and the local widget entry that points at that row.
 */
@RunWith(RobolectricTestRunner::class)
class WealthGodImageSettingActivityTest {

    @Test
    fun pageShowsItsStylesAndAddSavesTheChosenOne() {
        val page = Robolectric.buildActivity(WealthGodImageSettingActivity::class.java).setup().get()
        assertTrue(page.getString(R.string.style) in shownTexts(page.window.decorView))
        ExploreActionLambda(page.viewModel, 1, 9).invoke()

        val id = WidgetInsertCoroutine(page.viewModel, page, null).invoke(null) as Int

        val db = WidgetRepository.getInstance().db
        assertEquals(1, db.wealthGodImageDao().findById(id)?.selectedStyle)
        val local = db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
        assertEquals("wealth-god-image", local.findByTypeAndDataId(id, "wealth-god-image")?.type)
    }
}
