/*
 * One binding class serves several layouts whose roots have different types. An int kind records
 * which layout a binding belongs to. Three typed constructors each fix kind and choose two
 * children as firstView and secondView, while the general constructor takes kind from the caller.
 * getRoot casts the shared container back to the type that kind names, so kind and the container's
 * real class must agree.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;

import io.belvinor.android.box.main.domain.ExploreHeaderView;
import io.belvinor.android.box.ui.photo.domain.WatermarkEditAuthorDialogView;
import io.belvinor.android.box.ui.widget.ShiciTitleSelectorView;

/**
 * A view binding class.
 */
public final class MultiViewBinding implements ViewBinding {

    // Which layout this binding was built for; selects the type of the root.
    public final int kind;

    /**
     * Stored as a plain ViewGroup so every layout variant fits. getRoot restores the specific
     * type.
     */
    public final ViewGroup container;

    public final View firstView;

    public final View secondView;

    /**
     * The caller must pick a kind that matches the container. For example, kind 3 with a plain
     * LinearLayout makes getRoot throw ClassCastException. Kind 1 can be set only here.
     */
    public MultiViewBinding(ViewGroup container, View firstView, View secondView, int kind) {
        this.kind = kind;

        this.container = container;

        this.firstView = firstView;

        this.secondView = secondView;

    }

    /**
     * Sets kind 0. banner becomes firstView, and play, a ShadowLayout, becomes secondView. The
     * actions, randomize and header-binding arguments are not kept.
     */
    public MultiViewBinding(ExploreHeaderView container,
                             ImageView banner,
                             LinearLayout actions, ShadowLayout play, LinearLayout randomize, LinearRootBinding whatsHeaderRoot) {
        this.kind = 0;

        this.container = container;

        this.firstView = banner;

        this.secondView = play;

    }

    /**
     * Sets kind 3, with etAuthor as firstView and etEditor as secondView.
     */
    public MultiViewBinding(WatermarkEditAuthorDialogView container,
                             EditText etAuthor,
                             EditText etEditor, ImageView ivClose, TextView tvConfirm) {
        this.kind = 3;

        this.container = container;

        this.firstView = etAuthor;

        this.secondView = etEditor;

    }

    /**
     * Sets kind 2. parenthesisEnd becomes firstView and shiciTitle becomes secondView.
     */
    public MultiViewBinding(LinearLayout container,
                             LinearLayout linearLayoutEditText, TextView parenthesisEnd, TextView shiciTitle) {
        this.kind = 2;

        this.container = container;

        this.firstView = parenthesisEnd;

        this.secondView = shiciTitle;

    }

    @Override
    public final View getRoot() {
        // Each case casts to the type that kind stands for. Any kind other than 0 to 3 falls to
        // ShiciTitleSelectorView, and a container of another class throws ClassCastException.
        switch (kind) {
            case 0:
            return (ExploreHeaderView) container;
            case 1:
            return (LinearLayout) container;
            case 2:
            return (LinearLayout) container;
            case 3:
            return (WatermarkEditAuthorDialogView) container;
            default:
            return (ShiciTitleSelectorView) container;
        }
    }
}
