package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

/**
 * One expedition cell of the Genshin note widgets (R.layout.item_genshin_expedition): the
 * character's side icon above its status label.
 */
public final class ExpeditionItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView avatarView;
    public final TextView tvStatus;

    public ExpeditionItemBinding(LinearLayout rootLayout, ImageView avatarView, TextView tvStatus) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.tvStatus = tvStatus;
    }

    /**
     * Inflates with the frame as parent so layout parameters come from it, then adds the root by
     * hand, as GenshinNoteBinding does. A missing child ends in a NullPointerException naming it.
     */
    public static ExpeditionItemBinding inflate(LayoutInflater inflater, FrameLayout frameLayout) {
        View rootView = inflater.inflate(R.layout.item_genshin_expedition, frameLayout, false);
        frameLayout.addView(rootView);
        int id = R.id.avatarView;
        ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus != null) {
                return new ExpeditionItemBinding((LinearLayout) rootView, avatarView, tvStatus);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
