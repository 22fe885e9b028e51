/*
 * Hosts the wish-list sorting fragment. After views bind, it sets the action bar title and up icon
 * and adds a SortWishContentFragment to the container unless one is already there. On back it
 * sends KEY_WISH_LIST_CHANGED locally before closing.
 */
package com.bradalor.birth.wish;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradalor.birth.R;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.fragment.SortWishContentFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(2130903105)
public class SortWishContentActivity extends BaseActionBarActivity{


    SortWishContentFragment fragment;

    @AfterViews
    void init() {
        getSupportActionBar().setHomeAsUpIndicator(2130837589);
        getSupportActionBar().setTitle("心愿单排序");
        fragment = (SortWishContentFragment) getSupportFragmentManager().findFragmentById(R.id.containerLayout);
        // A fragment restored with the activity is reused, so a new one is added only when the
        // container is empty.
        if (fragment == null) {
            fragment = SortWishContentFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.containerLayout, fragment).commit();
        }
    }


    @Override
    public void onBackPressed() {
        Intent data = new Intent("KEY_WISH_LIST_CHANGED");
        // The synchronous send runs the receivers before this call returns, so they act before the
        // screen closes.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(data);
        super.onBackPressed();
    }
}
