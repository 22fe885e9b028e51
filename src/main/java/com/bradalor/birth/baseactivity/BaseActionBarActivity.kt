package com.bradalor.birth.baseactivity

import android.os.Bundle
import android.view.MenuItem

import com.ralrero.birth.proto.PageName

/**
 * Screens with an action bar whose home button goes back. A screen that names no page is tracked
 * as PAGE_NAME_UNSPECIFIED.
 */
abstract class BaseActionBarActivity : CommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getPageName(): PageName = PageName.PAGE_NAME_UNSPECIFIED
}
