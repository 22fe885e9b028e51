package com.bradalor.birth.wish.river;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bradalor.birth.R;
import com.bradalor.birth.preferences.MyPref_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that adds view binding, extra injection and the send click to GlobalWishShowActivity.
 * Start the activity through intent() so that this code runs.
 */
public final class GlobalWishShowActivity_
    extends GlobalWishShowActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String REQUEST_URL_EXTRA = "requestUrl";
    public final static String WISH_ID_EXTRA = "wishId";
    public final static String TOPIC_ID_EXTRA = "topicID";
    public final static String AUTO_UPDATE_EXTRA = "autoUpdate";
    public final static String NEED_OPEN_KEYBOARD_EXTRA = "needOpenKeyboard";

    private void init_(Bundle savedInstanceState) {
        mPref = new MyPref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each field keeps its current value when the extras lack its key.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(REQUEST_URL_EXTRA)) {
                requestUrl = extras_.getString(REQUEST_URL_EXTRA);
            }
            if (extras_.containsKey(WISH_ID_EXTRA)) {
                wishId = extras_.getLong(WISH_ID_EXTRA);
            }
            if (extras_.containsKey(TOPIC_ID_EXTRA)) {
                topicID = extras_.getLong(TOPIC_ID_EXTRA);
            }
            if (extras_.containsKey(AUTO_UPDATE_EXTRA)) {
                autoUpdate = extras_.getBoolean(AUTO_UPDATE_EXTRA);
            }
            if (extras_.containsKey(NEED_OPEN_KEYBOARD_EXTRA)) {
                needOpenKeyboard = extras_.getBoolean(NEED_OPEN_KEYBOARD_EXTRA);
            }
        }
    }

    public static GlobalWishShowActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new GlobalWishShowActivity_$IntentBuilder_(fragment);
    }

    public static GlobalWishShowActivity_$IntentBuilder_ intent(Context context) {
        return new GlobalWishShowActivity_$IntentBuilder_(context);
    }

    public static GlobalWishShowActivity_$IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new GlobalWishShowActivity_$IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the overridden setContentView, which fires onViewChanged to bind the views
        // and call init().
        setContentView(R.layout.activity_global_wish_show);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        inputContainer = hasViews.internalFindViewById(R.id.inputContainer);
        commentSubmitContainer = hasViews.internalFindViewById(R.id.commentSubmitContainer);
        commentContent = ((EditText) hasViews.internalFindViewById(R.id.commentContent));
        commentSend = hasViews.internalFindViewById(R.id.commentSend);
        defaultLayout = hasViews.internalFindViewById(R.id.defaultLayout);
        loadingLayout = hasViews.internalFindViewById(R.id.loadingLayout);
        if (commentSend!= null) {
            commentSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlobalWishShowActivity_.this.submintComment();
                }
            });
        }
        init();
    }
}
