package io.belvinor.android.box.widget.moviecalendar

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.MovieCalendarWidgetData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.await

/**
 * The movie calendar widget before any movie is cached, or with a cached entry that holds no movie, keeps its default
 * view instead of hiding it behind an empty movie layout.
 */
@RunWith(RobolectricTestRunner::class)
class MovieCalendarWidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun withoutAMovieTheDefaultViewStays() {
        val widget = await("the movie calendar widget") {
            (WidgetRegistry.findWidget("movie-calendar", "medium") as? CommonMovieCalendarWidget)?.takeIf { it.context === ctx }
        }
        for (data in listOf(null, MovieCalendarWidgetData(null))) {
            val views = RemoteViews(ctx.packageName, R.layout.app_widget_general)
            runBlocking { widget.render(views, 0, data) }
            val shown = views.apply(ctx, FrameLayout(ctx))
            assertEquals("default view with $data", View.VISIBLE, shown.findViewById<View>(R.id.defaultView).visibility)
        }
    }
}
