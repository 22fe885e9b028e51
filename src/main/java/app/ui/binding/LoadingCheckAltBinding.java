/*
 * Holds a ConstraintLayout root and eight child views supplied by the caller, including a
 * checkbox, a LoadingView and an InterceptFrameLayout. Each is exposed under a generic field name.
 * It exposes the same fields as LoadingCheckBinding, so code can treat the two alike field by
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iwdael.loading.LoadingView;

import io.belvinor.android.box.view.InterceptFrameLayout;

/**
 * A view binding class.
 */
public final class LoadingCheckAltBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CheckBox checkBox;

    public final ImageView imageView;

    public final ImageView secondImage;

    public final FrameLayout frameLayout;

    public final InterceptFrameLayout interceptLayout;

    public final LoadingView loadingView;

    public final TextView titleText;

    public final TextView contentText;

    /**
     * checkbox goes to checkBox, bsId to imageView, bsType to secondImage, fl to frameLayout,
     * interceptFrame to interceptLayout, loading to loadingView, tvTitle to titleText, and id to
     * contentText.
     */
    public LoadingCheckAltBinding(
            ConstraintLayout rootLayout,
            CheckBox checkbox, ImageView bsId, ImageView bsType, FrameLayout fl,
            InterceptFrameLayout interceptFrame, LoadingView loading, TextView tvTitle,
            TextView id) {
        this.rootLayout = rootLayout;

        this.checkBox = checkbox;

        this.imageView = bsId;

        this.secondImage = bsType;

        this.frameLayout = fl;

        this.interceptLayout = interceptFrame;

        this.loadingView = loading;

        this.titleText = tvTitle;

        this.contentText = id;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
