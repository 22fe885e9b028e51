/*
 * Screen that hosts a SortWishFragment and hands it the WishContent passed in the launching
 * intent. On back press it broadcasts a local KEY_WISH_CHANGED intent before closing.
 */
package com.bradalor.birth.wish;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.fragment.SortWishFragment;
import com.bradalor.birth.model.WishContent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(2130903083)
public class SortWishViewActivity extends BaseActionBarActivity {

    @Extra("wishcontent")
    public WishContent wishContent;

    @AfterViews
    void init() {
        getSupportActionBar().setTitle("心愿排序");
        getSupportActionBar().setHomeAsUpIndicator(2130837589);
        // A fragment already in the container, such as one restored after recreation, is reused,
        // and a new one is added only otherwise, so the container never holds two. Either way the
        // fragment gets the current wishContent.
        SortWishFragment sortWishFragment = (SortWishFragment) getSupportFragmentManager().findFragmentById(2131361911);
        boolean isNewFragment = sortWishFragment == null;
        if (isNewFragment) {
            sortWishFragment = SortWishFragment.newInstance();
        }
        sortWishFragment.setParentObject(wishContent);
        if (isNewFragment) {
            getSupportFragmentManager().beginTransaction().add(2131361911,sortWishFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The broadcast goes out before super.onBackPressed, so in-process receivers registered
        // with LocalBroadcastManager learn of the change as this screen closes.
        Intent intent = new Intent("KEY_WISH_CHANGED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onBackPressed();
    }
}
