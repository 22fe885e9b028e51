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
 * View binding for R.layout.list_item_my_widget_medium: one field per view with an id in that layout.
 */
public final class ListItemMyWidgetMediumBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.FrameLayout layInstall;

    @NonNull
    public final com.iwdael.loading.LoadingView loadingView;

    @NonNull
    public final android.widget.TextView tvInstall;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layWidget;

    @NonNull
    public final android.widget.ImageView ivImage;

    private ListItemMyWidgetMediumBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout layInstall, @NonNull com.iwdael.loading.LoadingView loadingView, @NonNull android.widget.TextView tvInstall, @NonNull androidx.constraintlayout.widget.ConstraintLayout layWidget, @NonNull android.widget.ImageView ivImage) {
        this.rootView = rootView;
        this.layInstall = layInstall;
        this.loadingView = loadingView;
        this.tvInstall = tvInstall;
        this.layWidget = layWidget;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemMyWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMyWidgetMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_my_widget_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.list_item_my_widget_medium; throws when a view with one of its ids is missing. */
    @NonNull
    public static ListItemMyWidgetMediumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layInstall;
            android.widget.FrameLayout layInstall = ViewBindings.findChildViewById(rootView, id);
            if (layInstall == null) {
                break missingId;
            }
            id = R.id.loadingView;
            com.iwdael.loading.LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.tvInstall;
            android.widget.TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }
            id = R.id.layWidget;
            androidx.constraintlayout.widget.ConstraintLayout layWidget = ViewBindings.findChildViewById(rootView, id);
            if (layWidget == null) {
                break missingId;
            }
            id = R.id.ivImage;
            android.widget.ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            return new ListItemMyWidgetMediumBinding((android.widget.LinearLayout) rootView, layInstall, loadingView, tvInstall, layWidget, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
