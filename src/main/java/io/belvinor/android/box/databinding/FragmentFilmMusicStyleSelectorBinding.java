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
 * View binding for R.layout.fragment_film_music_style_selector. The views are listed in the order the binding inflaters pass them.
 */
public final class FragmentFilmMusicStyleSelectorBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView ivIpodPreview1;

    @NonNull
    public final android.widget.ImageView ivIpodPreview2;

    @NonNull
    public final android.widget.ImageView ivIpodPreview4x21;

    @NonNull
    public final android.widget.ImageView ivIpodPreview4x22;

    @NonNull
    public final android.widget.ImageView ivPlayDetail1;

    @NonNull
    public final android.widget.ImageView ivPlayDetail2;

    @NonNull
    public final android.widget.HorizontalScrollView layIpodMedium;

    @NonNull
    public final android.widget.FrameLayout layWidgetPreview2x2;

    @NonNull
    public final android.widget.FrameLayout layWidgetPreview4x21;

    @NonNull
    public final android.widget.FrameLayout layWidgetPreview4x22;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public FragmentFilmMusicStyleSelectorBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView ivIpodPreview1, @NonNull android.widget.ImageView ivIpodPreview2, @NonNull android.widget.ImageView ivIpodPreview4x21, @NonNull android.widget.ImageView ivIpodPreview4x22, @NonNull android.widget.ImageView ivPlayDetail1, @NonNull android.widget.ImageView ivPlayDetail2, @NonNull android.widget.HorizontalScrollView layIpodMedium, @NonNull android.widget.FrameLayout layWidgetPreview2x2, @NonNull android.widget.FrameLayout layWidgetPreview4x21, @NonNull android.widget.FrameLayout layWidgetPreview4x22, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.ivIpodPreview1 = ivIpodPreview1;
        this.ivIpodPreview2 = ivIpodPreview2;
        this.ivIpodPreview4x21 = ivIpodPreview4x21;
        this.ivIpodPreview4x22 = ivIpodPreview4x22;
        this.ivPlayDetail1 = ivPlayDetail1;
        this.ivPlayDetail2 = ivPlayDetail2;
        this.layIpodMedium = layIpodMedium;
        this.layWidgetPreview2x2 = layWidgetPreview2x2;
        this.layWidgetPreview4x21 = layWidgetPreview4x21;
        this.layWidgetPreview4x22 = layWidgetPreview4x22;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilmMusicStyleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilmMusicStyleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_film_music_style_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_film_music_style_selector; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentFilmMusicStyleSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivIpodPreview1;
            android.widget.ImageView ivIpodPreview1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIpodPreview1 == null) {
                break missingId;
            }
            id = R.id.ivIpodPreview2;
            android.widget.ImageView ivIpodPreview2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIpodPreview2 == null) {
                break missingId;
            }
            id = R.id.ivIpodPreview4x21;
            android.widget.ImageView ivIpodPreview4x21 = ViewBindings.findChildViewById(rootView, id);
            if (ivIpodPreview4x21 == null) {
                break missingId;
            }
            id = R.id.ivIpodPreview4x22;
            android.widget.ImageView ivIpodPreview4x22 = ViewBindings.findChildViewById(rootView, id);
            if (ivIpodPreview4x22 == null) {
                break missingId;
            }
            id = R.id.ivPlayDetail1;
            android.widget.ImageView ivPlayDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayDetail1 == null) {
                break missingId;
            }
            id = R.id.ivPlayDetail2;
            android.widget.ImageView ivPlayDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayDetail2 == null) {
                break missingId;
            }
            id = R.id.layIpodMedium;
            android.widget.HorizontalScrollView layIpodMedium = ViewBindings.findChildViewById(rootView, id);
            if (layIpodMedium == null) {
                break missingId;
            }
            id = R.id.layWidgetPreview2x2;
            android.widget.FrameLayout layWidgetPreview2x2 = ViewBindings.findChildViewById(rootView, id);
            if (layWidgetPreview2x2 == null) {
                break missingId;
            }
            id = R.id.layWidgetPreview4x21;
            android.widget.FrameLayout layWidgetPreview4x21 = ViewBindings.findChildViewById(rootView, id);
            if (layWidgetPreview4x21 == null) {
                break missingId;
            }
            id = R.id.layWidgetPreview4x22;
            android.widget.FrameLayout layWidgetPreview4x22 = ViewBindings.findChildViewById(rootView, id);
            if (layWidgetPreview4x22 == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new FragmentFilmMusicStyleSelectorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivIpodPreview1, ivIpodPreview2, ivIpodPreview4x21, ivIpodPreview4x22, ivPlayDetail1, ivPlayDetail2, layIpodMedium, layWidgetPreview2x2, layWidgetPreview4x21, layWidgetPreview4x22, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
