package com.bradalor.birth.wish.river;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Builds the launch intent for GlobalWishShowActivity_. The fragment constructors also keep the
 * fragment so that results come back to it.
 */
public class GlobalWishShowActivity_$IntentBuilder_
    extends ActivityIntentBuilder<GlobalWishShowActivity_$IntentBuilder_>
{

    private androidx.fragment.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public GlobalWishShowActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), GlobalWishShowActivity_.class);
        fragment_ = fragment;
    }

    public GlobalWishShowActivity_$IntentBuilder_(Context context) {
        super(context, GlobalWishShowActivity_.class);
    }

    public GlobalWishShowActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragment) {
        super(fragment.getActivity(), GlobalWishShowActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        return new PostActivityStarter(context);
    }

    public GlobalWishShowActivity_$IntentBuilder_ requestUrl(String requestUrl) {
        return super.extra(GlobalWishShowActivity_.REQUEST_URL_EXTRA, requestUrl);
    }

    public GlobalWishShowActivity_$IntentBuilder_ wishId(long wishId) {
        return super.extra(GlobalWishShowActivity_.WISH_ID_EXTRA, wishId);
    }

    public GlobalWishShowActivity_$IntentBuilder_ topicID(long topicID) {
        return super.extra(GlobalWishShowActivity_.TOPIC_ID_EXTRA, topicID);
    }

    public GlobalWishShowActivity_$IntentBuilder_ autoUpdate(boolean autoUpdate) {
        return super.extra(GlobalWishShowActivity_.AUTO_UPDATE_EXTRA, autoUpdate);
    }

    public GlobalWishShowActivity_$IntentBuilder_ needOpenKeyboard(boolean needOpenKeyboard) {
        return super.extra(GlobalWishShowActivity_.NEED_OPEN_KEYBOARD_EXTRA, needOpenKeyboard);
    }
}
