/*
 * Shows a screen on which every menu selection is consumed without any action.
 */
package com.bradalor.birth;

import android.view.MenuItem;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.ralrero.birth.proto.PageName;

public class UserBlockedActivity extends BaseActionBarActivity {

    @Override
    protected PageName getPageName() {
        return PageName.PAGE_NAME_UNSPECIFIED;
    }

    /**
     * Returns true for every item without acting, so no selection reaches the parent handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
}
