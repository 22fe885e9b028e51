package app.http.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.sdk.watcher.http.R
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The captured-requests list draws each row from its capture, whether or not its response has come.
 */
@RunWith(RobolectricTestRunner::class)
class HttpListAdapterTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun recycledRowShowsTheRequestStillWaiting() {
        val failed = HttpCapture().apply { method = "GET"; path = "/old"; error = "timeout" }
        val waiting = HttpCapture().apply { method = "POST"; path = "/new" }
        val adapter = HttpListAdapter().apply { items.addAll(listOf(failed, waiting)) }
        val holder = adapter.onCreateViewHolder(FrameLayout(ctx), 0)

        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        assertEquals("[POST] /new", holder.itemView.findViewById<TextView>(R.id.tvPath).text.toString())
        assertEquals(View.VISIBLE, holder.itemView.findViewById<ProgressBar>(R.id.progressbar).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<TextView>(R.id.tvError).visibility)
    }
}
