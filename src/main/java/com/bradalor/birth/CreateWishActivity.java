/*
 * Lets the user write a new wish under a wish list, or edit an existing one, and save it to the
 * database. init sets up the editor and the counter and attaches CreateWishTextWatcher, which
 * keeps the counter and the action-bar save button in step with the text. A tap on the save button
 * goes through onClick and onAddWishClick to saveData, which runs on a background thread through
 * the CreateWishActivity_ subclass. saveData writes through WIshDBManager, sends local broadcasts
 * and then calls updateView, which closes the screen on the UI thread. isSavingData is shared by
 * these steps so that a save starts only once.
 */
package com.bradalor.birth;

import android.content.Intent;
import android.graphics.Typeface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.WIshDBManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_create_wish)
public class CreateWishActivity extends BaseActionBarActivity implements
        View.OnClickListener {

    /**
     * Bound by CreateWishActivity_.onViewChanged before init runs, along with mInfoView.
     */
    @ViewById(R.id.et_view)
    EditText mContentView;
    @ViewById(R.id.tv_info)
    TextView mInfoView;
    /**
     * The wish list the wish belongs to. saveData reads its id in both branches, so it must be
     * non-null by the time a save runs.
     */
    @Extra("wishcontent")
    public WishContent wishContent;
    @Pref
    MyPref_ mPref;
    /**
     * Non-null means edit mode. After a new wish is saved, saveData assigns the new item here.
     */
    @Extra("wish")
    public WishItem wishItem;
    /**
     * Set by CreateWishTextWatcher to true while the count from StringUtils.unicodeLength is 100
     * or less. It is also true when the text is empty.
     */
    boolean hasData = false;
    TextWatcher mTextWatcher = new CreateWishTextWatcher(this);
    /**
     * Null until onCreateOptionsMenu runs, which is why the watcher checks it before touching it.
     */
    TextView menuButton;
    /**
     * Set before a save starts and not cleared again here, because a finished save closes the
     * screen.
     */
    boolean isSavingData = false;
    private static final int MAX_LENGTH = 101;

    @AfterViews
    void init() {
        if (wishItem != null) {
            getSupportActionBar().setTitle("修改心愿");
        } else {
            getSupportActionBar().setTitle(R.string.new_wish_tips);
        }
        // The watcher is attached before setText so that the text loaded for an edit also runs
        // through it and updates the counter.
        mContentView.addTextChangedListener(mTextWatcher);
        mContentView.requestFocus();

        if (wishItem != null) {
            mContentView.setText(wishItem.getContent());
            int unicodeLength = StringUtils.unicodeLength(mContentView
                    .getText().toString());
            mInfoView.setText(String.valueOf(unicodeLength));
            Editable etext = mContentView.getText();
            // Puts the cursor after the loaded text so editing continues at the end.
            Selection.setSelection(etext, etext.length());
        } else {
            mInfoView.setText("0");
        }
    }

    /**
     * The flag is set on the UI thread before the background save is queued, so a second tap
     * before finish() is ignored.
     */
    void onAddWishClick() {
        if (!isSavingData) {
            isSavingData = true;
            saveData();
        }
    }

    @Override
    public void onClick(View v) {
        onAddWishClick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is shown as a custom TextView action view, so taps reach onClick and not
        // onOptionsItemSelected.
        menuButton = new TextView(this);
        menuButton.setText(getString(2131427393) + "  ");
        menuButton.setOnClickListener(this);
        menuButton.setPadding(20, 10, getResources()
                .getDimensionPixelSize(R.dimen.dp8), 10);
        menuButton.setTypeface(null, Typeface.NORMAL);
        menuButton.setTextSize(18f);
        // The button is created disabled, so the colour chosen just below is always
        // text_light_color. The watcher enables the button once the text is valid.
        menuButton.setEnabled(false);
        int textColor = menuButton.isEnabled() ? R.color.month_title_color
                : R.color.text_light_color;
        menuButton.setTextColor(getResources().getColor(textColor));
        menu.add(Menu.NONE, 100, 1, R.string.save)
                .setActionView(menuButton)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * While a save is in progress, every menu selection is consumed here and the base class
     * handles none of them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isSavingData) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs off the UI thread. The base method is called from CreateWishActivity_.saveData inside a
     * BackgroundExecutor task.
     */
    @Background
    void saveData() {
        String content = mContentView.getText().toString();
        // Edit branch: it rewrites the content and updated time, and only KEY_WISH_CHANGED is sent
        // because the list's wish count does not change.
        if (wishItem != null) {
            wishItem.setParentId(wishContent.getId());
            wishItem.setContent(content);
            wishItem.setUpdated_at(System.currentTimeMillis());
            WIshDBManager.updateWishItem(wishItem);
            Intent intent = new Intent("KEY_WISH_CHANGED");
            LocalBroadcastManager.getInstance(CreateWishActivity.this)
                    .sendBroadcast(intent);
        } else {
            // New branch: created_at, updated_at and row_index each read the clock separately, so
            // they can differ by a few milliseconds.
            wishItem = new WishItem();
            wishItem.setParentId(wishContent.getId());
            wishItem.setContent(content);
            wishItem.setCreated_at(System.currentTimeMillis());
            wishItem.setUpdated_at(System.currentTimeMillis());
            wishItem.setCreated_at_age(mPref.userAge().get());
            wishItem.setRow_index(System.currentTimeMillis());
            WIshDBManager.saveWishItem(wishItem);
            // Adding a wish raises the list's count by one and saves the list. For that reason
            // KEY_WISH_LIST_CHANGED is also sent, alongside KEY_WISH_CHANGED.
            wishContent.setWishCount(wishContent.getWishCount() + 1);
            WIshDBManager.updateWishContentItem(wishContent);
            Intent intent = new Intent("KEY_WISH_CHANGED");
            LocalBroadcastManager.getInstance(CreateWishActivity.this)
                    .sendBroadcast(intent);
            Intent intentList = new Intent("KEY_WISH_LIST_CHANGED");
            LocalBroadcastManager.getInstance(CreateWishActivity.this)
                    .sendBroadcast(intentList);
            MobclickAgent.onEvent(this, "create_wish");
        }
        // CreateWishActivity_ posts this call to the main looper, so finish() runs on the UI
        // thread.
        updateView();
    }

    @UiThread
    void updateView() {
        isSavingData = true;
        finish();
    }
}
