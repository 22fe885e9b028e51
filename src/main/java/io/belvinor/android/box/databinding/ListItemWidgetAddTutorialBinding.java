package io.belvinor.android.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.list_item_widget_add_tutorial. The views are listed in the order the binding inflaters pass them.
 */
public final class ListItemWidgetAddTutorialBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final android.widget.TextView tvContent;

    public ListItemWidgetAddTutorialBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivImage, @NonNull android.widget.TextView tvContent) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemWidgetAddTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemWidgetAddTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_widget_add_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.list_item_widget_add_tutorial; throws when a view with one of its ids is missing. */
    @NonNull
    public static ListItemWidgetAddTutorialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivImage;
            android.widget.ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tvContent;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            return new ListItemWidgetAddTutorialBinding((android.widget.LinearLayout) rootView, ivImage, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
