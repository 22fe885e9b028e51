/*
 * Holds a ConstraintLayout root and eight child views supplied by the caller, such as a checkbox,
 * a LoadingView and an InterceptFrameLayout, under generic field names. It has the same public
 * fields as LoadingCheckAltBinding and LoadingPageBinding.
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
public final class LoadingCheckBinding implements ViewBinding {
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
     * The two image arguments become imageView and secondImage in order. fl becomes frameLayout,
     * interceptFrame becomes interceptLayout, loading becomes loadingView, name becomes titleText,
     * and id becomes contentText.
     */
    public LoadingCheckBinding(
            ConstraintLayout rootLayout,
            CheckBox checkbox, ImageView douyinIcon, ImageView douyinType, FrameLayout fl,
            InterceptFrameLayout interceptFrame, LoadingView loading, TextView name,
            TextView id) {
        this.rootLayout = rootLayout;

        this.checkBox = checkbox;

        this.imageView = douyinIcon;

        this.secondImage = douyinType;

        this.frameLayout = fl;

        this.interceptLayout = interceptFrame;

        this.loadingView = loading;

        this.titleText = name;

        this.contentText = id;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
