package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that launches HotTagsActivity_.
 */
public class HotTagsActivity_$IntentBuilder_
    extends ActivityIntentBuilder<HotTagsActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public HotTagsActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must be attached: its activity becomes the launching context.
        super(fragment.getActivity(), HotTagsActivity_.class);
        fragment_ = fragment;
    }

    public HotTagsActivity_$IntentBuilder_(Context context) {
        super(context, HotTagsActivity_.class);
    }

    public HotTagsActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), HotTagsActivity_.class);
        fragmentSupport_ = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }

}
