package app.data.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.widget.dao.SystemInfoWidgetDaoImpl
import app.widget.data.SystemInfoWidgetDbData
import io.belvinor.android.box.db.AppDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A widget's settings survive a restart: the style stored for a system-info widget is read back by the
 * database that the next start opens on the same file (Room checks the stored schema against the app's there).
 */
@RunWith(RobolectricTestRunner::class)
class WidgetSettingsKeptTest {

    @Test
    fun storedStyleIsReadAfterRestart() {
        val db = WidgetRepository.getInstance().db
        val id = (db.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl).insert(SystemInfoWidgetDbData(0, "medium", "systemInfo", "System info", 3)).toInt()
        // The repository is made once a process (for the app of the test that used it first): its file is opened again.
        val file = db.openHelper.writableDatabase.path!!
        val next = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDb::class.java, file)
            .allowMainThreadQueries().build()
        try {
            assertEquals(3, (next.systemInfoWidgetDao() as SystemInfoWidgetDaoImpl).findById(id)?.selectedStyle)
        } finally {
            next.close()
        }
    }
}
