/*
 * Runs the screen for renaming an existing wish: it shows the current name with the cursor at the
 * end and enables the menu button only while the text is non-empty. On click it checks the length
 * limit, writes the new name through DBManager.updateWishContentItem and sends two local
 * broadcasts before finishing. One broadcast only signals that the wish list changed, and the
 * other carries the new name under "wishname". requestSuggestions, updateView and fillData have
 * empty bodies here, so the suggestion list stays empty.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bradalor.birth.R;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.DBManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.ralrero.birth.proto.PageName;

import org.json.JSONArray;

public class EditWishContentActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Set from the "wishcontent" extra by EditWishContentActivity_. If it is null, the field
     * starts empty and clicking saves nothing.
     */
    public WishContent wishContent;

    public EditText etView;

    public ListView mListView;


    TextView menuButton;

    private static final int MAX_LENGTH = 12;

    @Override
    protected PageName getPageName() {
        return PageName.EDIT_WISHLIST_TITLE;
    }

    /**
     * Runs from EditWishContentActivity_.onViewChanged once the views are bound.
     */
    void init() {
        getSupportActionBar().setTitle("修改标题");
        requestSuggestions();
        etView.addTextChangedListener(mTextWatcher);
        etView.requestFocus();
        if (wishContent != null) {
            // setText fires the watcher. If the menu button already exists, this enables it for a
            // non-empty name.
            etView.setText(wishContent.getName());
            Editable editable = etView.getText();
            // Puts the cursor after the last character so typing appends to the current name.
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * These are no-ops here. EditWishContentActivity_ still wraps updateView and fillData, so
     * calls to them have no visible effect.
     */
    void requestSuggestions() {


    }

    void updateView() {

    }

    protected void fillData(JSONArray jsonArray) {

    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String where = charSequence.toString();
            int length = StringUtils.unicodeLength(where);
            if (menuButton != null) {
                menuButton.setEnabled(length != 0);
                menuButton.setTextColor(getResources().getColor(menuButton.isEnabled() ? R.color.myTextPrimaryColor : R.color.text_unable_color));
            }
            // Empty text calls updateView, which does nothing in this class.
            if (StringUtils.isEmpty(where)) {
                updateView();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new TextView is built each time the menu is created, replacing the earlier reference
        // the watcher updates.
        menuButton = new TextView(this);
        menuButton.setText(getString(R.string.menu_create_wish) + "  ");
        menuButton.setTextColor(getResources().getColor( R.color.myTextPrimaryColor));
        menuButton.setOnClickListener(this);
        // Padding in pixels: 20 on the left, 10 at the top and bottom, and default_padding_small
        // on the right.
        menuButton.setPadding(20, 10, getResources().getDimensionPixelSize(R.dimen.default_padding_small), 10);
        menuButton.setTypeface(null, Typeface.NORMAL);
        menuButton.setTextSize(18);

        menuButton.setEnabled(false);
        // The button is disabled first, so this resolves to text_unable_color and overrides the
        // colour set above.
        menuButton.setTextColor(getResources().getColor(!menuButton.isEnabled() ? R.color.text_unable_color : R.color.myTextPrimaryColor));

        MenuItem item = menu.add(Menu.NONE, 100, 1, R.string.menu_create_wish);
        item.setActionView(menuButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Renames the wish in place rather than creating one. The list broadcast carries no extras,
     * while the detail broadcast carries the new name. With a null wishContent nothing happens and
     * the screen stays open.
     */
    void createNewTag(String name) {
        if (wishContent != null) {
            wishContent.setName(name);
            DBManager.updateWishContentItem(wishContent);
            //通知愿望列表更新
            Intent updateIntent = new Intent("KEY_WISH_LIST_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
            //用新愿望更新详情
            Intent newIntent = new Intent("KEY_WISH_CHANGED");
            newIntent.putExtra("wishname", name);
            LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
            finish();
        }
    }

    /**
     * Uses the same check as the create screen: over 12 units shows a toast and keeps the screen,
     * and 12 or fewer renames the wish.
     */
    @Override
    public void onClick(View view) {
        Editable data = etView.getText();
        String where = data.toString();
        int length = StringUtils.unicodeLength(where);
        if (length > MAX_LENGTH) {
            ToastUtil.show(this, "不能超过12个字");
            return;
        }

        createNewTag(where);
    }
}
