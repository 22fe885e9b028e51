/*
 * Keeps nine final view references for a profile editing screen under a ConstraintLayout root and
 * exposes that root through getRoot; the constructor sets each field once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.user.EditProfileTopMenuView;

public final class EditProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView coverView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditProfileTopMenuView topMenuView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * dividerView is the second parameter even though it is declared later among the fields.
     * rootLayout and contentLayout are both ConstraintLayouts, and avatarView and coverView are
     * both ImageViews, so swapping either pair compiles without error and binds the wrong view.
     */
    public EditProfileBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView,
            @NonNull ImageView avatarView, @NonNull ImageView coverView,
            @NonNull EditProfileTopMenuView topMenuView, @NonNull ConstraintLayout contentLayout,
            @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.contentLayout = contentLayout;
        this.topMenuView = topMenuView;
        this.toolbar = toolbar;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
