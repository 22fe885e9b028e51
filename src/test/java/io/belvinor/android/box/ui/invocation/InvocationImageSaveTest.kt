package io.belvinor.android.box.ui.invocation

import app.data.repository.WidgetRepository
import app.invocation.ImageSettingSaveCoroutine
import app.widget.dao.MyLocalWidgetDaoImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The image blessing's add saves its row and the local widget entry that points at it (widgetDataId), as the
 * other kinds save theirs. The entry's own id is the table's: another kind's entry may hold the row's number.
 */
@RunWith(RobolectricTestRunner::class)
class InvocationImageSaveTest {

    @Test
    fun addSavesTheEntryThatPointsAtTheImageRow() {
        val page = Robolectric.buildActivity(InvocationImageSettingActivity::class.java).setup().get()
        val local = WidgetRepository.getInstance().db.myLocalWidgetDao() as MyLocalWidgetDaoImpl

        val id = ImageSettingSaveCoroutine(page.viewModel, page, null).invoke(null) as Int

        assertEquals("invocation-image", local.findByTypeAndDataId(id, "invocation-image")?.type)
    }
}
