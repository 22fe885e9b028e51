package io.belvinor.android.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.list_item_explore_classify_item: the entry's preview image and its title.
 * Only the three-argument inflate is offered, so a reference to inflate names one function.
 */
public final class ListItemExploreClassifyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSmallOrLargeImage;

    @NonNull
    public final TextView tvTitle;

    private ListItemExploreClassifyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSmallOrLargeImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivSmallOrLargeImage = ivSmallOrLargeImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemExploreClassifyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_explore_classify_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.list_item_explore_classify_item; throws when a view with one of its ids is missing. */
    @NonNull
    public static ListItemExploreClassifyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSmallOrLargeImage;
            ImageView ivSmallOrLargeImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallOrLargeImage == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new ListItemExploreClassifyItemBinding((LinearLayout) rootView, ivSmallOrLargeImage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
