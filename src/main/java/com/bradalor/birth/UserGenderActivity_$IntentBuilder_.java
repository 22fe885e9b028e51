package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that launches UserGenderActivity_.
 */
public class UserGenderActivity_$IntentBuilder_
    extends ActivityIntentBuilder<UserGenderActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public UserGenderActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must be attached, since its activity is used as the launching context.
        super(fragment.getActivity(), UserGenderActivity_.class);
        fragment_ = fragment;
    }

    public UserGenderActivity_$IntentBuilder_(Context context) {
        super(context, UserGenderActivity_.class);
    }

    public UserGenderActivity_$IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), UserGenderActivity_.class);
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
