package io.belvinor.android.box.widget.invocation

import android.content.Context
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.InvocationTextDbData
import com.bradalor.birth.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The text blessing widget draws the blessing the user stored for that widget.
 */
@RunWith(RobolectricTestRunner::class)
class InvocationTextWidgetTest {

    @Test
    fun widgetDrawsTheStoredBlessing() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WidgetRepository.getInstance().db.invocationTextDao().insert(
            InvocationTextDbData(43, "medium", "invocation-text", "text", "Good luck in every exam")
        )
        val widget = InvocationTextWidget(context)
        val data = runBlocking { widget.queryWidgetData(43) }!!

        val views = RemoteViews(context.packageName, R.layout.app_widget_invocation_text)
        widget.render(views, data)
        val drawn = views.apply(context, FrameLayout(context))

        assertEquals("Good luck in every exam", drawn.findViewById<TextView>(R.id.tvText).text.toString())
    }
}
