/*
 * Binds several unrelated layouts through one ViewBinding class that keeps a root and up to three
 * child views, with variant telling getRoot which class to cast the root to. The inflate factory
 * builds the floating promotion layout itself, checks its required children and returns a
 * variant-2 binding. The other constructors wrap views built elsewhere and either fix their
 * variant or take it from the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bradalor.birth.R;

import io.belvinor.android.box.ui.dialog.HomeWidgetKitGiveUpDialogView;
import io.belvinor.android.box.ui.dialog.PermissionDialogView;
import io.belvinor.android.box.ui.dialog.UserStarCommentsDialogView;
import io.belvinor.android.box.view.DragVerticalView;

public final class FloatWindowPromotionBinding implements ViewBinding {
    /**
     * The meaning of first, second and third view depends on the constructor. In the binding from
     * inflate they are the btnGet TextView, the layContainer LinearLayout and the tvAmount
     * TextView.
     */
    public final View firstView;
    public final ViewGroup rootView;
    public final View secondView;
    public final View thirdView;
    public final int variant;

    public FloatWindowPromotionBinding(UserStarCommentsDialogView userStarCommentsDialogView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView, TextView textView2, TextView textView3) {
        this.variant = 1;
        this.rootView = userStarCommentsDialogView;
        this.firstView = textView;
        this.secondView = textView2;
        this.thirdView = textView3;
    }

    /**
     * Keeps the first, second and fourth TextViews; both LinearLayouts and the third TextView are
     * not stored.
     */
    public FloatWindowPromotionBinding(HomeWidgetKitGiveUpDialogView homeWidgetKitGiveUpDialogView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 5;
        this.rootView = homeWidgetKitGiveUpDialogView;
        this.firstView = textView;
        this.secondView = textView2;
        this.thirdView = textView4;
    }

    public FloatWindowPromotionBinding(ConstraintLayout constraintLayout, TextView textView, EditText editText, EditText editText2, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView2) {
        this.variant = 3;
        this.rootView = constraintLayout;
        this.firstView = textView;
        this.secondView = editText;
        this.thirdView = editText2;
    }

    /**
     * The variant comes from the caller. inflate uses this form with 2 and a DragVerticalView
     * root, so DragVerticalView must be a FrameLayout for the call to compile.
     */
    public FloatWindowPromotionBinding(FrameLayout frameLayout, View view, View view2, View view3, int i) {
        this.variant = i;
        this.rootView = frameLayout;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
    }

    public FloatWindowPromotionBinding(PermissionDialogView permissionDialogView, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3) {
        this.variant = 4;
        this.rootView = permissionDialogView;
        this.firstView = textView;
        this.secondView = textView2;
        this.thirdView = textView3;
    }

    public static FloatWindowPromotionBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the result is the layout's own root,
        // not attached to any parent.
        View inflate = layoutInflater.inflate(R.layout.layout_float_window_promotion, null, false);
        // i always holds the ID being looked up. When a lookup returns null, the exception names
        // that first missing view, and the later lookups never run.
        int i = R.id.btnGet;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnGet);
        if (textView != null) {
            i = R.id.layContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layContainer);
            if (linearLayout != null) {
                i = R.id.lottie;
                // The Lottie view is only checked for presence; no field keeps it.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie);
                if (lottieAnimationView != null) {
                    i = R.id.tvAmount;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAmount);
                    if (textView2 != null) {
                        // The root is cast to DragVerticalView here, and getRoot's variant-2 case
                        // casts it back the same way.
                        return new FloatWindowPromotionBinding((DragVerticalView) inflate, textView, linearLayout, textView2, 2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (FrameLayout) this.rootView;
            case 1:
                return (UserStarCommentsDialogView) this.rootView;
            case 2:
                return (DragVerticalView) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (PermissionDialogView) this.rootView;
            // Any variant outside 0 to 4, including the 5 set by the give-up dialog constructor,
            // casts to HomeWidgetKitGiveUpDialogView.
            default:
                return (HomeWidgetKitGiveUpDialogView) this.rootView;
        }
    }
}
