/*
 * Lets the user rename an existing wish. The current name is prefilled, and the action-bar done
 * button is enabled only while the field holds text. Tapping it either shows a length warning or
 * saves the name. Saving writes the changed WishContent through WIshDBManager, sends
 * KEY_WISH_LIST_CHANGED and then KEY_WISH_CHANGED carrying the new name, and closes the screen.
 * The wish arrives as the wishcontent extra; without it, saving does nothing.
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
import android.widget.ListView;
import android.widget.TextView;

import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.WIshDBManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

/**
 * 编辑wish标题
 */
@EActivity(R.layout.activity_choice_wishname)
public class EditWishContentActivity extends BaseActionBarActivity implements View.OnClickListener {
    /**
     * Upper limit on StringUtils.unicodeLength of the name: a name measuring 13 is rejected with a
     * toast, while one measuring 12 is saved.
     */
    private static  final  int MAX_LENGTH = 12;
    @ViewById(R.id.et_wish)
    public EditText etView;

    @ViewById(R.id.wish_listview)
    public ListView mListView;
    /**
     * Created in onCreateOptionsMenu, so it stays null until the menu exists.
     */
    TextView menuButton;

    @Extra("wishcontent")
    public WishContent wishContent;

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String wishName = charSequence.toString();
            int wishLength = StringUtils.unicodeLength(wishName);
            // init sets the prefilled text after adding this watcher, which runs this callback
            // before the menu is built, hence the null check.
            if (menuButton != null) {
                menuButton.setEnabled(wishLength != 0);
                menuButton.setTextColor(getResources().getColor(menuButton.isEnabled() ? R.color.highlight : R.color.actionbar_item_text_disable));
            }
            // In the subclass, updateView posts its work to the main thread.
            if (StringUtils.isEmpty(wishName)) {
                //输入框为空, 更新列表
                updateView();
            }
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @AfterViews
    void init() {
        getSupportActionBar().setTitle("修改标题");
        requestSuggestions();
        etView.addTextChangedListener(mTextWatcher);
        etView.requestFocus();
        if (wishContent != null) {
            // Prefilling with the current name and moving the cursor to its end makes typing
            // append to that name.
            etView.setText(wishContent.getName());
            Editable editable = etView.getText();
            Selection.setSelection(editable, editable.length());
        }
    }

    @Override
    public void onClick(View v) {
        //保存wish 并通知wishlist做更新
        final String wishName = etView.getText().toString();
        int wishLength = StringUtils.unicodeLength(wishName.toString());
        // Only the upper bound is checked here; a zero-length name cannot reach this point because
        // the done button is disabled while unicodeLength is 0.
        if(wishLength > MAX_LENGTH) {
            ToastUtil.show(this,"不能超过12个字");
        }else {
            createNewTag(wishName);
        }
    }
    void createNewTag(String wishName) {
        // Without a wishcontent extra nothing is saved and the screen stays open.
        if(wishContent != null) {
            wishContent.setName(wishName);

            WIshDBManager.updateWishContentItem(wishContent);

            // The list broadcast goes out before the one carrying the new name, and both are sent
            // before finish.
            Intent intent = new Intent("KEY_WISH_LIST_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            intent = new Intent("KEY_WISH_CHANGED");
            intent.putExtra("wishname",wishName);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            finish();
        }

    }
    void requestSuggestions() {

    }
    @Background
    protected void fillData(JSONArray ja) {
    }

    @UiThread
    void updateView() {
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuButton = new TextView(this);
        menuButton.setText(getString(R.string.done) + "  ");
        menuButton.setTextColor(getResources().getColor(R.color.highlight));
        menuButton.setOnClickListener(this);
        menuButton.setPadding(20, 10, getResources().getDimensionPixelSize(R.dimen.margin), 10);
        menuButton.setTypeface(null,Typeface.NORMAL);
        menuButton.setTextSize(18);
        // The button starts enabled only if the field already holds text; the text watcher keeps it in step.
        menuButton.setEnabled(StringUtils.unicodeLength(etView.getText().toString()) != 0);
        menuButton.setTextColor(getResources().getColor(menuButton.isEnabled() ? R.color.highlight : R.color.actionbar_item_text_disable));
        // The custom TextView is shown in place of the item title, always on the action bar.
        MenuItem menuItem = menu.add(Menu.NONE, 100, 1, R.string.done);
        menuItem.setActionView(menuButton);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
}
