/*
 * Lists the wish items of one WishContent category and lets the user pick from them. One item at a
 * time opens a setting page for that wish; several at once are uploaded as a shareable list.
 * isSingleChose, which defaults to true and is read when init runs, sets the title, the list
 * choice mode, the menu and what onPlacementClick does. Selections live in the adapter's
 * selectIndexs as position strings; each click updates them and rebuilds the options menu. In
 * share mode the chosen items become JSON posted through AppClientManager, and the returned id
 * becomes a link offered in a share dialog.
 */
package com.bradalor.birth.wish.chose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.sort.ChoseWishListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.ShareManager;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.wish.WishSettingActivity_;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

@EActivity(R.layout.layout_user_wish_list)
public class ChoseWishViewActivity extends BaseActionBarActivity {
    @ViewById(R.id.vList)
    public ListView mListView;

    @ViewById(R.id.layEmpty)
    public View emptyView;

    /**
     * The category whose items are listed. It must be set before init, since reloadData reads its
     * id and both post methods read its name.
     */
    public WishContent wishContent;
    /**
     * true means one item at a time and opening the setting page; false means multi-select
     * sharing. It is read in init and on every menu rebuild.
     */
    public boolean isSingleChose = true;
    /**
     * True while a share upload is in flight; onBackPressed ignores back presses during that time.
     */
    public boolean isUpLoading = false;

    /**
     * The select-all action view, inflated on first need and reused across menu rebuilds.
     */
    TextView menuButton;

    @Override
    protected PageName getPageName() {
        return isSingleChose ? PageName.CHOOSE_WISH : PageName.WISHLIST_SHARE;
    }

