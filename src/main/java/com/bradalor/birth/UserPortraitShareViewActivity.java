/*
 * Lets the user pick local photos, grouped by the user's age when each was taken, and share them
 * as one link. parseData reads the stored media, buckets it by age from the saved birth date and
 * feeds the adapter. The adapter's selection set then drives the menu, the uploads and the share
 * post. Sharing runs in order: fetch an upload token, upload each selected photo that has no
 * server id, count every finished or failed upload down to zero, then post the sorted photo list
 * and open a chooser with the returned share id. imageCount and mProgressDialog are the state
 * these asynchronous callbacks share.
 */
package com.bradalor.birth;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.adapter.ShareGridListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.MultiPartRequest;
import com.bradalor.birth.api.object.ObjectRequest;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.DBManager;
import com.bradalor.birth.manager.NetWorkManager;
import com.bradalor.birth.manager.ShareManager;
import com.bradalor.birth.model.DisplayPhotoObject;
import com.bradalor.birth.model.PhotoItem;
import com.bradalor.birth.model.wish.TokenObject;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.view.CustomProgressView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the select-all menu view and as the adapter's touch callback,
 * so selection changes rebuild the menu.
 */
public class UserPortraitShareViewActivity extends BaseActionBarActivity implements View.OnClickListener, ShareGridListAdapter.ViewTouchCallBack{
    MyPref_ mPref;
    ListView mListView;

    Handler mHandler;
    ShareGridListAdapter mAdapter;

    /**
     * Parsed once in init from the stored "yyyy-MM-dd" preference; every age bucket in parseData
     * is counted from it.
     */
    private Date birthDate;
    /**
     * All local photos loaded by parseData; select-all copies this list into the adapter's
     * selection.
     */
    List<PhotoItem> data;
    TextView menuButton;
    /**
     * Uploads still outstanding; set to the selection size in sharePortrait and decremented by
     * countDown until it reaches zero.
     */
    int imageCount = 0;

    @Override
    protected PageName getPageName() {
        return PageName.USER_PORTRAIT_SHARE;
    }

    /**
     * Runs once the list view is bound, so it must come after the layout is set and mPref is
     * injected; it attaches the adapter before parseData fills it.
     */
    void init(){
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_default_close);
        getSupportActionBar().setTitle("选择分享内容");
        mHandler = new Handler();
        mAdapter = new ShareGridListAdapter(this,null);
        mAdapter.setListener(this);
        mListView.setAdapter(mAdapter);

