/*
 * Shows one wish's detail page: a header card with the wish text, the author's ages and a like
 * button, above a paged list that holds either the wish's posts (comments) or, when the server
 * returns topics instead, a list of topics that each open this same screen for that topic. Data
 * flows from getData through fillData into one of two adapters, and every successful page moves
 * currentPage forward while the scroll listener asks for the next page. The flags dataLoadFinished
 * and isAnchorSelf, set by the first response, decide which options menu appears: delete for the
 * topic view, the detail menu otherwise. Comments are posted from the input bar, and local
 * broadcasts keep other screens (and other instances of this one) in step after a comment or a
 * deletion. Likes are kept as a set of id strings and changed locally first, then confirmed or
 * rolled back by the server.
 */
package com.bradalor.birth.wish.river;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.WishTagRivreActivity_;
import com.bradalor.birth.adapter.GlobalWishShowPostDataAdapter;
import com.bradalor.birth.adapter.GlobalWishShowTopicDataAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.help.GsonHelper;
import com.bradalor.birth.api.object.ObjectRequest;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.fragment.GenderPickerDialog;
import com.bradalor.birth.manager.NetWorkManager;
import com.bradalor.birth.manager.ShareManager;
import com.bradalor.birth.model.wish.PostObject;
import com.bradalor.birth.model.wish.TopicObject;
import com.bradalor.birth.model.wish.WishDetailObject;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.user.CBUserManager;
import com.bradalor.birth.utils.ActivityUtils;
import com.bradalor.birth.utils.AnimationUtils;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.utils.ViewDecorator;
import com.bradalor.birth.view.MMBackgroundLinkMovementMethod;
import com.bradalor.birth.view.MMLinkEnabledTextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralrero.birth.proto.ContentType;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalWishShowActivity extends BaseActionBarActivity implements AbsListView.OnScrollListener, View.OnClickListener {

    @Override
    protected PageName getPageName() {
        return PageName.WISH_DETAIL;
    }

    public ListView mListView;

    /**
     * Holds the header card's views, looked up once in init so later updates need no further
     * findViewById calls.
     */
    static class HeaderViewHolder {
        View container;
        MMLinkEnabledTextView contenInfo;
        TextView userAgeInfo;
        ImageView ivComment;
        View favContainer;
        TextView wishFav;
        ImageView fav_animationView;
    }

    @Extra
    public String requestUrl;

    @Extra
    public long wishId;

    @Extra
    public long topicID = 0;

    @Extra
    public boolean autoUpdate = false;


    @Extra
    public boolean needOpenKeyboard = false;

    @ViewById
    public View inputContainer;

    @ViewById
    public View commentSubmitContainer;

    @ViewById
    public EditText commentContent;

    @ViewById
    public View commentSend;

    @ViewById
    public View defaultLayout;


    @ViewById
    public View loadingLayout;

    /**
     * Ids the user has liked, kept as strings, so every membership test converts wishId with
     * String.valueOf first.
     */
    public HashSet<String> userLikes;

    WishDetailObject data;

    View mHeaderView;
    HeaderViewHolder mHeaderViewHolder;

    GlobalWishShowPostDataAdapter mPostAdapter;

    GlobalWishShowTopicDataAdapter mTopicAdapter;

    @Pref
    MyPref_ mPref;

    public boolean isUserSelfWish;

    /**
     * Builds the header, hooks up the input bar and starts the first loads. The header has to be
     * added before any adapter is set on the list, which is why fillData, not this method, sets
     * the adapter. The footer is shown up front so the first page has a loading row.
     */
    void init() {
        setRefId(String.valueOf(wishId));
        getSupportActionBar().setTitle("心愿");
        userLikes = new HashSet<String>();
        mHeaderViewHolder = new HeaderViewHolder();
        mHeaderView = getLayoutInflater().inflate(R.layout.layout_wish_header_view, null);
        mHeaderViewHolder.container = (View) mHeaderView.findViewById(R.id.contentContainer);
        mHeaderViewHolder.contenInfo = (MMLinkEnabledTextView) mHeaderView.findViewById(R.id.contentinfo);
        mHeaderViewHolder.userAgeInfo= (TextView) mHeaderView.findViewById(R.id.wishTime);
        mHeaderViewHolder.ivComment = (ImageView) mHeaderView.findViewById(R.id.ivComment);
        mHeaderViewHolder.favContainer = mHeaderView.findViewById(R.id.favContainer);
        mHeaderViewHolder.fav_animationView = (ImageView) mHeaderView.findViewById(R.id.fav_animationView);
        mHeaderViewHolder.wishFav = (TextView) mHeaderView.findViewById(R.id.wishFav);
        mListView.addHeaderView(mHeaderView);
        ViewDecorator.roundWithInt(getResources().getColor(R.color.white)).radiusDp(8).into(mHeaderViewHolder.container);
        ViewDecorator.roundWithInt(getResources().getColor(R.color.white)).radiusDp(8).into(commentContent);
        mListView.setOnScrollListener(this);
        showRefreshFooter(true);

        // The keyboard starts hidden; it is opened later only if needOpenKeyboard is set or the
        // user taps the comment icon.
        ActivityUtils.hideInputMethod(this, commentContent);
        // The like lookup is given a one-item list holding this wish's id, and the result fills
        // userLikes for updateUserFav.
        List<Long> userIds = new ArrayList<>();
        userIds.add(wishId);
        loadUserLikeList(userIds);
        getData();
        // Disabled until text is typed; the TextWatcher below turns it back on.
        commentSend.setEnabled(false);

        commentContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft keyboard action usually arrives with a null event, and a hardware Enter
                // arrives as a down and an up event; acting only on null or ACTION_UP sends one
                // comment per press instead of two.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_DONE:
                        case EditorInfo.IME_ACTION_GO:
                        case EditorInfo.IME_ACTION_SEND:
                        case EditorInfo.IME_ACTION_UNSPECIFIED:
                            submintComment();
                            break;
                    }
                }
                // Returns true for every action, so the editor never falls back to its default
                // handling, even for actions that are not listed.
                return true;
            }
        });

        commentContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ActivityUtils.showInputMethod(GlobalWishShowActivity.this, commentContent);
                } else {
                    ActivityUtils.hideInputMethod(GlobalWishShowActivity.this, commentContent);
                }
            }
        });


        commentContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the send button in line with the text: any character enables it, clearing
                // the field disables it again.
                commentSend.setEnabled(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    /**
     * Registered in fillData only in topic mode; a comment sent from a topic screen broadcasts the
     * topic id and text, and the matching row here shows the new text.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("update_topic_item")) {
                long topicId = intent.getExtras().getLong("topicId");
                String content = intent.getExtras().getString("content");
                updateTopicItemById(topicId, content);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registration in fillData; the receiver holds a reference to this
        // activity, so it is removed before the activity goes away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Updates the first topic with this id to the new content and stamps it with the current time,
     * then redraws. The list is redrawn even when no topic matches.
     */
    protected void updateTopicItemById(long topicId, String content) {
        if (mTopicAdapter == null || mTopicAdapter.getContents() == null) return;
        for (TopicObject topic : mTopicAdapter.getContents()) {
            if (topic.getId() == topicId) {
                topic.setContent(content);
                topic.setCreatedAt(System.currentTimeMillis());
                break;
            }
        }
        mTopicAdapter.notifyDataSetChanged();
    }


    /**
     * Loading row at the foot of the list, inflated once and then added or removed as more pages
     * are expected.
     */
    private View mRefreshFooter;

    boolean mRefreshFooterShowing = false;

    /**
     * Guard against starting a second page request while one is in flight; onScroll sets it and
     * both getData callbacks clear it.
     */
    private boolean refreshing = false;

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Before the first response there are no items. After it, the topic view gets a delete action
     * built from a reusable text view whose clicks go to onClick, and the post view gets the
     * detail menu that holds the share item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(dataLoadFinished){
            if(isAnchorSelf){
                if(menuButton == null) {
                    menuButton = (TextView) getLayoutInflater().inflate(R.layout.layout_menu_textview, null);
                    menuButton.setText(getResources().getString(R.string.menu_delete));
                    menuButton.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
                    menuButton.setOnClickListener(this);
                }
                // The delete item is drawn as its action view, so taps reach onClick through the
                // text view and not through onOptionsItemSelected.
                menu.add(0, 100, 1, R.string.menu_delete).setActionView(menuButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }else{
                getMenuInflater().inflate(R.menu.menu_wish_detail, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_wish) {
            shareWish();
        }
        return super.onOptionsItemSelected(item);
    }

    TextView menuButton;
    private boolean dataLoadFinished = false;
    private boolean isAnchorSelf = false;

    /**
     * Asks the server which of these ids are liked. The reply is read as a bracketed comma list:
     * "[12,40]" becomes the strings "12" and "40", which are added to userLikes before the heart
     * is redrawn. A failed request is ignored and the heart stays as it was.
     */
    private void loadUserLikeList(List<Long> userIds) {
        if(userIds == null || userIds.size() == 0) return;
        AppClientManager.addToRequestQueue(AppClientManager.getUserLikeList(userIds, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                String responseArray = response.replace("[", "").replace("]", "");
                ArrayList<String> listResponse = new ArrayList<String>(Arrays.asList(responseArray.split(",")));

                userLikes.addAll(listResponse);
                updateUserFav();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * Next page to request; it starts at 1 and rises only after a successful response, so a failed
     * page is requested again on the next scroll.
     */
    public int currentPage = 1;
    private boolean mLastItemVisible = false;
    /**
     * Page size the server is assumed to use: a page of exactly 20 items means another page may
     * follow, and anything shorter ends paging.
     */
    public static final int Default_Per_Count = 20;
    public boolean hasMoreData = false;

    /**
     * Loads one page and routes it to fillData. Posts and topics are checked in turn, so when both
     * lists are present the topic count decides hasMoreData. A non-null topic list also marks this
     * as the topic view, which switches the menu to delete.
     */
    private void getData() {
        AppClientManager.addToRequestQueue(AppClientManager.getWishDetail(requestUrl, currentPage, new ObjectRequest.RequestSuccessListener<WishDetailObject>() {
            @Override
            public void onRequestSuccess(WishDetailObject object) {

                // Set before fillData, which calls invalidateOptionsMenu, so the rebuilt menu sees
                // the loaded state.
                dataLoadFinished = true;
                if (object.getPosts() != null) {
                    hasMoreData = object.getPosts().size() == Default_Per_Count;
                }

                if (object.getTopics() != null) {
                    isAnchorSelf = true;
                    hasMoreData = object.getTopics().size() == Default_Per_Count;
                }
                showRefreshFooter(hasMoreData);
                fillData(object);
                currentPage++;
                setRefreshing(false);
            }
        }, new ObjectRequest.RequestErrorListener<WishDetailObject>() {
            @Override
            public void onRequestError(VolleyError error, boolean isParseError) {
                // On failure the loading overlay and the refreshing flag are both cleared, so the
                // user can scroll to retry the same page.
                hiddenLoadingView();
                ToastUtil.show(GlobalWishShowActivity.this, R.string.network_error);
                setRefreshing(false);
            }
        }));
    }

    /**
     * The header is filled from the first page only; later pages just add rows.
     */
    public boolean isFilledHeader = false;

    /**
     * Applies one page. The first page creates the post or topic adapter and sets it on the list,
     * and later pages append to it. A page with a null post list is treated as topic mode.
     * data.getWish() is read on every page, so every response must include the wish.
     */
    protected void fillData(WishDetailObject object) {

        // Runs even when the object is null, so the menu is rebuilt as soon as dataLoadFinished is
        // set.
        invalidateOptionsMenu();

        data = object;

        if (data == null)
            return;
        topicID = data.getTopicId();
        // Whether comments are allowed; in post mode it shows either the comment icon and input
        // bar or the default layout in their place.
        boolean hasTopic = data.getWish().isAllowTopic();

        if (!isFilledHeader) {
            fillHeaderView(data.getWish());
            isFilledHeader = true;
        }

        List<PostObject> mPostData = data.getPosts();

        if (mPostData != null) {

            if (mPostAdapter == null) {
                mPostAdapter = new GlobalWishShowPostDataAdapter(GlobalWishShowActivity.this, data.getPosts());
                mListView.setAdapter(mPostAdapter);
            } else {
                mPostAdapter.addAll(data.getPosts());
            }
            mHeaderViewHolder.ivComment.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
            inputContainer.setVisibility(hasTopic ? View.VISIBLE : View.GONE);
            defaultLayout.setVisibility(hasTopic ? View.GONE : View.VISIBLE);
            mPostAdapter.notifyDataSetChanged();

            // Runs after every page in post mode, so with this extra set each appended page also
            // gives focus back to the input.
            if (needOpenKeyboard) {
                commentContent.requestFocus();
                ActivityUtils.showInputMethod(GlobalWishShowActivity.this, commentContent);
            }
        } else {
            if (mTopicAdapter == null) {
                // Registered only while the topic adapter is still null, so it happens once per
                // activity.
                LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                        new IntentFilter("KEY_REFRESH_MESSAGE_BOX_ITEM"));
                mTopicAdapter = new GlobalWishShowTopicDataAdapter(GlobalWishShowActivity.this, data.getTopics());
                mListView.setAdapter(mTopicAdapter);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // ListView positions count the header, so with one header a tap on the
                        // first topic row gives position 1 and index 0.
                        TopicObject topic = mTopicAdapter.getItem(position - mListView.getHeaderViewsCount());

                        if (topic != null) {
                            // The unread badge is cleared locally before the topic screen opens.
                            topic.setUnreadCount(0);
                            mTopicAdapter.notifyDataSetChanged();
                            String requestUrl = String.format("topics/%d.json", topic.getId());
                            GlobalWishShowActivity_.intent(GlobalWishShowActivity.this).requestUrl(requestUrl).wishId(wishId).topicID(topic.getId()).start();
                        }
                    }
                });

            } else {
                mTopicAdapter.addAll(data.getTopics());
            }
            // Topic mode has no comment input, so the icon, the bar and the default layout are all
            // hidden.
            mHeaderViewHolder.ivComment.setVisibility(View.GONE);

            inputContainer.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);

            mTopicAdapter.notifyDataSetChanged();
        }
        hiddenLoadingView();
    }

    private boolean isLike;

    /**
     * Redraws the like button: the filled or empty heart depends on userLikes, and the same test
     * stores isLike. The count is updated only once wishObject is set. Counts above 1000 are shown
     * in thousands with at most one decimal, for example 1234 becomes "1.2k" and 2500 becomes
     * "2.5k"; exactly 1000 is shown as "1000".
     */
    private void updateUserFav() {
        Drawable img;
        if (isLike = userLikes.contains(String.valueOf(wishId))) {
            img = getResources().getDrawable(R.drawable.wish_icon_faved);
        } else {
            img = getResources().getDrawable(R.drawable.wish_icon_unfav);
        }
        // Compound drawables set with setCompoundDrawables need bounds, or they are not drawn; the
        // drawable's own minimum size is used.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        mHeaderViewHolder.wishFav.setCompoundDrawables(img, null, null, null);
        String text = "";
        if(wishObject != null){
            if (wishObject.getLikes_count() > 1000) {
                double wishCount = wishObject.getLikes_count() / 1000.0;
                text = String.format("%sk", new DecimalFormat("0.#").format((float) wishCount));
            } else {
                text = String.valueOf(wishObject.getLikes_count());
            }
            mHeaderViewHolder.wishFav.setText(text);
        }

    }


    /**
     * The wish shown in the header, kept for the like count and for sharing; shareWish does
     * nothing while it is still null.
     */
    private WishObject wishObject;

    /**
     * Fills the header once from the first page's wish: linked tag text, gender icon and input
     * hint, age line, like count and heart, and the click handlers for tags, the comment icon and
     * the like button.
     */
    private void fillHeaderView(final WishObject wishObject) {
        this.wishObject = wishObject;
        final String text = wishObject.getContent();
        // Scans the text for tags so they become clickable; a tapped tag opens the tag list screen
        // for that string.
        mHeaderViewHolder.contenInfo.gatherLinksForText(text);
        mHeaderViewHolder.contenInfo.setOnTextLinkClickListener((textView, clickedString) -> {
                WishTagRivreActivity_.intent(GlobalWishShowActivity.this).wishTag(clickedString).start();
                MobclickAgent.onEvent(GlobalWishShowActivity.this, "view_wish_tag");
                TrackingUtil.trackClick(this.getPageName(), "wish_view_tag_click",
                        String.valueOf(wishId), ContentType.WISH,
                        "", "", "",
                        clickedString,
                        String.valueOf((data.getPosts() != null) ? 1 : 2),
                        "", null);
            }
        );

        // Gender 1 is treated as male; every other value, including unknown ones, gets the female
        // icon and the "对她说" hint.
        boolean isMale = wishObject.getGender() == 1 ? true : false;
        Drawable sexImg;
        if (isMale) {
            sexImg = getResources().getDrawable(R.drawable.icon_man);
        } else {
            sexImg = getResources().getDrawable(R.drawable.icon_women);
        }
        if (sexImg != null)
            sexImg.setBounds(0, 0, sexImg.getMinimumWidth(), sexImg.getMinimumHeight());

        commentContent.setHint(isMale ? "对他说" : "对她说");
        mHeaderViewHolder.userAgeInfo.setCompoundDrawables(sexImg, null, null, null);
        final MovementMethod method = mHeaderViewHolder.contenInfo.getMovementMethod();
        // Without a link movement method the tag spans would not receive taps, so one is installed
        // only when none is present and links are enabled.
        if ((method == null || !(method instanceof LinkMovementMethod))
                && mHeaderViewHolder.contenInfo.getLinksClickable()) {
            mHeaderViewHolder.contenInfo.setMovementMethod(
                    MMBackgroundLinkMovementMethod.getInstance());
        }

        // True when a completed age is present; the age line then reads "<made>岁+ |
        // <completed>岁√", for example "20岁+ | 25岁√", and otherwise just "<made>岁+".
        boolean hideWishAge = !StringUtils.isReallyEmpty(wishObject.getCompleted_at_age());
        StringBuilder ageBuild = new StringBuilder();
        mHeaderViewHolder.contenInfo.setTag(wishObject);
        if(hideWishAge){
            mHeaderViewHolder.contenInfo.setTextColor(getResources().getColor(R.color.title_color));
            ageBuild.append(String.format("%s岁+ | %s岁√", wishObject.getMade_at_age(), wishObject.getCompleted_at_age()));
        }else{
            mHeaderViewHolder.contenInfo.setTextColor(getResources().getColor(R.color.title_color));
            ageBuild.append(wishObject.getMade_at_age() + "岁+");
        }
        mHeaderViewHolder.userAgeInfo.setText(ageBuild.toString());

        String wishFavCount = "";
        if (wishObject.getLikes_count() > 1000) {
            double wishCount = wishObject.getLikes_count() / 1000.0;
            wishFavCount = String.format("%sk", new DecimalFormat("0.#").format((float) wishCount));
        } else {
            wishFavCount = String.valueOf(wishObject.getLikes_count());
        }
        mHeaderViewHolder.wishFav.setText(wishFavCount);

        // The like click handler reads the wish back from this tag, so the count it changes is on
        // the same object that wishObject points to.
        mHeaderViewHolder.favContainer.setTag(wishObject);
        updateUserFav();

        // Tapping the comment icon focuses the input and opens the keyboard.
        mHeaderViewHolder.ivComment.setOnClickListener(view -> {
            commentContent.requestFocus();
            ActivityUtils.showInputMethod(GlobalWishShowActivity.this, commentContent);
            TrackingUtil.trackClick(this.getPageName(), "wish_view_comment_click",
                    String.valueOf(wishId),
                    ContentType.WISH, "",
                    "", "", "",
                    String.valueOf((data.getPosts() != null) ? 1 : 2),
                    "", null);

        });
        ImageView fav_animationView = mHeaderViewHolder.fav_animationView;
        mHeaderViewHolder.favContainer.setOnClickListener(
                v -> {
                    if (NetWorkManager.isNetworkValid(GlobalWishShowActivity.this)) {
                        WishObject object = (WishObject) v.getTag();
                        if (object == null)
                            return;
                        // The like is toggled locally first, both the set and the count by ±1, and
                        // the header is redrawn before the request is sent. A failed request
                        // undoes the local change.
                        boolean isAdd = !userLikes.contains(String.valueOf(wishId));
                        if (isAdd) {
                            userLikes.add(String.valueOf(wishId));
                            // The animation plays only when a like is added, not when it is
                            // removed.
                            AnimationUtils.praiseAnimation(fav_animationView);
                        } else {
                            userLikes.remove(String.valueOf(wishId));
                        }
                        object.setLikes_count(
                                object.getLikes_count() + (isAdd ? 1 : -1)
                        );
                        updateUserFav();
                        AppClientManager.addToRequestQueue(AppClientManager.commitWishList(object.getWishID(), isAdd, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (isAdd) {
                                    userLikes.remove(String.valueOf(wishId));
                                } else {
                                    userLikes.add(String.valueOf(wishId));
                                }
                                // Reverses the local change: a failed add subtracts one and
                                // removes the id, and a failed removal adds both back.
                                object.setLikes_count(object.getLikes_count() + (isAdd ? -1 : 1));
                                updateUserFav();
                                ToastUtil.show(GlobalWishShowActivity.this, R.string.network_error);
                            }
                        }));
                        // The last argument records whether this tap added or removed the like.
                        TrackingUtil.trackClick(this.getPageName(), "wish_like_content_click",String.valueOf(wishId),
                                ContentType.WISH, "",
                                "", "", "",
                                (data.getPosts() != null) ? String.valueOf(1) : String.valueOf(2),
                                "", isAdd);


                    } else {
                        ToastUtil.show(GlobalWishShowActivity.this, R.string.network_error);
                        return;
                    }
                }
        );

    }

    /**
     * Any scroll state change hides the keyboard, so the list is never covered while it is moving.
     */
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        ActivityUtils.hideInputMethod(GlobalWishShowActivity.this, commentContent);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the list is scrolled to (near) its end
        mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        if (mLastItemVisible && !isRefreshing() && hasMoreData){
            loadMore();
            setRefreshing(true);
        }
    }

    /**
     * Requests the next page; getData already reads currentPage, which the previous success moved
     * forward.
     */
    private void loadMore() {
        getData();
    }

    /**
     * Adds or removes the loading footer at most once per change of state, since adding the same
     * footer twice would show two rows. The removal is wrapped in a try so a failed removal cannot
     * break the page.
     */
    public void showRefreshFooter(boolean show) {
        if (mRefreshFooterShowing == show) {
            return;
        }
        mRefreshFooterShowing = show;
        if (mListView == null) return;
        if (show) {
            if (mRefreshFooter == null) {
                mRefreshFooter = this.getLayoutInflater().inflate(R.layout.pull_to_refresh_footer, null);
            }
            mListView.addFooterView(mRefreshFooter);
        } else {
            if (mRefreshFooter != null) {
                try {
                    mListView.removeFooterView(mRefreshFooter);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Sends the typed comment. A user with no saved gender sees the gender dialog first. Picking 0
     * stores 1, any other pick stores 0, and the method then calls itself, this time past the
     * check. After that a visible loading overlay blocks a second send, and no network or empty
     * text ends the call.
     */
    public void submintComment() {
        if (!mPref.isUserSelectGender().getOr(false)) {
            GenderPickerDialog genderDialog = new GenderPickerDialog(GlobalWishShowActivity.this, 3, sex -> {
                mPref.edit().isUserSelectGender().put(true).apply();
                mPref.edit().userGender().put(sex == 0 ? 1 : 0).apply();
                CBUserManager.getInstance().setUserGender(mPref.userGender().get());
                submintComment();
            }, 0, 1, getPageName());
            genderDialog.setTitle(R.string.select_gender);
            genderDialog.show();
            return;
        }
        if (isLoadingViewShow())
            return;
        if (!NetWorkManager.isNetworkValid(this)) {
            ToastUtil.show(this, R.string.network_error);
            return;
        }
        final String content = commentContent.getText().toString();
        if(TextUtils.isEmpty(content))
            return;
        ActivityUtils.hideInputMethod(this, commentContent);
        commentContent.setHint(null);
        // The field and its hint are cleared before the request is sent; the text is kept in
        // content for the request and the broadcast.
        commentContent.setText(null);
        Map<String, String> param = new HashMap<>();
        param.put("wish_id", String.valueOf(wishId));
        param.put("content", content);
        // Only a positive topic id is sent, so a comment on the plain wish page carries no topic.
        if (topicID > 0) {
            param.put("topic_id", String.valueOf(topicID));
        }
        AppClientManager.addToRequestQueue(AppClientManager.postToComment(param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MobclickAgent.onEvent(GlobalWishShowActivity.this, "post_sent");
                PostObject object = GsonHelper.jsonToType(response, PostObject.class);

                if (mPostAdapter != null && object != null) {
                    object.setCurrent_user(true);
                    // The new post goes to the top of the list and is marked as the user's own; in
                    // topic mode there is no post adapter and nothing is inserted.
                    mPostAdapter.addItem(0,object);
                    mPostAdapter.notifyDataSetChanged();
                }

                if (autoUpdate) {
                    Intent intent = new Intent("KEY_REFRESH_MESSAGE_BOX");
                    intent.putExtra("reloadlistview", "");
                    LocalBroadcastManager.getInstance(GlobalWishShowActivity.this).sendBroadcast(intent);
                } else if (object != null) {
                    // Picked up by mMessageReceiver on a topic list screen, which updates the row
                    // with this topic id to the sent text.
                    Intent intent = new Intent("KEY_REFRESH_MESSAGE_BOX_ITEM");
                    intent.putExtra("update_topic_item", "");
                    intent.putExtra("topicId", object.getTopic_id());
                    intent.putExtra("content", content);
                    LocalBroadcastManager.getInstance(GlobalWishShowActivity.this).sendBroadcast(intent);
                }
                hiddenLoadingView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hiddenLoadingView();
            }
        }));
        // Shown after queuing; the response is delivered later on the main thread, so the hide in
        // either callback always follows this show.
        showLoading();
    }

    private boolean isLoadingViewShow(){
        return loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE;
    }

    private void showLoading() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
    }

    private void hiddenLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Logs a button press in one of this screen's dialogs, keyed by dialog title and button text.
     */
    private void trackingDialogItemClick(String title, String btnStr) {
        TrackingUtil.trackClick(GlobalWishShowActivity.this.getPageName(),
                "popup_window_btn_click", "", null, "", "", title, "", "", btnStr, null);
    }

    /**
     * Shares the wish: the first tag in its text becomes the title (with the hash signs removed),
     * the whole wish is sent to the server as JSON, and the share id in the reply is turned into a
     * link shown in the share dialog. A reply without an id, or a failed request, just removes the
     * mask without showing the dialog.
     */
    private void shareWish() {
        if (!NetWorkManager.isNetworkValid(this)) {
            ToastUtil.show(this, R.string.network_error);
            return;
        }

        if (wishObject == null) return;

        StringBuilder stringBuilder = new StringBuilder(wishObject.getContent());
        Matcher mMatcher = MMLinkEnabledTextView.hashTagsPattern.matcher(stringBuilder);
        String hashTag = null;
        // Only the first match is used; text with no tag gives a title with an empty tail.
        if (mMatcher.find()) {
            int st = mMatcher.start();
            int en = mMatcher.end();
            hashTag = (String) stringBuilder.subSequence(st, en);
        }

        String title = String.format("来自心愿的银河：%s", TextUtils.isEmpty(hashTag) ? "" : hashTag.replaceAll("#", ""));

        String content = GsonHelper.getGsonInstance().toJson(wishObject);
        Map<String, String> param = new HashMap<String, String>();
        param.put("share_type", "wish");
        param.put("content", content);

        Request<String> request = AppClientManager.postShare(param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject shareObject = new JSONObject(response);
                    String shareId = shareObject.getString("id");
                    String shareUrl = String.format("%s/shares/%s", "https://wishes.example/", shareId);
                    dismissMaskView();
                    showShareView(title, shareUrl);
                } catch (JSONException e) {
                    dismissMaskView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissMaskView();
            }
        });
        // The mask stays up until a response arrives.
        showMaskView();
        AppClientManager.addToRequestQueue(request);
    }

    /**
     * Offers two share targets. Both pass the same link, but the first passes the title in the
     * third argument and the second in the second, with the last flag false for the first and true
     * for the second.
     */
    protected void showShareView(String title, String fromUrl) {
        String[] items = {
                "微信好友", "微信朋友圈"
        };

        final String shareTitle = title;
        final String shareUrl = fromUrl;

        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle("将心愿分享到")
                .setItems(items, (dialog1, which) -> {
                    MobclickAgent.onEvent(GlobalWishShowActivity.this, "share_wish_from_global");
                    // Only indexes 0 and 1 exist, matching the two entries in items.
                    switch (which) {
                        case 0:
                            ShareManager.shareAppToWeChat(GlobalWishShowActivity.this, "", shareTitle, shareUrl, null, false);
                            trackingDialogItemClick("将心愿分享到", items[0]);
                            break;
                        case 1:
                            ShareManager.shareAppToWeChat(GlobalWishShowActivity.this, shareTitle, "", shareUrl, null, true);
                            trackingDialogItemClick("将心愿分享到", items[1]);
                            break;
                    }
                }).create();
        // Tapping outside closes the dialog, which fires the cancel listener below and logs a
        // close.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnCancelListener(dialog1 ->
                TrackingUtil.trackClick(getPageName(),
                "popup_window_close_click", "", null, "", "",
                "将心愿分享到", "", "", "", null));

        dialog.show();
        TrackingUtil.trackView(getPageName(), "popup_window_view", "将心愿分享到");
    }


    /**
     * The delete menu button is the only view in this code that uses this listener, so every click
     * here asks to confirm deleting the wish.
     */
    @Override
    public void onClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("删除")
                .setMessage("你确定删除这条心愿吗？")
                .setNegativeButton("取消", (dialog, which) -> trackingDialogItemClick("删除", "取消"))
                .setPositiveButton("确定", (dialog, which) -> {
                    if(!NetWorkManager.isNetworkValid(GlobalWishShowActivity.this)){
                        ToastUtil.show(GlobalWishShowActivity.this, R.string.network_error);
                        return;
                    }
                    // Deletes the wish by id. On success other screens are told through a local
                    // broadcast and this screen closes; on failure the mask and loading overlay
                    // are cleared so the page can be used again.
                    Request<String> deleteWish = AppClientManager.doRequest(Request.Method.DELETE, String.format("wishes/%d", wishId), null, response -> {
                        Intent intent = new Intent("KEY_ONLINE_WISH_DELETE");
                        intent.putExtra("online_wish_delete", "");
                        LocalBroadcastManager.getInstance(GlobalWishShowActivity.this).sendBroadcast(intent);
                        hiddenLoadingView();
                        GlobalWishShowActivity.this.finish();
                    }, error -> {
                        ToastUtil.show(GlobalWishShowActivity.this, R.string.network_error);
                        dismissMaskView();
                        hiddenLoadingView();
                    });
                    // The mask covers the page while the delete request is in flight.
                    showMaskView();
                    AppClientManager.addToRequestQueue(deleteWish);
                    trackingDialogItemClick("删除", "确定");
                })
                .setOnCancelListener(dialogInterface ->
                        TrackingUtil.trackClick(getPageName(),
                                "popup_window_close_click", "", null, "", "",
                                "删除", "", "", "", null));

        builder.show();
        TrackingUtil.trackView(getPageName(), "popup_window_view", "删除");
    }
}
