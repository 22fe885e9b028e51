package io.belvinor.android.box.widget.music

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppContextHolder
import app.data.repository.WidgetRepository
import app.widget.data.FilmMusicWidgetData
import app.widget.data.WidgetFormState
import com.bradalor.birth.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The film-record music widget draws the style its setting screen saved for it: "square" shows the
 * cover as a square, any other style shows it on the film strip.
 */
@RunWith(RobolectricTestRunner::class)
class FilmMusicStyleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun widgetDrawsTheSavedStyle() {
        // The app sets its context holder on a background dispatcher right after start.
        for (i in 0 until 100) {
            if (runCatching { AppContextHolder.context }.isSuccess) break
            Thread.sleep(50)
        }
        val db = WidgetRepository.getInstance().db
        val style = FilmMusicWidgetData("square").apply { family = "medium"; type = "film-music"; name = "Film" }
        style.id = db.filmMusicWidgetDao().insert(style).toInt()
        val appWidgetId = (10_000..99_999).random()
        // The home screen's row for the placed widget points at the widget's style row.
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = appWidgetId; type = "film-music"; title = "medium"; sizeLevel = style.id
        })

        fun filmStrip(): View? {
            val views = RemoteViews(app.packageName, R.layout.app_widget_film_music)
            runBlocking { CommonFilmMusicWidget(app).onRenderDefault(views, appWidgetId) }
            return views.apply(app, FrameLayout(app)).findViewById(R.id.layFilmForStyle2)
        }

        val square = filmStrip()
        assertNotNull("the widget has no film strip", square)
        assertEquals(View.GONE, square!!.visibility)

        // The setting screen saves the film style for this widget.
        style.pattern = "film"
        db.filmMusicWidgetDao().update(style)
        assertEquals(View.VISIBLE, filmStrip()!!.visibility)
    }
}
