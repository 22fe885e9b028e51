/*
 * Builds the intent that starts WishRivreActivity_ from a Context, a platform Fragment or a
 * support Fragment. hasWish and openedIndex store extras under the keys the activity reads when it
 * starts. startForResult picks the launcher: the support fragment first, then the platform
 * fragment, then the context when it is an Activity.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public class WishRivreActivity_$IntentBuilder_
    extends ActivityIntentBuilder<WishRivreActivity_$IntentBuilder_>
{
    /**
     * At most one of these is set, by whichever constructor was used, so a result is delivered to
     * that fragment.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public WishRivreActivity_$IntentBuilder_(Context context) {
        super(context, WishRivreActivity_.class);
    }

    public WishRivreActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), WishRivreActivity_.class);
        fragment_ = fragment;
    }

    public WishRivreActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragment) {
        super(fragment.getActivity(), WishRivreActivity_.class);
        fragmentSupport_ = fragment;
    }

    public WishRivreActivity_$IntentBuilder_ hasWish(boolean hasWish) {
        return super.extra("hasWish", hasWish);
    }

    public WishRivreActivity_$IntentBuilder_ openedIndex(int openedIndex) {
        return super.extra("openedIndex", openedIndex);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                // Only an Activity can receive a result; any other context starts the screen with
                // startActivity and drops requestCode.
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