        birthDate = DateUtils.stringtoDate(mPref.userBirthDate().get(),"yyyy-MM-dd");
        parseData();
    }



    /**
     * Creates the upload progress dialog lazily, non-cancelable and starting at 0%, and returns
     * the same instance until hiddenProgressDialog clears it.
     */
    public CustomProgressView getProgressDialog() {
        if( mProgressDialog == null ) {
            mProgressDialog = new CustomProgressView(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.getHoloCircularProgressBar().setProgress(0);
            mProgressDialog.getProgressText().setText("0%");
        }
        return mProgressDialog;
    }

    /**
     * Dismisses and drops the dialog so the next getProgressDialog call builds a fresh one
     * starting at 0%.
     */
    public void hiddenProgressDialog() {
        if( mProgressDialog != null )
            mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    CustomProgressView mProgressDialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        int size = 0;
        if(mAdapter != null){
            size = mAdapter.getSelected().size();
        }
        if(size > 0){
            menu.add(0, 10, 0, "确认分享").setIcon(R.drawable.icon_wish_add).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }else{

            boolean enable = (mAdapter == null || mAdapter.getCount() == 0)  ;
            // The inflated text view is kept across rebuilds so its click listener is set only
            // once; its clicks reach onClick, not onOptionsItemSelected.
            if(menuButton == null){
                menuButton = (TextView)getLayoutInflater().inflate(R.layout.layout_menu_textview, null);
                menuButton.setOnClickListener(this);
            }

            menuButton.setTextColor(getResources().getColor(enable? R.color.text_unable_color : R.color.myTextPrimaryColor));
            menu.add(0, 100, 1, R.string.menu_select_all).setActionView(menuButton).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the confirm item starts sharing; other ids fall through to the base handling.
        if(item.getItemId() == 10){
            sharePortrait();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one group per run of consecutive photos with the same age, so grouping follows the
     * order the database returns; two separate runs of the same age produce two groups.
     */
    public void parseData() {

        data = DBManager.getLocatMediaData();
        if(data == null){
            data = new ArrayList<>();
        }
        ArrayList<DisplayPhotoObject> photoData = new ArrayList<>();

        int perviousParentID = -1;
        for (PhotoItem item : data) {
            Calendar serverCalendar = Calendar.getInstance();
            serverCalendar.setTime(birthDate);
            Calendar dataCalendar = Calendar.getInstance();
            dataCalendar.setTimeInMillis(item.dateToken);
            int handledAge = -1;
            Calendar ageCalendar = (Calendar) serverCalendar.clone();
            // Counts full years from birth to the photo date. Example: birth 2010-05-01, photo
            // 2012-03-01: the clone steps to 2011-05-01 (age 0), then to 2012-05-01 (age 1), which
            // is after the photo, so the age is 1. A photo dated before birth skips the loop and
            // keeps age -1.
            while (!ageCalendar.after(dataCalendar)) {
                ageCalendar.add(Calendar.YEAR, 1);
                handledAge++;
            }

            if (perviousParentID != handledAge) {
                DisplayPhotoObject displayPhotoObject = new DisplayPhotoObject();
                displayPhotoObject.parentID = handledAge;
                photoData.add(displayPhotoObject);
                perviousParentID = handledAge;
            }
            if (data.size() > 0) {
                photoData.get(photoData.size() - 1).childs.add(item);
            }
        }
        // Refreshes the list and the menu, whose select-all colour depends on the adapter count.
        mAdapter.setContents(photoData);
        mAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();

    }

    @Override
    public void onClick(View v) {
        // Select-all adds every loaded photo to the adapter's selection, after which the menu
        // switches to the confirm item.
        mAdapter.getSelected().addAll(data);
        mAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public void updateView() {
        invalidateOptionsMenu();
    }

    /**
     * Checks the network first. It then sizes and shows the progress before any request, because
     * countDown reads the dialog's max to compute how many are done.
     */
    private void sharePortrait() {
        if( !NetWorkManager.isNetworkValid(this) ){
            ToastUtil.show(this, R.string.network_error);
            return;
        }

        imageCount = mAdapter.getSelected().size();
        getProgressDialog().setMax(imageCount);
        getProgressDialog().show();
        updateProgressView(0);
        // The token request goes out uncached. On failure the dialog is closed and nothing is
        // uploaded.
        ObjectRequest<TokenObject> request = AppClientManager.getPhotoTokenObject(new Response.Listener<TokenObject>() {
            @Override
            public void onResponse(TokenObject object) {
               uploadPicToQn(object.getToken());
            }
        }, new ObjectRequest.RequestErrorListener<TokenObject>() {
            @Override
            public void onRequestError(VolleyError error, boolean isParseError) {
                hiddenProgressDialog();
                ToastUtil.show(UserPortraitShareViewActivity.this, R.string.network_error);
            }
        });
        request.setShouldCache(false);
        AppClientManager.addToRequestQueue(request);

    }

    /**
     * Called once per selected photo whatever the outcome, so the share post starts after the last
     * callback. Example: with 5 selected and 2 done, imageCount is 3, so progress is 5 - 3 = 2,
     * shown as 40%.
     */
    private void countDown() {
        imageCount--;
        updateProgressView(getProgressDialog().getMax() - imageCount);
        if (imageCount == 0) {
            postToShare();
        }
    }

    protected void uploadPicToQn(String token) {
        // An empty token starts no uploads, so the progress is closed here.
        if( StringUtils.isReallyEmpty( token ) ) {
            hiddenProgressDialog();
            ToastUtil.show(UserPortraitShareViewActivity.this, R.string.network_error);
            return;
        }
        // Iterates over a copy so selection changes made while requests are in flight do not
        // disturb the loop.
        List<PhotoItem> photos = new ArrayList<PhotoItem>(mAdapter.getSelected());
        for (PhotoItem item : photos) {
            // already uploaded: count it as done and skip the upload
            if(item.serverId > 0){
                countDown();
                continue;
            }
            // Each upload sends the photo file with the token. Success and failure both reach
            // countDown, so a failed upload still lets the share go ahead, with that photo's
            // serverId left as it was.
            AppClientManager.addToRequestQueue(new MultiPartRequest("http://upload.qiniu.com", new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    countDown();
                }
            }, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        // Stores the server id on the item and in the database so a later share
                        // counts the photo as already uploaded.
                        int serverId = new JSONObject(response).getInt("id");
                        item.serverId = serverId;
                        DBManager.updatePhotoItem(item);
                        countDown();

                    } catch (final JSONException e) {
                        countDown();
                    }
                }
            }, new File(item.savedPath), token));
        }

    }

    private void updateProgressView(int progress) {
        if( mProgressDialog == null )
            return;


        mProgressDialog.setProgress(progress);
        // Percentage is done over max, truncated. Example: progress 3 of max 4 gives 0.75 × 100 =
        // 75, shown as "75%". With max 0 the float division gives NaN, which casts to 0.
        mProgressDialog.getProgressText().setText(String.format("%d%%", (int) ((progress*1.0f/mProgressDialog.getMax())* 100f)));

    }

    /**
     * Sends the selected photos oldest first as a JSON array of string pairs, e.g.
     * [{"photo_id":"12","date":"2015-06-01"}], under content with share_type photos.
     */
    protected void postToShare() {
        List<Map<String,String>> sharePair = new ArrayList<Map<String, String>>();
        List<PhotoItem>dataItems  = new ArrayList<PhotoItem>(mAdapter.getSelected()) ;
        Collections.sort(dataItems, new Comparator<PhotoItem>() {
            @Override
            public int compare(PhotoItem lhs, PhotoItem rhs) {
                return compareTime(lhs.dateToken, rhs.dateToken);
            }
        });
        for (PhotoItem item : dataItems) {
            Map<String,String>keyValuePairs = new HashMap<String,String>();
            keyValuePairs.put("photo_id",String.valueOf(item.serverId));
            keyValuePairs.put("date", DateUtils.dateToString(item.dateToken,"yyyy-MM-dd"));
            sharePair.add(keyValuePairs);
        }
        JSONArray sharePhotos = new JSONArray(sharePair);
        Map<String, String> params = new HashMap<String, String>();
        params.put("share_type", "photos");
        params.put("content", sharePhotos.toString());

        AppClientManager.addToRequestQueue(AppClientManager.postShare(params, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The share link ends with the id from the response; a response without an id
                    // lands in the catch and shows the network error.
                    String target = String.format("%s/shares/%s","https://share.example/", object.getString("id"));
                    hiddenProgressDialog();
                    // The title includes the number of shared photos.
                    String catName = String.format("我被时间改变的容颜(%d图)", dataItems.size());
                    showShareView(catName, target);

                } catch (JSONException e) {
                    hiddenProgressDialog();
                    ToastUtil.show(UserPortraitShareViewActivity.this, R.string.network_error);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hiddenProgressDialog();
                ToastUtil.show(UserPortraitShareViewActivity.this, R.string.network_error);
            }
        }));
    }

    /**
     * Offers two share targets; both call shareAppToWeChat with the same link. The first passes
     * the title as the third argument with flag false, the second passes it as the second argument
     * with flag true. Picking either records an analytics event, tracks the click and finishes the
     * activity; cancelling only tracks the close.
     */
    protected void showShareView(String catName, String shareUrl) {
        dismissMaskView();
        final String []items = {"微信好友","微信朋友圈"};
        new MaterialAlertDialogBuilder(this).setTitle("将肖像馆分享到").setItems(items, (dialog, which) -> {
            MobclickAgent.onEvent(UserPortraitShareViewActivity.this, "share_photos");
            switch (which) {
                case 0:
                    ShareManager.shareAppToWeChat(this, "", catName, shareUrl, null, false);
                    trackingDialogItemClick(items[0]);
                    break;
                case 1:
                    ShareManager.shareAppToWeChat(this, catName, "", shareUrl, null, true);
                    trackingDialogItemClick(items[1]);
                    break;
            }
            finish();
        })
                .setOnCancelListener(dialog -> TrackingUtil.trackClick(getPageName(), "popup_window_close_click", "", null, "", "", "将肖像馆分享到", "", "", "", null))
                .show();
        // The view event is tracked once the dialog has been shown.
        TrackingUtil.trackView(getPageName(), "popup_window_view", "将肖像馆分享到");
    }

    private void trackingDialogItemClick(String itemString) {
        TrackingUtil.trackClick(getPageName(), "popup_window_btn_click", "", null, "", "", "将肖像馆分享到", "", "", itemString, null);
    }

    /**
     * Orders longs ascending by comparison rather than by a subtraction narrowed to int, which
     * could overflow.
     */
    private int compareTime(long datatime1, long datatime2) {
        return datatime1 < datatime2 ? -1 : (datatime1 == datatime2 ? 0 : 1);
    }
}
