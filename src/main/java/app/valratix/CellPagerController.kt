/*
 * Builds a ViewPager of plugin tab pages, with a title view that follows the selected page.
 * refresh() has each registered plugin, cast to TabView, attach to the pager and supply a view and
 * title. It then installs the adapter and selects a start page. A local intent_notify_cell
 * broadcast runs refresh again. views and titles are read by index from the adapter and the
 * listener, so they are filled together.
 */
package app.valratix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.bundle.clampInt
import http.tab.TabView
import io.belvinor.android.sdk.watcher.core.R

class CellPagerController(view: View) {

    val titleView: TextView = view.findViewById(R.id.tvTitle)
    val views = ArrayList<View>()
    val titles = ArrayList<String>()

    val adapter = CellPagerAdapter(this)
    /**
     * Only the plugin at the selected index is set user-visible; every other plugin is set hidden.
     */
    val tabSelector: (position: Int) -> Unit = { pagePosition ->
        PluginRegistry
                .plugins
                .forEachIndexed { i, v -> (v as TabView).setUserVisible(pagePosition == i) }
    }
    val pageListener = TitlePageChangeListener(this)

    val pager: ViewPager = view.findViewById<ViewPager>(R.id.layContainerCell)
            .also { viewPager ->
                viewPager.addOnPageChangeListener(pageListener)
            }

    // Rebuilds the pages when a cell change is broadcast
    val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refresh()
        }
    }

    val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(view.context)
            .also {
                it.registerReceiver(refreshReceiver, IntentFilter("intent_notify_cell"))
            }

    fun refresh() {
        titles.clear()
        views.clear()
        PluginRegistry
                .plugins
                .forEach({ tab ->
                    tab as TabView
                    pager.let(tab::attachTo)
                    views.add(tab.createView())
                    titles.add(tab.title())
                })

        // Keeping every page offscreen stops ViewPager from destroying and re-adding plugin views
        // while the user pages.
        pager.offscreenPageLimit = adapter.count
        pager.adapter = adapter
        clampInt(adapter.count - 1, 0, 1)
                .let { pos ->
                    pager.currentItem = pos
                    // The listener is called directly, so the title and tab visibility are set for
                    // the start page without relying on a page-change event.
                    pageListener.onPageSelected(pos)
                }

    }

}
