package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Builds the intent that launches WishLikesActivity_.
 */
public class WishLikesActivity_$IntentBuilder_
    extends ActivityIntentBuilder<WishLikesActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public WishLikesActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must be attached: its activity becomes the launching context.
        super(fragment.getActivity(), WishLikesActivity_.class);
        fragment_ = fragment;
    }

    public WishLikesActivity_$IntentBuilder_(Context context) {
        super(context, WishLikesActivity_.class);
    }

    public WishLikesActivity_$IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), WishLikesActivity_.class);
        fragmentSupport_ = supportFragment;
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

}
