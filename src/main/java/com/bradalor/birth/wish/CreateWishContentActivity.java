/*
 * Runs the screen for creating a new wish list: the user types a name or taps a suggested tag, and
 * the name is saved as a new WishContent. init binds the adapter to dataSource, installs the text
 * watcher and calls requestSuggestions, which applies any cached server response first and then
 * queues a network request. Both paths feed fillData, which builds the visible tag list and
 * replaces the stored WishTag table with every received tag. Typing filters that table through
 * queryDataFromDB, and clearing the text restores originDataSource. fillData and queryDataFromDB
 * change dataSource only inside runOnUiThread, where the ListView reads it.
 */
package com.bradalor.birth.wish;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bradalor.birth.R;
import com.bradalor.birth.adapter.TagListAdapter;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.object.CacheStringRequest;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishTag;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class CreateWishContentActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Target size of the suggestion list. fillData adds random suggested tags until the official
     * tags plus the picks reach this count or the suggestions run out.
     */
    private final static int Default_Count = 20;

    /**
     * etView, mListView and loadingView are assigned in CreateWishContentActivity_.onViewChanged
     * just before init runs, so they are null until then.
     */
    public EditText etView;

    public ListView mListView;

    public View loadingView;


    /**
     * Created in onCreateOptionsMenu, so it can still be null when the text watcher first fires.
     * That is why the watcher checks for null.
     */
    TextView menuButton;

    String newTagName;

    /**
     * Backs mAdapter. It is cleared and refilled in place so the adapter keeps the same list
     * reference.
     */
    List<WishTag> dataSource;

    TagListAdapter mAdapter;

    /**
     * Holds the last list built by fillData. It is restored when the text is cleared and stays
     * null until the first fillData call finishes.
     */
    List<WishTag> originDataSource;

    /**
     * Counted with StringUtils.unicodeLength. Only the menu button path in onClick checks it.
     */
    private static final int MAX_LENGTH = 12;

    @Override
    protected PageName getPageName() {
        return PageName.CREATE_WISH_TAG;
    }

    /**
     * The adapter is attached before requestSuggestions, because a cached response can call
     * fillData during this call. The loading view stays visible until the network request succeeds
     * or fails.
     */
    void init() {
        getSupportActionBar().setTitle(R.string.create_wish);
        dataSource = new ArrayList<WishTag>();
        mAdapter = new TagListAdapter(this, dataSource);
        mListView.setAdapter(mAdapter);

        etView.addTextChangedListener(mTextWatcher);
        // Tapping a suggestion creates the list straight away with that tag's name, skipping the
        // MAX_LENGTH check in onClick.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            WishTag tag = mAdapter.getItem(i);
            if (tag != null) {
                newTagName = tag.getTagName();
                createNewTag(newTagName);
                MobclickAgent.onEvent(CreateWishContentActivity.this, "select_official_tag");
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        requestSuggestions();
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
                // The menu button is enabled only for non-empty text. For example, deleting the
                // last character gives a length of 0, so the button is disabled and greyed.
                menuButton.setEnabled(length != 0);
                menuButton.setTextColor(getResources().getColor(menuButton.isEnabled() ? R.color.myTextPrimaryColor : R.color.text_unable_color));
            }
            // Empty text shows the unfiltered suggestions again. Any other text runs a database
            // search for tags containing it.
            if (StringUtils.isEmpty(where)) {
                dataSource.clear();
                if (originDataSource != null) {
                    dataSource.addAll(originDataSource);
                }
                updateView();
            }else{
                queryDataFromDB(where);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The button view is reused if the menu is rebuilt. Each build resets it to disabled, and
        // the watcher re-enables it on the next text change.
        if (menuButton == null) {
            menuButton = (TextView) getLayoutInflater().inflate(R.layout.layout_menu_textview, null);
            menuButton.setText(R.string.menu_create_wish);
            menuButton.setOnClickListener(this);
        }
        menuButton.setEnabled(false);
        menuButton.setTextColor(getResources().getColor(menuButton.isEnabled() ? R.color.myTextPrimaryColor : R.color.text_unable_color));
        MenuItem item = menu.add(Menu.NONE, 100, 1, R.string.menu_create_wish);
        item.setActionView(menuButton).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns without doing anything if there is no database. The three timestamps come from
     * separate currentTimeMillis calls, so they can differ by a millisecond.
     */
    void createNewTag(String name) {
        DbManager mDbManager = AppApplication_.getInstance().getDataBase();
        if (mDbManager == null) return;
        WishContent item = new WishContent();
        item.setName(name);
        item.setCreated_at(System.currentTimeMillis());
        item.setUpdated_at(System.currentTimeMillis());
        item.setRow_index(System.currentTimeMillis());
        try {

            // If saving throws DbException, none of the later steps run. No broadcast is sent, no
            // navigation happens, and this screen stays open.
            mDbManager.saveOrUpdate(item);
            //发送广播通知其他界面更新
            Intent updateIntent = new Intent("KEY_WISH_LIST_CHANGED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(updateIntent);
            WishViewActivity_.intent(this).wishContent(item).start();
            MobclickAgent.onEvent(this, "create_wishlist");
            TrackingUtil.trackClick(getPageName(),"wishlist_create","",null,"",String.valueOf(item.getName()),"","",
                    "","",null);
            // Finishes after starting WishViewActivity_, so this screen is not left beneath the
            // new wish view.
            finish();
        } catch (DbException e) {
        }
    }

    @Override
    public void onClick(View view) {
        Editable data = etView.getText();
        String where = data.toString();
        int length = StringUtils.unicodeLength(where);
        if (length > MAX_LENGTH) {
            ToastUtil.show(this, "超出12字限制");
            return;
        }
        createNewTag(where);
    }

    void requestSuggestions() {
        // The success path hides the loading view even when parsing fails. The error path hides it
        // too, so it is hidden however the request ends.
        Request<String> request = AppClientManager.getOfficialTags(response -> {
            try {
                JSONArray jsonArray = new JSONArray(response);
                fillData(jsonArray);
            } catch (JSONException e) {

            }
            loadingView.setVisibility(View.GONE);
        }, new CacheStringRequest.RequestErrorListener() {
            @Override
            public void onRequestError(VolleyError error, boolean goOnRequest) {
                loadingView.setVisibility(View.GONE);
            }
        });
        // The cached copy is read before the request is queued, so cached suggestions appear while
        // the request is in flight. A later response calls fillData again and replaces them.
        getDataFromCache(request);
        AppClientManager.addToRequestQueue(request);
    }

    /**
     * Only GET requests are looked up. With no cache entry nothing is shown from the cache, and
     * the entry's bytes are decoded as UTF-8 before being parsed.
     */
    void getDataFromCache(Request<String> req) {
        if (req == null || req.getMethod() != Request.Method.GET)
            return;
        if (AppClientManager.getCache().get(req.getCacheKey()) == null) {
            return;
        }
        Cache.Entry entry = AppClientManager.getCache().get(req.getCacheKey());
        try {
            String strEntry = new String(entry.data, "UTF-8");
            JSONArray jsonArray = new JSONArray(strEntry);
            fillData(jsonArray);
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects element 0 to hold the official tags and element 1 the suggested tags. Example: 5
     * official and 30 suggested gives 15 random suggestions, for 20 shown, and 15 leftovers plus
     * the 20 shown, for 35 saved. With 25 official, no suggestions are added and all 25 are shown.
     * Any exception skips the remaining steps.
     */
    protected synchronized void fillData(JSONArray jsonArray) {
        try {
            JSONArray officialTags = (JSONArray) jsonArray.get(0);
            JSONArray suggestTags = (JSONArray) jsonArray.get(1);
            List<WishTag> newSourceList = new ArrayList<>();
            List<WishTag> cacheList = new ArrayList<>();
            if (officialTags != null) {
                for (int i = 0; i < officialTags.length(); i++) {
                    String strTag = officialTags.get(i).toString();
                    WishTag wishTag = new WishTag();
                    wishTag.setTagName(strTag);
                    newSourceList.add(wishTag);
                }
            }
            if (suggestTags != null) {
                for (int i = 0; i < suggestTags.length(); i++) {
                    String strTag = suggestTags.get(i).toString();
                    WishTag wishTag = new WishTag();
                    wishTag.setTagName(strTag);
                    cacheList.add(wishTag);
                }
            }
            if (cacheList.size() > 0) {
                // Each pick is removed from cacheList, so this loop adds no suggestion twice.
                while (newSourceList.size() < Default_Count && cacheList.size() > 0) {
                    Random random = new Random();
                    int index = random.nextInt(cacheList.size());
                    newSourceList.add(cacheList.get(index));
                    cacheList.remove(index);
                }
            }
            //保存全部标签以供搜索
            cacheList.addAll(newSourceList);
            DbManager mDbManager = AppApplication_.getInstance().getDataBase();
            // The table is emptied before saving, so it only holds tags from the latest fillData
            // call.
            mDbManager.delete(WishTag.class);
            mDbManager.save(cacheList);
            originDataSource = newSourceList;
            // The adapter's list is changed on the UI thread only, where the ListView reads it.
            runOnUiThread(() -> {
                dataSource.clear();
                dataSource.addAll(newSourceList);
                updateView();
            });
        } catch (Exception ex) {

        }
    }

    void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Matches tag names that contain the text anywhere, so "ab" matches "cab". A null result is
     * treated as empty, which clears the list. A DbException leaves the list as it was.
     */
    void queryDataFromDB(String where) {
        DbManager mDbManager = AppApplication_.getInstance().getDataBase();
        try {
            List<WishTag> list = mDbManager.selector(WishTag.class).where("tag_name", "LIKE", "%" + where + "%").findAll();
            if (list == null) {
                list = new ArrayList<>();
            }
            // Copied into a new local because the lambda needs an effectively final variable.
            List<WishTag> found = list;
            runOnUiThread(() -> {
                dataSource.clear();
                dataSource.addAll(found);
                updateView();
            });
        } catch (DbException e) {

        }
    }

}
