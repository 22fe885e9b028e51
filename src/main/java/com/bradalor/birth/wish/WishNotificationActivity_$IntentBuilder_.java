package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Builds the intent that launches WishNotificationActivity_.
 */
public class WishNotificationActivity_$IntentBuilder_
    extends ActivityIntentBuilder<WishNotificationActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public WishNotificationActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must be attached: its activity becomes the launching context.
        super(fragment.getActivity(), WishNotificationActivity_.class);
        fragment_ = fragment;
    }

    public WishNotificationActivity_$IntentBuilder_(Context context) {
        super(context, WishNotificationActivity_.class);
    }

    public WishNotificationActivity_$IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), WishNotificationActivity_.class);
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
