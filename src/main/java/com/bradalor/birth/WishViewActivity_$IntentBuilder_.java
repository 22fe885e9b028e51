/*
 * Builds the Intent that opens WishViewActivity_ and starts it from whatever created the builder:
 * a support fragment, a platform fragment, or a plain Context. Callers chain wishContent to attach
 * the wish as an extra, then call startForResult. Which fragment field is set records the
 * constructor used, and that field picks the start path.
 */
package com.bradalor.birth;

import android.app.Fragment;
import android.content.Context;

import com.bradalor.birth.model.WishContent;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public class WishViewActivity_$IntentBuilder_
    extends ActivityIntentBuilder<WishViewActivity_$IntentBuilder_>
{

    private androidx.fragment.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public WishViewActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), WishViewActivity_.class);
        fragment_ = fragment;
    }

    public WishViewActivity_$IntentBuilder_(Context context) {
        super(context, WishViewActivity_.class);
    }

    public WishViewActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragment) {
        super(fragment.getActivity(), WishViewActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The support fragment is checked first, then the platform fragment, so a builder made
        // from a fragment delivers the result to that fragment rather than to its activity.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // dropped and the activity is started plainly.
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        return new PostActivityStarter(context);
    }

    public WishViewActivity_$IntentBuilder_ wishContent(WishContent wishContent) {
        // The key "wishcontent" must match WISH_CONTENT_EXTRA, which
        // WishViewActivity_.injectExtras_ reads back.
        return super.extra("wishcontent", wishContent);
    }

}
