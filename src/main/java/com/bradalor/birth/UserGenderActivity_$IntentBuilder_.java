/*
 * Builds and launches the intent for the gender screen. It remembers a source fragment, when given
 * one, so that a result goes to that fragment. Its context comes from the fragment's activity or
 * is passed in directly.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public class UserGenderActivity_$IntentBuilder_
    extends ActivityIntentBuilder<UserGenderActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public UserGenderActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), UserGenderActivity_.class);
        fragment_ = fragment;
    }

    public UserGenderActivity_$IntentBuilder_(Context context) {
        super(context, UserGenderActivity_.class);
    }

    public UserGenderActivity_$IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), UserGenderActivity_.class);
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
