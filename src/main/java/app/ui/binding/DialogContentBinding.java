/*
 * Serves as one ViewBinding type for many dialog and page layouts. Each constructor records a root
 * view, one child view and a variant number, and getRoot casts the root back to the concrete type
 * that variant stands for. Some constructors set a fixed variant themselves; the rest take it from
 * the caller, who must pass the number that matches the root's real class. Only the root and one
 * child are kept, and every other view argument is dropped once the constructor returns.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.birth.clock.DeathClock;
import io.belvinor.android.box.ui.dialog.AgreementDialogView;
import io.belvinor.android.box.ui.dialog.ShortcutPermissionDialogView;
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackDialogView;
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackForOfficialDialogView;
import io.belvinor.android.box.ui.dialog.WidgetAddTutorialDialogView;
import io.belvinor.android.box.ui.photo.domain.VelroZaShareOrImportDialogView;
import io.belvinor.android.box.ui.photo.domain.ContributeTypeSelectDialogView;
import io.belvinor.android.box.ui.user.CancelUserDialogView;
import io.belvinor.android.box.ui.vip.ui.SubscriptionContinuousProtocolDialogView;
import io.belvinor.android.box.ui.vip.widget.TrialVipDialogView;
import io.belvinor.android.box.view.CustomCheckBox;

public final class DialogContentBinding implements ViewBinding {
    /**
     * Kept as a plain View; its concrete class must agree with variant or getRoot throws
     * ClassCastException.
     */
    public final View rootView;
    /**
     * The single child kept from the constructor's arguments; which argument becomes the child
     * differs per constructor.
     */
    public final View childView;
    /**
     * Selects the cast in getRoot. Values 0 to 19 have their own cases, and any other value is
     * treated as a FrameLayout root.
     */
    public final int variant;

    public DialogContentBinding(View view, View view2, int i) {
        this.variant = i;
        this.rootView = view;
        this.childView = view2;
    }

    /**
     * Keeps viewGroup2 as the child; view and view2 are accepted but not stored.
     */
    public DialogContentBinding(ViewGroup viewGroup, View view, View view2, ViewGroup viewGroup2, int i) {
        this.variant = i;
        this.rootView = viewGroup;
        this.childView = viewGroup2;
    }

    public DialogContentBinding(ViewGroup viewGroup, View view, TextView textView, int i) {
        this.variant = i;
        this.rootView = viewGroup;
        this.childView = view;
    }

    /**
     * Keeps the first TextView as the child; view and textView2 are not stored.
     */
    public DialogContentBinding(ConstraintLayout constraintLayout, TextView textView, View view, TextView textView2, int i) {
        this.variant = i;
        this.rootView = constraintLayout;
        this.childView = textView;
    }

    /**
     * Always variant 5, whose getRoot case casts to FrameLayout, the type of the root taken here.
     * The Group is kept as the child.
     */
    public DialogContentBinding(FrameLayout frameLayout, Group group, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        this.variant = 5;
        this.rootView = frameLayout;
        this.childView = group;
    }

    /**
     * Keeps the third TextView as the child, not the first two.
     */
    public DialogContentBinding(ViewGroup viewGroup, TextView textView, TextView textView2, View view, TextView textView3, int i) {
        this.variant = i;
        this.rootView = viewGroup;
        this.childView = textView3;
    }

    public DialogContentBinding(ShortcutPermissionDialogView shortcutPermissionDialogView, TextView textView, TextView textView2) {
        this.variant = 16;
        this.rootView = shortcutPermissionDialogView;
        this.childView = textView2;
    }

    public DialogContentBinding(SubscriptionContinuousProtocolDialogView subscriptionContinuousProtocolDialogView, CustomCheckBox customCheckBox, ImageView imageView, ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.variant = 17;
        this.rootView = subscriptionContinuousProtocolDialogView;
        this.childView = customCheckBox;
    }

    public DialogContentBinding(CancelUserDialogView cancelUserDialogView, TextView textView, TextView textView2, CheckBox checkBox, TextView textView3, TextView textView4) {
        this.variant = 14;
        this.rootView = cancelUserDialogView;
        this.childView = checkBox;
    }

    public DialogContentBinding(VelroZaShareOrImportDialogView velroZaShareOrImportDialogView, EditText editText, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 13;
        this.rootView = velroZaShareOrImportDialogView;
        this.childView = editText;
    }

    @Override
    public final View getRoot() {
        // The case must match the class passed at construction. A binding built with variant 7
        // returns its root as a RecyclerView, and if that root is really a FrameLayout the cast
        // throws ClassCastException. Variants 1, 5, 6, 9 and the default all share the FrameLayout
        // cast.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (FrameLayout) this.rootView;
            case 2:
                return (DeathClock) this.rootView;
            case 3:
                return (UserCommentsFeedbackDialogView) this.rootView;
            case 4:
                return (UserCommentsFeedbackForOfficialDialogView) this.rootView;
            case 5:
                return (FrameLayout) this.rootView;
            case 6:
                return (FrameLayout) this.rootView;
            case 7:
                return (RecyclerView) this.rootView;
            case 8:
                return (LinearLayout) this.rootView;
            case 9:
                return (FrameLayout) this.rootView;
            case 10:
                return (LinearLayout) this.rootView;
            case 11:
                return (AgreementDialogView) this.rootView;
            case 12:
                return (ContributeTypeSelectDialogView) this.rootView;
            case 13:
                return (VelroZaShareOrImportDialogView) this.rootView;
            case 14:
                return (CancelUserDialogView) this.rootView;
            case 15:
                return (ConstraintLayout) this.rootView;
            case 16:
                return (ShortcutPermissionDialogView) this.rootView;
            case 17:
                return (SubscriptionContinuousProtocolDialogView) this.rootView;
            case 18:
                return (TrialVipDialogView) this.rootView;
            case 19:
                return (WidgetAddTutorialDialogView) this.rootView;
            default:
                return (FrameLayout) this.rootView;
        }
    }
}
