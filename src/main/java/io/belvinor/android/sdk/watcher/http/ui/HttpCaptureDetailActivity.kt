/*
 * Activity that shows one captured HTTP exchange as two swipeable tabs, Request and Response.
 * start passes the HttpCapture as a parcel under "data". onCreate and onNewIntent both hand their
 * intent to showCapture, which sets the title and builds a fresh pager adapter each time.
 */
package io.belvinor.android.sdk.watcher.http.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import androidx.core.os.bundleOf
import app.http.ui.HttpDetailFragment
import app.http.ui.HttpPagerAdapter
import io.belvinor.android.sdk.watcher.http.R
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture

class HttpCaptureDetailActivity : AppCompatActivity() {

    companion object {

        const val defaultIndex = 0

        /** Opens the detail pages of [capture] (passed as the "data" parcel) in a new task. */
        @JvmStatic
        fun start(context: Context, capture: HttpCapture) {
            val intent = Intent(context, HttpCaptureDetailActivity::class.java)
            intent.putExtra("data", capture)
            // NEW_TASK lets start be called from a non-activity context, such as an application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            android.R.anim.fade_in, android.R.anim.fade_out
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fades in on open, matching the fade that finish runs on close.
        overridePendingTransition(
            android.R.anim.fade_in, android.R.anim.fade_out
        )
        this.setContentView(R.layout.activity_capture_detail)
        val intent = this.intent
        this.showCapture(intent)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.showCapture(intent)
    }

    private fun showCapture(intent: Intent) {
        // An intent without a "data" capture leaves the screen untouched, so onCreate then shows
        // only the bare layout.
        val item =
            intent.getParcelableExtra<HttpCapture>("data")
                ?: return
        setSupportActionBar(this.findViewById<Toolbar>(R.id.toolbar))
        this.findViewById<TextView>(R.id.tvTitle).text = item.method + " " + item.path
        // The two pages are the same fragment class, told apart only by the is_request argument.
        val requestFragment = HttpDetailFragment().apply {
            arguments = bundleOf("is_request" to true)
        }
        val responseFragment = HttpDetailFragment().apply {
            arguments = bundleOf("is_request" to false)
        }
        this.supportFragmentManager.let {
            // Fragments and titles are added in matching order, so page 0 is Request and page 1 is
            // Response.
            HttpPagerAdapter(it).apply {
                fragments.add(requestFragment)
                titles.add("Request")
                fragments.add(responseFragment)
                titles.add("Response")
            }
        }.let(this.findViewById<ViewPager>(R.id.viewPager)::setAdapter)
        // Binds the tabs to the pager, so choosing a tab switches pages and swiping moves the
        // selected tab.
        this.findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(this.findViewById(R.id.viewPager))

    }
}
