package io.belvinor.android.box.ui.photo

import app.data.repository.WidgetRepository
import app.home.ExploreActionLambda
import app.photo.setting.WidgetInsertCoroutine
import app.widget.dao.MyLocalWidgetDaoImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The wealth-god page, composed through its decompiled body, adds the image row in the style that its chip action
 * chose, and the local widget entry that points at that row.
 */
@RunWith(RobolectricTestRunner::class)
class WealthGodImageSaveTest {

    @Test
    fun addSavesTheChosenStyleAndTheEntryThatPointsAtIt() {
        val page = Robolectric.buildActivity(WealthGodImageSettingActivity::class.java).setup().get()
        ExploreActionLambda(page.viewModel, 1, 9).invoke()

        val id = WidgetInsertCoroutine(page.viewModel, page, null).invoke(null) as Int

        val db = WidgetRepository.getInstance().db
        assertEquals(1, db.wealthGodImageDao().findById(id)?.selectedStyle)
        val local = db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
        assertEquals("wealth-god-image", local.findByTypeAndDataId(id, "wealth-god-image")?.type)
    }
}
