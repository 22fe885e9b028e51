/*
 * Lets the user choose who may see a wish before it is published, using an age range slider, a
 * gender multi-choice dialog and a zodiac multi-choice dialog whose choices are written into
 * fields of this activity. init sets up the slider once the layout exists and registers the
 * activity as its listener, so age_from and age_to follow the thumbs. onPlacementClick sets
 * isUpLoading and calls postToRiver, which builds form parameters plus a JSON topic_setting and
 * queues a network request. Its callbacks clear the flag; on success they save the result locally,
 * broadcast the reply and finish. While the flag is set, further taps and the back key are
 * ignored.
 */
package com.bradalor.birth.wish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.help.GsonHelper;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.fragment.CustomProgressDialog;
import com.bradalor.birth.manager.DBManager;
import com.bradalor.birth.manager.SharedPreferencesManager;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.view.RangeSeekBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonSyntaxException;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WishSettingActivity extends BaseActionBarActivity implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    /**
     * Wish being published: its content and dates are read when posting, and on success it gets
     * the publish state and server id and is written back to the database. It must be set before
     * postToRiver runs.
     */
    public WishItem wishItem;

    /**
     * Topic label that is wrapped in # marks and placed in front of the wish text when posting.
     */
    public String tagName;

    /**
     * Set before a request is queued and cleared in both response callbacks; while true it blocks
     * a second post and the back key.
     */
    public boolean isUpLoading = false;

    public TextView ageInfo, astrologicalInfo;
    public RangeSeekBar<Integer> rangeSeekBar;

    /**
     * Backs the gender dialog. Index 0 and index 1 map to the two single-choice labels in
     * updateAgeView and to gender codes 0 and 1 in postToRiver; both true means everyone.
     */
    final boolean[] ageCheckedValues = new boolean[2];
    /**
     * One flag per entry of the zodiac list; the indices of true entries are sent as a
     * comma-separated list.
     */
    final boolean[] astrologicalCheckedValues = new boolean[12];
    /**
     * These also serve as the slider's bounds, so the first selection covers the whole range;
     * after that they hold the thumbs' current values.
     */
    private int age_from = 12, age_to = 48;

    @Override
    protected PageName getPageName() {
        return PageName.WISH_SETTING;
    }

    /**
     * Must run after the layout is set because it looks up the slider; it also resets both choice
     * arrays to all selected.
     */
    void init() {
        getSupportActionBar().setTitle("将心愿掷入银河");
        resetAgeArray();
        resetAsr();

        rangeSeekBar = (RangeSeekBar) findViewById(R.id.rangeSeekBar);
        Bitmap pressImg = BitmapFactory.decodeResource(getResources(), R.drawable.age_slide);
        Bitmap normalImg = BitmapFactory.decodeResource(getResources(), R.drawable.age_slider_normal);

        rangeSeekBar.setThumbDisabledImage(normalImg);
        rangeSeekBar.setThumbImage(normalImg);
        rangeSeekBar.setThumbPressedImage(pressImg);
        rangeSeekBar.updateConfig();
        rangeSeekBar.setBackgroundLineHeight(4);
        rangeSeekBar.setTextColor(Color.parseColor("#BBBBBB"));
        rangeSeekBar.setFrontLineColor(Color.parseColor("#EAEAEA"));
        rangeSeekBar.setBackgroundLineColor(Color.GRAY);
        // Sets the full range to 12–48 and selects all of it.
        rangeSeekBar.setRangeValues(age_from, age_to);
        rangeSeekBar.setSelectedMinValue(age_from);
        rangeSeekBar.setSelectedMaxValue(age_to);
        // From here on, every thumb move rewrites age_from and age_to through
        // onRangeSeekBarValuesChanged.
        rangeSeekBar.setOnRangeSeekBarChangeListener(this);

    }

    /**
     * Selects both gender entries; this is the default and also what the cancel button restores.
     */
    private void resetAgeArray() {
        for (int i = 0; i < 2; i++) {
            ageCheckedValues[i] = true;
        }
    }

    /**
     * Selects all twelve zodiac entries, both at start and when the zodiac dialog is cancelled.
     */
    private void resetAsr() {
        for (int i = 0; i < 12; i++) {
            astrologicalCheckedValues[i] = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chose, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Menu entry point; the flag check drops repeated taps while a post is in flight.
     */
    void onPlacementClick() {
        if (isUpLoading) return;
        isUpLoading = true;
        postToRiver();
    }


    void postToRiver() {
        showMaskView();
        Map<String, String> params = new HashMap<>();
        // Example: tagName "travel" and content "see the sea" give "#travel# see the sea".
        params.put("content", String.format("#%s# %s", tagName, wishItem.getContent()));
        params.put("made_at", DateUtils.dateToString(wishItem.getCreated_at(), "yyyy-MM-dd"));
        // A completion time of zero or less counts as not completed, and the field is left out.
        if (wishItem.getCompleted_at() > 0) {
            params.put("completed_at", DateUtils.dateToString(wishItem.getCompleted_at(), "yyyy-MM-dd"));
        }

        Map<String, Object> topicSettings = new HashMap<>();
        topicSettings.put("age_from", age_from);
        topicSettings.put("age_to", age_to);

        // Both boxes checked sends 2 and a single box sends its index; with no box checked, no
        // gender key is sent at all.
        if (ageCheckedValues[0] && ageCheckedValues[1]) {
            topicSettings.put("gender", 2);
        } else {
            if (ageCheckedValues[0]) {
                topicSettings.put("gender", 0);
                MobclickAgent.onEvent(this, "publish_custom_gender");
            } else if (ageCheckedValues[1]) {
                topicSettings.put("gender", 1);
                MobclickAgent.onEvent(this, "publish_custom_gender");
            }
        }

        StringBuilder builder = new StringBuilder();

        // Each checked index is prefixed with a comma, e.g. indices 0 and 3 give ",0,3".
        for (int i = 0; i < astrologicalCheckedValues.length; i++) {
            if (astrologicalCheckedValues[i]) {
                builder.append(",");
                builder.append(i);
            }
        }
        // drop the leading comma
        builder.replace(0, 1, "");

        // Once the leading comma is removed, ",0,3" becomes "0,3", and with nothing checked the
        // astrology value stays empty. The disable event fires when no zodiac is chosen, or when
        // zodiacs are chosen but no gender is.
        if (builder.length() > 0) {
            if (!ageCheckedValues[0] && !ageCheckedValues[1])
                MobclickAgent.onEvent(this, "publish_comment_disable");
        } else {
            MobclickAgent.onEvent(this, "publish_comment_disable");
        }
        // Fires only when both ends were moved inward; e.g. 15–48 or 12–40 does not trigger it.
        if (age_from > 12 && age_to < 48) {
            MobclickAgent.onEvent(this, "publish_custom_age");
        }
        topicSettings.put("astrology", builder.toString());

        // The settings map is sent as a single JSON string field holding age_from, age_to, the
        // optional gender and astrology; with the defaults the values are 12, 48, 2 and
        // "0,1,…,11".
        params.put("topic_setting", new JSONObject(topicSettings).toString());

        Request<?> request = AppClientManager.postWishToRiver(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                isUpLoading = false;
                dismissMaskView();
                wishItem.setPublishState(1);
                WishObject wishObject = null;
                // A reply that does not parse as a WishObject is ignored. The server id then stays
                // unchanged, while the wish is still marked as published and saved.
                try {
                    wishObject = GsonHelper.jsonToType(response, WishObject.class);
                } catch (JsonSyntaxException e) {
                }
                if (wishObject != null) {
                    wishItem.setServer_id(wishObject.getWishID());
                }
                DBManager.updateWishItem(wishItem);
                // Records today's date, as yyyy-MM-dd, as the current share key.
                SharedPreferencesManager.getInstance().setCurrentShareWishKey(DateUtils.getNow("yyyy-MM-dd"));
                shareFinished(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the wish is left untouched and the flag is cleared, so the user can
                // tap again to retry.
                isUpLoading = false;
                ToastUtil.show(AppApplication_.getInstance(), R.string.network_error);
                dismissMaskView();
            }
        });
        AppClientManager.addToRequestQueue(request, "share_wish_to_river");
    }

    /**
     * Components listening locally for this action receive the raw server reply, and then the
     * activity closes.
     */
    void shareFinished(String result) {
        MobclickAgent.onEvent(this, "published");
        Intent intent = new Intent("KEY_FINISH_WISH_SHARE_ACTIVITY");
        intent.putExtra("data", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }


    @Override
    public void onTouchUp() {

    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        age_from = minValue.intValue();
        age_to = maxValue.intValue();
    }


    /**
     * The dialog edits ageCheckedValues in place. The list is seeded from the array and each
     * toggle writes back at once, so confirm only refreshes the label, while cancel resets both
     * entries to selected rather than to the state before opening.
     */
    void openAgeDialogView() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("选择性别")
                .setMultiChoiceItems(R.array.genders,
                        ageCheckedValues,
                        (dialogInterface, which, isChecked) -> {
                            ageCheckedValues[which] = isChecked;
                            trackingDialogItemClick("选择性别", getResources().getStringArray(R.array.genders)[which]);
                        })
                .setPositiveButton("确定", (dialogInterface, which) -> {
                    updateAgeView();
                    trackingDialogItemClick("选择性别", "确定");
                })
                .setNegativeButton("取消", (dialogInterface, which) -> {
                    resetAgeArray();
                    updateAgeView();
                    trackingDialogItemClick("选择性别", "取消");
                });

        AlertDialog dialog = builder.create();
        // Not cancelable, so the dialog closes through its two buttons.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(dialog1 -> TrackingUtil.trackClick(getPageName(),
                "popup_window_close_click",
                "",
                null,
                "",
                "",
                "选择性别",
                "",
                "",
                "",
                null));
        dialog.show();
        TrackingUtil.trackView(getPageName(), "popup_window_view", "选择性别");
    }

    /**
     * Index 0 alone and index 1 alone show their own labels, matching gender codes 0 and 1 in
     * postToRiver; no selection shows the off label.
     */
    private void updateAgeView() {
        if (ageCheckedValues[0] && ageCheckedValues[1]) {
            ageInfo.setText("全部");
        } else if (ageCheckedValues[0]) {
            ageInfo.setText("女");
        } else if (ageCheckedValues[1]) {
            ageInfo.setText("男");
        } else {
            ageInfo.setText("不开启");
        }
    }

    /**
     * Works like the gender dialog but on astrologicalCheckedValues, and cancel reselects all
     * twelve entries.
     */
    void openAstrologicalDialogView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择星座")
                .setMultiChoiceItems(R.array.astrologicals,
                        astrologicalCheckedValues,
                        (dialogInterface, which, isChecked) -> {
                            astrologicalCheckedValues[which] = isChecked;
                            trackingDialogItemClick("选择星座", getResources().getStringArray(R.array.astrologicals)[which]);
                        })
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    updateAstrologicalDialogView();
                    trackingDialogItemClick("选择星座", "确定");
                }).setNegativeButton("取消", (dialogInterface, which) -> {
                    resetAsr();
                    updateAstrologicalDialogView();
                    trackingDialogItemClick("选择星座", "取消");
                })
                .setOnCancelListener(dialog -> TrackingUtil.trackClick(getPageName(),
                        "popup_window_close_click",
                        "",
                        null,
                        "",
                        "",
                        "选择星座",
                        "",
                        "",
                        "",
                        null));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        TrackingUtil.trackView(getPageName(), "popup_window_view", "选择星座");
    }

    /**
     * Counts unselected entries: 12 means off, 1 to 11 means partial and 0 means all; e.g.
     * deselecting three shows the partial label.
     */
    private void updateAstrologicalDialogView() {
        int total = 0;
        for (int i = 0; i < 12; i++) {
            if (!astrologicalCheckedValues[i]) {
                total++;
            }
        }
        String txt = "";
        if (total == 12) {
            txt = "不开启";
        } else if (total > 0) {
            txt = "部分";
        } else {
            txt = "全部";
        }
        astrologicalInfo.setText(txt);
    }

    private CustomProgressDialog progressDialog;

    /**
     * Each call creates a new dialog and keeps only the latest one in progressDialog, which is the
     * one dismissMaskView closes.
     */
    @Override
    public void showMaskView() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setProgressBarColor(Color.WHITE);
        progressDialog.show();
    }

    @Override
    public void dismissMaskView() {
        // Null until showMaskView has run once.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Back is ignored during an upload, so the activity stays open until a callback clears the
     * flag.
     */
    @Override
    public void onBackPressed() {
        if (isUpLoading) return;
        super.onBackPressed();
    }

    /**
     * Logs a popup item or button click with the dialog title and the chosen label or button text.
     */
    private void trackingDialogItemClick(String name, String content) {
        TrackingUtil.trackClick(getPageName(),
                "popup_window_btn_click",
                "",
                null,
                "",
                "",
                name,
                "",
                "",
                content,
                null);
    }
}
