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
 * View binding for R.layout.fragment_photo_setting. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentPhotoSettingBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageSelectRv;

    @NonNull
    public final android.widget.ImageView ivImage;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView layComposeButton;

    @NonNull
    public final android.widget.FrameLayout layToolbar;

    @NonNull
    public final android.widget.FrameLayout layWidgetPreview;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final io.belvinor.android.box.view.easyselector.EasySelector styleSelector;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvIntroduction;

    @NonNull
    public final android.widget.TextView tvPhotoTitle;

    @NonNull
    public final android.widget.TextView tvStyleTitle;

    @NonNull
    public final android.widget.TextView tvUpload;

    @NonNull
    public final android.widget.TextView tvWidgetTitle;

    public FragmentPhotoSettingBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView imageSelectRv, @NonNull android.widget.ImageView ivImage, @NonNull androidx.compose.ui.platform.ComposeView layComposeButton, @NonNull android.widget.FrameLayout layToolbar, @NonNull android.widget.FrameLayout layWidgetPreview, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull io.belvinor.android.box.view.easyselector.EasySelector styleSelector, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.TextView tvIntroduction, @NonNull android.widget.TextView tvPhotoTitle, @NonNull android.widget.TextView tvStyleTitle, @NonNull android.widget.TextView tvUpload, @NonNull android.widget.TextView tvWidgetTitle) {
        this.rootView = rootView;
        this.imageSelectRv = imageSelectRv;
        this.ivImage = ivImage;
        this.layComposeButton = layComposeButton;
        this.layToolbar = layToolbar;
        this.layWidgetPreview = layWidgetPreview;
        this.scrollView = scrollView;
        this.styleSelector = styleSelector;
        this.toolbar = toolbar;
        this.tvIntroduction = tvIntroduction;
        this.tvPhotoTitle = tvPhotoTitle;
        this.tvStyleTitle = tvStyleTitle;
        this.tvUpload = tvUpload;
        this.tvWidgetTitle = tvWidgetTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_photo_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_photo_setting; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentPhotoSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageSelectRv;
            androidx.recyclerview.widget.RecyclerView imageSelectRv = ViewBindings.findChildViewById(rootView, id);
            if (imageSelectRv == null) {
                break missingId;
            }
            id = R.id.ivImage;
            android.widget.ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.layComposeButton;
            androidx.compose.ui.platform.ComposeView layComposeButton = ViewBindings.findChildViewById(rootView, id);
            if (layComposeButton == null) {
                break missingId;
            }
            id = R.id.layToolbar;
            android.widget.FrameLayout layToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layToolbar == null) {
                break missingId;
            }
            id = R.id.layWidgetPreview;
            android.widget.FrameLayout layWidgetPreview = ViewBindings.findChildViewById(rootView, id);
            if (layWidgetPreview == null) {
                break missingId;
            }
            id = R.id.scrollView;
            androidx.core.widget.NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.styleSelector;
            io.belvinor.android.box.view.easyselector.EasySelector styleSelector = ViewBindings.findChildViewById(rootView, id);
            if (styleSelector == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvIntroduction;
            android.widget.TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }
            id = R.id.tvPhotoTitle;
            android.widget.TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoTitle == null) {
                break missingId;
            }
            id = R.id.tvStyleTitle;
            android.widget.TextView tvStyleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleTitle == null) {
                break missingId;
            }
            id = R.id.tvUpload;
            android.widget.TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }
            id = R.id.tvWidgetTitle;
            android.widget.TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetTitle == null) {
                break missingId;
            }
            return new FragmentPhotoSettingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, imageSelectRv, ivImage, layComposeButton, layToolbar, layWidgetPreview, scrollView, styleSelector, toolbar, tvIntroduction, tvPhotoTitle, tvStyleTitle, tvUpload, tvWidgetTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
