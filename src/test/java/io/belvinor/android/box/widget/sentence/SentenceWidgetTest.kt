package io.belvinor.android.box.widget.sentence

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sentence widget before any sentence is cached keeps its default view instead of hiding it and drawing nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SentenceWidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun withoutASentenceTheDefaultViewStays() {
        val views = RemoteViews(ctx.packageName, R.layout.app_widget_sentence)
        runBlocking { SentenceWidget(ctx).onRenderDefault(views, 0) }
        val shown = views.apply(ctx, FrameLayout(ctx))
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.defaultView).visibility)
    }
}
