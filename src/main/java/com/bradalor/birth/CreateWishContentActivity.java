/*
 * Creates a new wish list (WishContent) from a name that is typed in or picked from suggested
 * tags. requestSuggestions fetches the official tags with Volley, parsing any cached response at
 * once and the network response when it arrives. Both go through fillData on a background thread,
 * which rebuilds the default suggestions and replaces the stored WishTag table. While the field is
 * empty, CreateWishContentTextWatcher shows shownDefaults. Otherwise it calls queryDataFromDB to
 * search the stored tags. A tap on a suggestion, or on the save button, saves the list in
 * createNewTag, broadcasts KEY_WISH_LIST_CHANGED and closes the screen.
 */
package com.bradalor.birth;

import android.content.Intent;
import android.graphics.Typeface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Cache.Entry;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradalor.birth.adapter.TagListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.CacheStringRequest.RequestErrorListener;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishTag;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;

@EActivity(R.layout.activity_create_wish_content)
public class CreateWishContentActivity extends BaseActionBarActivity implements
        View.OnClickListener {

    /**
     * The name field. CreateWishContentTextWatcher watches it, and onClick reads it.
     */
    @ViewById(2131361914)
    public EditText etView;
    /**
     * Shown in init and hidden by either the response listener or the error listener in
     * requestSuggestions.
     */
    @ViewById(R.id.loading_view)
    public View loadingView;

    TextWatcher mTextWatcher = new CreateWishContentTextWatcher(this);
    TextView menuButton;
    /**
     * Upper bound used by onClick, counted with StringUtils.unicodeLength, not String.length.
     */
    private static final int MAX_LENGTH = 12;
    /**
     * Backed by dataSource, which every caller changes on the UI thread before calling
     * notifyDataSetChanged.
     */
    TagListAdapter mAdapter;
    @ViewById(R.id.list_view)
    public ListView mListView;
    /**
     * Suggestions shown for an empty field, rebuilt by fillData on a background thread.
     */
    List<WishTag> defaultList;
    /**
     * Within fillData it first holds the non-default tags and then every tag that gets stored.
     */
    List<WishTag> tagsList;
    List<WishTag> dataSource;
    /**
     * A copy of defaultList as last loaded, for the UI thread, while a load rewrites defaultList.
     */
    List<WishTag> shownDefaults = new ArrayList<WishTag>();
    String newTagName;
    /**
     * Target size for the default suggestions after fillData tops them up.
     */
    private static final int Default_Count = 20;

    @AfterViews
    void init() {
        getSupportActionBar().setTitle(R.string.create_wish_content_tips);
        // The lists are created before requestSuggestions, because a cached response can already
        // queue fillData, which writes into them.
        defaultList = new ArrayList<WishTag>();
        tagsList = new ArrayList<WishTag>();
        dataSource = new ArrayList<WishTag>();
        mAdapter = new TagListAdapter(this, dataSource);
        mListView.setAdapter(mAdapter);
        etView.addTextChangedListener(mTextWatcher);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                WishTag item = mAdapter.getItem(position);
                if (item != null) {
                    // A picked suggestion becomes the list name as it is, with no length check,
                    // unlike onClick.
                    newTagName = item.getTagName();
                    createNewTag(newTagName);
                    MobclickAgent.onEvent(CreateWishContentActivity.this,
                            "select_official_tag");
                }
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        requestSuggestions();
    }

    @Override
    public void onClick(View v) {
        String tagName = etView.getText().toString();
        // For example, a name that counts 13 shows the toast and saves nothing, while a name that
        // counts 12 is saved.
        if (StringUtils.unicodeLength(tagName.toString()) > MAX_LENGTH) {
            ToastUtil.show(this, "超出12字限制");
        } else {
            createNewTag(tagName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shown as a custom action view, so taps reach onClick. The text colour set first is
        // overwritten once the button is disabled.
        menuButton = new TextView(this);
        menuButton.setText(getString(R.string.save) + "  ");
        menuButton.setTextColor(getResources().getColor(R.color.month_title_color));
        menuButton.setOnClickListener(this);
        menuButton.setPadding(20, 10, getResources()
                .getDimensionPixelSize(R.dimen.dp8), 10);
        menuButton.setTypeface(null, Typeface.NORMAL);
        menuButton.setTextSize(18f);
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
     * Runs on a background thread. The typed text is matched anywhere in tag_name, so "bo" finds
     * both "book" and "robot". If a DbException occurs, the list stays as it was.
     */
    @Background
    void queryDataFromDB(String tagName) {
        DbUtils dataBase = new DbUtils(AppApplication_.getInstance().getDataBase());
        try {
            List<WishTag> findAll = dataBase.findAll(Selector
                    .from(WishTag.class).where("tag_name", "LIKE", "%" + tagName + "%"));
            // The results replace dataSource on the UI thread, where the ListView reads it.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    dataSource.clear();
                    dataSource.addAll(findAll);
                    updateView();
                }
            });
        } catch (DbException e) {
        }
    }

    /**
     * Runs on the UI thread. Each successful call inserts a new row, and the name is not compared
     * with existing lists. If a DbException occurs, the screen stays open with nothing shown.
     */
    void createNewTag(String tagName) {
        DbUtils dataBase = new DbUtils(AppApplication_.getInstance().getDataBase());
        if (dataBase != null) {
            WishContent wishContent = new WishContent();
            wishContent.setName(tagName);
            wishContent.setCreated_at(System.currentTimeMillis());
            wishContent.setUpdated_at(System.currentTimeMillis());
            wishContent.setRow_index(System.currentTimeMillis());
            try {
                dataBase.save(wishContent);
                Intent intent = new Intent("KEY_WISH_LIST_CHANGED");
                LocalBroadcastManager.getInstance(CreateWishContentActivity.this).sendBroadcast(
                        intent);
                MobclickAgent.onEvent(this, "create_wishlist");
                finish();
            } catch (DbException e) {
            }
        }
    }

    /**
     * Runs on a background thread. It is synchronized because the cached parse and the network
     * parse can both be running, and each rewrites defaultList, tagsList and the table. A missing
     * element 0 or 1, or an element that is not an array, throws, and the exception is swallowed.
     */
    @Background
    protected synchronized void fillData(JSONArray array) {
        JSONArray defaultArray;
        try {
            defaultArray = (JSONArray) array.get(0);
            JSONArray tagsArray = (JSONArray) array.get(1);
            defaultList.clear();
            tagsList.clear();
            if (defaultArray!= null) {
                for (int i = 0; i < defaultArray.length(); i++) {
                    // Each element is taken through toString, so numbers are also accepted as tag
                    // names.
                    String tagName = (String)(defaultArray.get(i).toString());
                    WishTag wishTag = new WishTag();
                    wishTag.setTagName(tagName);
                    defaultList.add(wishTag);
                }
            }
            if (tagsArray!= null) {
                for (int i = 0; i < tagsArray.length(); i++) {
                    String tagName = (String)(tagsArray.get(i).toString());
                    WishTag wishTag = new WishTag();
                    wishTag.setTagName(tagName);
                    tagsList.add(wishTag);
                }
            }
            // Top up the default suggestions with random picks from the other tags
            if(tagsList.size()>0){
                // Example: 5 defaults and 30 other tags give 15 random picks, leaving 20 defaults
                // and 15 others. With only 4 others, all of them move and the defaults end at 9.
                // Each pick is removed, so no tag is picked twice.
                while (defaultList.size() < Default_Count && !tagsList.isEmpty()) {
                    int indexOf = new Random().nextInt(tagsList.size());
                    defaultList.add(tagsList.get(indexOf));
                    tagsList.remove(indexOf);
                }
            }
            // After this, tagsList holds every parsed tag, and that full set is what
            // queryDataFromDB searches.
            tagsList.addAll(defaultList);
            DbUtils dataBase = new DbUtils(AppApplication_.getInstance().getDataBase());
            // The table is replaced, not merged, so the later of the cached and network loads
            // decides what is stored.
            dataBase.deleteAll(WishTag.class);
            dataBase.saveAll(tagsList);
            // The adapter's list is changed on the UI thread only, where the ListView reads it, and
            // from a copy, as the next load clears defaultList.
            final List<WishTag> shown = new ArrayList<WishTag>(defaultList);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    shownDefaults = shown;
                    dataSource.clear();
                    dataSource.addAll(shown);
                    updateView();
                }
            });
        } catch (JSONException e) {
        } catch (Exception e) {
        }

    }

    /**
     * The cache is parsed before the request is queued, so stored suggestions can appear without
     * waiting for the network. fillData returns at once, so loadingView is hidden before the list
     * is updated.
     */
    void requestSuggestions() {
        Request<String> officialTags = AppClientManager.getOfficialTags(
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            fillData(array);
                        } catch (JSONException e) {

                        }
                        loadingView.setVisibility(View.GONE);
                    }
                }, new RequestErrorListener() {

                    @Override
                    public void onRequestError(VolleyError error,
                            boolean isServerError) {
                        loadingView.setVisibility(View.GONE);
                    }
                });

        getDataFromCache(officialTags);
        AppClientManager.addToRequestQueue(officialTags);
    }

    void getDataFromCache(Request<String> officialTags) {
        // Only GET requests with an entry under their cache key are read, and the bytes are
        // decoded as UTF-8. If the body does not parse, the stack trace is printed and nothing
        // changes.
        if (officialTags != null && officialTags.getMethod() == Request.Method.GET
                && AppClientManager.getCache().get(officialTags.getCacheKey()) != null) {
            Entry entry = AppClientManager.getCache().get(officialTags.getCacheKey());
            try {
                String string = new String(entry.data, "UTF-8");
                JSONArray array;
                array = new JSONArray(string);
                fillData(array);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every caller is already on the UI thread, and the annotation keeps this true for any other
     * caller.
     */
    @UiThread
    void updateView() {
        mAdapter.notifyDataSetChanged();
    }
}
