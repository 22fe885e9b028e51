/*
 * Inflates the resin layout into a FrameLayout supplied by the caller and confirms that seven
 * required children exist. It returns a binding that holds the root and six text views. inflate
 * attaches the view to the container before checking anything, then walks the ids in order and
 * leaves the labeled block at the first missing one. The local id keeps the last attempted id, so
 * the exception can name it. The constructor stores its arguments with no checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

/**
 * A view binding class.
 */
public final class GenshinResinBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextView tvException;

    public final TextView tvResin;

    public final TextView tvResinTime;

    public final TextView tvResinTimeTitle;

    public final TextView tvResinTitle;

    public final TextView tvUpdateTime;

    /**
     * Each argument goes to the field of the same name. Building the binding directly skips the
     * existence checks in inflate.
     */
    public GenshinResinBinding(
            ConstraintLayout rootLayout,
            TextView tvException, TextView tvResin, TextView tvResinTime, TextView tvResinTimeTitle, TextView tvResinTitle, TextView tvUpdateTime) {
        this.rootLayout = rootLayout;

        this.tvException = tvException;

        this.tvResin = tvResin;

        this.tvResinTime = tvResinTime;

        this.tvResinTimeTitle = tvResinTimeTitle;

        this.tvResinTitle = tvResinTitle;

        this.tvUpdateTime = tvUpdateTime;
    }

    public static GenshinResinBinding inflate(LayoutInflater inflater, FrameLayout frameLayout) {

        // frameLayout serves as the parent only to produce matching LayoutParams. attachToRoot is
        // false, so attaching happens on the next line.
        View rootView = inflater.inflate(R.layout.layout_genshin_resin, frameLayout, false);
        // Attaching comes before the lookups, so if a child is missing, rootView is left inside
        // frameLayout when the exception is thrown.
        frameLayout.addView(rootView);
        // Holds the id under test. For example, a missing tvResinTime leaves id at
        // R.id.tvResinTime for the message.
        int id;
        missingId:
        {
            // The image must exist for inflate to succeed, but it is not given to the constructor.
            id = R.id.ivResin;
            ImageView ivResin = ViewBindings.findChildViewById(rootView, id);
            if (ivResin == null) {
                break missingId;
            }

            id = R.id.tvException;
            TextView tvException = ViewBindings.findChildViewById(rootView, id);
            if (tvException == null) {
                break missingId;
            }

            id = R.id.tvResin;
            TextView tvResin = ViewBindings.findChildViewById(rootView, id);
            if (tvResin == null) {
                break missingId;
            }

            id = R.id.tvResinTime;
            TextView tvResinTime = ViewBindings.findChildViewById(rootView, id);
            if (tvResinTime == null) {
                break missingId;
            }

            id = R.id.tvResinTimeTitle;
            TextView tvResinTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResinTimeTitle == null) {
                break missingId;
            }

            id = R.id.tvResinTitle;
            TextView tvResinTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResinTitle == null) {
                break missingId;
            }

            id = R.id.tvUpdateTime;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            // This assumes the root element is a ConstraintLayout. The text views share one type,
            // so a reordered argument would compile and bind the wrong view.
            return new GenshinResinBinding((ConstraintLayout) rootView, tvException, tvResin, tvResinTime,
                    tvResinTimeTitle, tvResinTitle, tvUpdateTime);
        }
        // getResourceName yields the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root that inflate already added to frameLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
