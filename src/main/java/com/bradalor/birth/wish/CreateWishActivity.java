/*
 * Screen for writing a new wish under a WishContent or editing an existing WishItem, where a
 * non-null wishItem selects edit mode for the title, page name and save path. A text watcher
 * counts the Unicode length of the input, shows it in mInfoView and enables the save action view
 * only for 1 to 100 characters. Tapping save goes through onAddWishClick, which blocks repeats and
 * runs saveData, whose final updateView call closes the screen. The views, preference and extras
 * are filled in by the CreateWishActivity_ subclass before init runs.
 */
package com.bradalor.birth.wish;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradalor.birth.R;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.DBManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.TrackingUtil;
import com.ralrero.birth.proto.ContentType;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

public class CreateWishActivity extends BaseActionBarActivity implements View.OnClickListener {

    @Override
    protected PageName getPageName() {
        // Edit mode is chosen purely by whether a wish item arrived with the launch intent.
        return wishItem == null ? PageName.CREATE_WISH : PageName.EDIT_WISH;
    }

    /**
     * Exclusive upper bound: hasData stays true only while the length is below 101, so 100
     * characters is the longest text that can be saved.
     */
    private static final int MAX_LENGTH = 101;

    EditText mContentView;
    TextView mInfoView;
    MyPref_ mPref;
    boolean hasData = false;
    public WishContent wishContent;
    public WishItem wishItem;
    TextView menuButton;

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            final int length = StringUtils.unicodeLength(charSequence.toString());
            mInfoView.setText(String.valueOf(length));
            // For example, length 100 gives 101 - 100 = 1 > 0, so hasData is true; length 101
            // gives 0, which disables save and turns the counter red.
            hasData = MAX_LENGTH - length > 0;
            if (menuButton != null) {
                // An empty field keeps save disabled even though hasData is true there; menuButton
                // is null until onCreateOptionsMenu has run, hence the null check.
                menuButton.setEnabled(length == 0 ? false : hasData);
                menuButton.setTextColor(getResources().getColor(menuButton.isEnabled() ? R.color.myTextPrimaryColor : R.color.text_unable_color));
            }
            if (!hasData) {
                mInfoView.setTextColor(getResources().getColor(R.color.font_red_1));
            } else {
                mInfoView.setTextColor(getResources().getColor(R.color.font_gray));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Needs mContentView, mInfoView and the extras set beforehand. The watcher is attached before
     * setText, so prefilled text in edit mode also passes through onTextChanged.
     */
    void init() {
        if (wishItem != null) {
            getSupportActionBar().setTitle("修改心愿");
        } else {
            getSupportActionBar().setTitle(R.string.add_wish);
        }
        mContentView.addTextChangedListener(mTextWatcher);
        mContentView.requestFocus();
        if (wishItem != null) {
            mContentView.setText(wishItem.getContent());
            int length = StringUtils.unicodeLength(mContentView.getText().toString());
            mInfoView.setText(String.valueOf(length));
            final Editable editable = mContentView.getText();
            final int end = editable.length();
            // Puts the cursor after the prefilled text so editing continues at its end.
            Selection.setSelection(editable, end);
        } else {
            mInfoView.setText("0");
        }
    }

    /**
     * Set on the first save and never cleared in this class, so later taps and menu selections are
     * ignored until the activity finishes.
     */
    boolean isSavingData = false;

    void onAddWishClick() {
        if (isSavingData) {
            return;
        }
        isSavingData = true;
        saveData();
    }

    /**
     * Reads wishContent.id on both paths, so a wish content must have been supplied at launch.
     * Editing rewrites content and update time and broadcasts KEY_WISH_CHANGED; creating inserts a
     * new item, adds one to the parent's wish count, broadcasts both change actions and logs
     * analytics events.
     */
    void saveData() {
        final String content = mContentView.getText().toString();
        if (wishItem != null) {
            wishItem.setParentId(wishContent.id);
            wishItem.setContent(content);
            wishItem.setUpdated_at(System.currentTimeMillis());
            DBManager.updateWishItem(wishItem);
            Intent intent = new Intent("KEY_WISH_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            wishItem = new WishItem();
            wishItem.setParentId(wishContent.id);
            wishItem.setContent(content);
            wishItem.setCreated_at(System.currentTimeMillis());
            wishItem.setUpdated_at(System.currentTimeMillis());
            wishItem.setCreated_at_age(mPref.userAge().get());
            // The row index takes the creation time, so it follows the order in which items were
            // added.
            wishItem.setRow_index(System.currentTimeMillis());

            DBManager.saveWishItem(wishItem);
            wishContent.setWishCount(wishContent.getWishCount() + 1L);
            DBManager.updateWishContentItem(wishContent);
            Intent intent = new Intent("KEY_WISH_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            Intent intent1 = new Intent("KEY_WISH_LIST_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
            MobclickAgent.onEvent(this, "create_wish");
            TrackingUtil.trackEvent("wish_create", wishItem.getContent(), ContentType.WISH);

        }
        updateView();
    }

    void updateView() {
        isSavingData = true;
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save action is a custom TextView, so its clicks reach onClick rather than
        // onOptionsItemSelected; it starts disabled and grey until the watcher sees valid text.
        menuButton = new TextView(this);
        menuButton.setText(getString(R.string.menu_save_wish) + "  ");
        menuButton.setOnClickListener(this);
        menuButton.setPadding(20, 10, getResources().getDimensionPixelSize(R.dimen.default_padding_small), 10);
        menuButton.setTypeface(null, Typeface.NORMAL);
        menuButton.setTextSize(18);
        menuButton.setEnabled(false);
        menuButton.setTextColor(getResources().getColor(R.color.text_unable_color));
        menu.add(Menu.NONE, 100, 1, R.string.menu_create_wish).setActionView(menuButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a save is running, every menu selection is consumed here instead of reaching the
        // superclass handler.
        if (isSavingData) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        onAddWishClick();
    }
}
