package io.belvinor.android.box.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.dao.SystemInfoWidgetDaoImpl
import app.widget.data.SystemInfoWidgetDbData
import app.widget.data.WidgetFormState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A widget's stored row and its settings survive a restart: written through the app's database, they are
 * read back by a fresh database opened on the same file ("widget_box.db"; Room checks the stored schema
 * against the app's there).
 */
@RunWith(RobolectricTestRunner::class)
class WidgetDbTest {

    @Test
    fun storedWidgetIsReadBackAfterReopening() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The repository needs the app context that MainApplication's start-up sets just after onCreate.
        for (i in 0 until 100) {
            if (runCatching { WidgetRepository.getInstance() }.isSuccess) break
            Thread.sleep(50)
        }
        val db = WidgetRepository.getInstance().db
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = 42
            type = "common_2x2"
            title = "small"
            sizeLevel = 7
        })
        val styleId = (db.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl).insert(SystemInfoWidgetDbData(0, "medium", "systemInfo", "System info", 3)).toInt()
        val file = db.openHelper.writableDatabase.path!!

        val reopened = Room.databaseBuilder(app, AppDb::class.java, file).allowMainThreadQueries().build()
        val row = reopened.desktopWidgetDao().getByAppWidgetId(42)
        assertNotNull(row)
        assertEquals("common_2x2", row!!.type)
        assertEquals("small", row.title)
        assertEquals(7, row.sizeLevel)
        assertEquals(3, (reopened.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl).findById(styleId)?.selectedStyle)
        reopened.close()
    }
}