    /**
     * 收到分享成功或结束广播时关闭页面
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                finish();
            } catch (Exception e) {
                // 忽略关闭页面时的异常
            }
        }
    };

    ChoseWishListAdapter mAdapter;
    @Pref
    MyPref_ mPref;

    @AfterViews
    void init() {
        // One receiver is registered for two actions; the single unregister in onDestroy removes
        // it for both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("KEY_SHARE_SUCCESS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("KEY_FINISH_WISH_SHARE_ACTIVITY"));

        // Title and up icon depend on the mode: a back arrow for single choice, a close icon for
        // sharing.
        getSupportActionBar().setTitle(isSingleChose ? "选择心愿" : "选择分享内容");
        getSupportActionBar().setHomeAsUpIndicator(isSingleChose ? R.drawable.default_back_icon
                : R.drawable.icon_default_close);

        mListView.setChoiceMode(isSingleChose ? ListView.CHOICE_MODE_SINGLE
                : ListView.CHOICE_MODE_MULTIPLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WishItem tag = mAdapter.getItem(position);
                // In single mode an item whose publish state is 1 ignores taps; in share mode any
                // item can be picked.
                if (tag.getPublishState() == 1 && isSingleChose) {
                    return;
                }
                // Positions are stored as strings, so row 3 is "3"; contains and remove compare by
                // value, and remove with a String argument removes that value, not an index.
                boolean isSelected = mAdapter.selectIndexs.contains(String.valueOf(position));
                // Single mode: tapping the chosen row clears the choice, tapping another replaces
                // it. For example, {"2"} then tapping 5 gives {"5"}, and tapping 5 again gives {}.
                if (isSingleChose) {
                    mAdapter.selectIndexs.clear();
                    if (!isSelected) {
                        mAdapter.selectIndexs.add(String.valueOf(position));
                    }
                } else {
                    // Multi mode toggles: {"1"} then tapping 4 gives {"1","4"}, then tapping 1
                    // gives {"4"}.
                    if (isSelected) {
                        mAdapter.selectIndexs.remove(String.valueOf(position));
                    } else {
                        mAdapter.selectIndexs.add(String.valueOf(position));
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The menu content depends on the selection, so it is rebuilt after every tap.
                invalidateOptionsMenu();
            }
        });

        // Starts with no contents; rows arrive through reloadData.
        mAdapter = new ChoseWishListAdapter(this, null, isSingleChose);
        mListView.setAdapter(mAdapter);
        reloadData();
    }

    @Background
    public void reloadData() {
        try {
            // Selects items whose parentId equals the category id as a string, ordered by
            // row_index. If the query throws DbException, updateView is not called, so the list
            // and menu keep their current state.
            List<WishItem> tags = AppApplication_.getInstance().getDataBase()
                    .selector(WishItem.class).where("parentId", "=", String.valueOf(wishContent.id))
                    .orderBy("row_index", true).findAll();
            updateView(tags);
        } catch (DbException e) {

        }
    }

    @UiThread
    void updateView(List<WishItem> data) {
        // A null result becomes an empty list so the adapter never receives null.
        if (data == null) {
            data = new ArrayList<WishItem>();
        }
        if (mAdapter != null) {
            mAdapter.setContents(data);
            mAdapter.notifyDataSetChanged();
        }
        showEmptyView();
        // The menu depends on the row count and the selection, so it is rebuilt after the data
        // changes.
        invalidateOptionsMenu();
    }

    boolean hasSelectData() {
        if (mAdapter == null || mAdapter.selectIndexs.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    boolean hasData() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        } else {
            return true;
        }
    }

    void showEmptyView() {
        emptyView.setVisibility(hasData() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Single mode: menu_select when something is chosen, otherwise menu_un_chose.
        if (isSingleChose) {
            if (hasSelectData()) {
                getMenuInflater().inflate(R.menu.menu_select, menu);
            } else {
                getMenuInflater().inflate(R.menu.menu_un_chose, menu);
            }
        } else {

            // Share mode: a null adapter, or one whose isSelectEmpty is false, gets menu_chose.
            // Only an adapter reporting an empty selection gets the select-all action.
            if (mAdapter == null || !mAdapter.isSelectEmpty()) {
                getMenuInflater().inflate(R.menu.menu_chose, menu);
            } else {
                // With zero rows the select-all text is drawn in the disabled colour, but its
                // click still calls selectAll.
                boolean isNoData = true;
                if (mAdapter != null && mAdapter.getCount() != 0) {
                    isNoData = false;
                }

                // Created on the first rebuild that needs it; later rebuilds only change its
                // colour.
                if (menuButton == null) {
                    menuButton = (TextView) getLayoutInflater().inflate(
                            R.layout.layout_menu_textview, null);
                    menuButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAdapter.selectAll();
                            invalidateOptionsMenu();
                        }
                    });
                }
                menuButton.setTextColor(getResources().getColor(
                        isNoData ? R.color.text_unable_color : R.color.myTextPrimaryColor));
                // Item id 100, order 1 in group 0, with the TextView as its action view, so taps
                // go to the click listener above.
                menu.add(0, 100, 1, R.string.menu_select_all).setActionView(menuButton)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * isUpLoading is set before postToShare so back presses are ignored from the start.
     * postToShare clears it on an empty selection, on a response and on a network error.
     */
    void onPlacementClick() {
        if (isSingleChose) {
            postToRiver();
        } else {
            isUpLoading = true;
            postToShare();
        }
    }

