package io.belvinor.android.sdk.watcher.core.notification

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.debug3.BaseQueryFragment
import io.belvinor.android.sdk.watcher.core.R

/**
 * Watcher - 搜索页面
 *
 */
internal class DebugQueryActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var searchView: SearchView? = null
    var fragment: BaseQueryFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_activity_query)

        // The "frg" extra must be a Class with a no-arg constructor; a missing or non-Class extra
        // gives null and closes the screen.
        val tempClass = intent.getSerializableExtra("frg") as? Class<*>
        fragment = tempClass?.newInstance() as BaseQueryFragment?

        if (fragment == null) {
            // Return before any toolbar or fragment setup, so the activity never runs without a
            // fragment.
            finish()
            return
        }

        findViewById<Toolbar>(R.id.toolbar)
            .let { setSupportActionBar(it) }

        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layContainer, it)
                .runOnCommit {
                    // Runs only once the transaction has executed, so the fragment is attached
                    // before its query text becomes the title.
                    title = it.getQueryText()
                }
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchItem = menu.add("搜索")
        searchView = SearchView(this)
        searchItem.actionView = searchView
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        searchView?.apply {
            // 搜索按钮
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // A null submission is ignored; any non-null text, even empty, goes to
                    // the fragment.
                    query?.let { value ->
                        fragment?.let {
                            it.onQuerySubmitted(value)
                        }
                    }
                    // Returning false leaves the default submit handling to SearchView.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            })

            //关闭按钮
            setOnCloseListener {
                // Closing the search resets the fragment with an empty query; returning
                // false lets SearchView clear and collapse as usual.
                fragment?.let {
                    it.onQuerySubmitted("")
                }
                false
            }
        }
        return super.onCreateOptionsMenu(menu)
    }
}