    public void postToShare() {
        try {
            // With nothing selected it shows a toast, clears the flag and stops without sending
            // any request.
            if (mAdapter == null || mAdapter.selectIndexs.size() == 0) {
                ToastUtil.show(this, getResources().getString(R.string.wish_select_notice));
                isUpLoading = false;
                return;
            }
            showMaskView();
            List<Map<String, String>> wishes = new ArrayList<Map<String, String>>();
            // Each position string is parsed back to an int; an item that comes back null is
            // skipped.
            for (String index : mAdapter.selectIndexs) {
                WishItem item = mAdapter.getItem(Integer.parseInt(index));
                if (item == null) {
                    continue;
                }
                Map<String, String> wishParams = new HashMap<String, String>();
                // Each entry holds content, made_at as yyyy-MM-dd from created_at, and
                // completed_at only when that value is greater than 0.
                wishParams.put("content", item.getContent());
                wishParams.put("made_at",
                        DateUtils.dateToString(item.getCreated_at(), "yyyy-MM-dd"));
                if (item.getCompleted_at() > 0) {
                    wishParams.put("completed_at",
                            DateUtils.dateToString(item.getCompleted_at(), "yyyy-MM-dd"));
                }
                wishes.add(wishParams);
            }

            // The payload is {tag_name, wishes:[...]}, turned into a string and sent as the
            // content field with share_type set to wishes.
            JSONArray jsonArray = new JSONArray(wishes);

            Map<String, Object> shareParams = new HashMap<String, Object>();
            shareParams.put("tag_name", wishContent.getName());
            shareParams.put("wishes", jsonArray);

            JSONObject jsonObject = new JSONObject(shareParams);
            String str = jsonObject.toString();
            // The count in the title is the number of selected positions.
            final String title = String.format("我的心愿单：%s(%s条心愿)", wishContent.getName(),
                    String.valueOf(mAdapter.selectIndexs.size()));
            Map<String, String> param = new HashMap<String, String>();
            param.put("share_type", "wishes");
            param.put("content", str);
            AppClientManager.addToRequestQueue(AppClientManager.postWishToShare(param,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The response must be JSON with an id string; the link is a fixed
                                // base address followed by shares/ and that id.
                                JSONObject jsonObject = new JSONObject(response);
                                String id = jsonObject.getString("id");
                                final String shareUrl = String.format("%sshares/%s",
                                        "https://app.example/", id);
                                dismissMaskView();
                                isUpLoading = false;
                                showShareView(title, shareUrl);
                            } catch (JSONException e) {
                                isUpLoading = false;
                                dismissMaskView();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures clear the flag and the mask, then show a toast through the
                    // application context.
                    isUpLoading = false;
                    dismissMaskView();
                    ToastUtil.show(AppApplication_.getInstance(), R.string.network_error);
                }
            }));
        } catch (NumberFormatException | Resources.NotFoundException e) {

        }
    }

    /**
     * Both choices log an analytics event, call ShareManager with the same link and record which
     * button was tapped. The two calls differ only in the argument that takes the title and in the
     * final flag.
     */
    protected void showShareView(String shareTitle, String shareUrl) {
        final String[] options = {"微信好友", "微信朋友圈"};
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle("将心愿分享到")
                .setItems(options, (itemDialog, which) -> {
                    MobclickAgent.onEvent(this, "share_wishlist");
                    switch (which) {
                        case 0:
                            ShareManager.shareAppToWeChat(ChoseWishViewActivity.this, "", shareTitle, shareUrl, null, false);
                            trackingDialogItemClick(options[0]);
                            break;
                        case 1:
                            ShareManager.shareAppToWeChat(ChoseWishViewActivity.this, shareTitle, "", shareUrl, null, true);
                            trackingDialogItemClick(options[1]);
                            break;
                    }
                }).create();
        // Tapping outside cancels the dialog. Only a cancel, not picking an item, logs
        // popup_window_close_click.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(cancelledDialog -> {
            TrackingUtil.trackClick(getPageName(), "popup_window_close_click", "", null, "", "", "将心愿分享到",
                    "", "", "", null);
        });
        dialog.show();
        // A view event is logged each time the dialog is shown.
        TrackingUtil.trackView(getPageName(), "popup_window_view", "将心愿分享到");
    }

    void postToRiver() {
        if (mAdapter == null || mAdapter.selectIndexs.size() == 0) {
            ToastUtil.show(this, getResources().getString(R.string.wish_select_notice));
            return;
        }

        // Uses the first stored position; the single-mode click handler keeps at most one entry.
        String index = mAdapter.selectIndexs.get(0);
        WishItem item = mAdapter.getItem(Integer.parseInt(index));
        if (item == null) {
            return;
        }
        // Opens the setting page with the category name and the chosen item; this page stays open
        // underneath.
        WishSettingActivity_.intent(this).tagName(wishContent.getName()).wishItem(item).start();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while an upload runs.
        if (!isUpLoading) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Logs the button picked, under the same popup title that the close and view events use.
     */
    private void trackingDialogItemClick(String buttonName) {
        TrackingUtil.trackClick(getPageName(), "popup_window_btn_click", "", null,
                "", "", "将心愿分享到", "", "", buttonName, null);
    }

}
