/*
 * Binds a profile edit screen that reuses other bindings: two AccountItemBinding fields and a
 * SentenceWidgetBinding. Alongside them are a ProfileTextInputLayout, a RecyclerView and a title
 * TextView, all under a ConstraintLayout root. getRoot returns only rootLayout, and the nested
 * bindings are reached through their fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.widget.ProfileTextInputLayout;

public final class ProfileEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AccountItemBinding firstProfileItem;

    @NonNull
    public final SentenceWidgetBinding sectionView;

    @NonNull
    public final AccountItemBinding secondProfileItem;

    @NonNull
    public final ProfileTextInputLayout inputLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * firstProfileItem and secondProfileItem share a type, so passing them in swapped order
     * compiles. The nested bindings must already exist when this constructor runs, because it
     * stores the binding objects themselves rather than their views.
     */
    public ProfileEditBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AccountItemBinding firstProfileItem, @NonNull SentenceWidgetBinding sectionView,
            @NonNull AccountItemBinding secondProfileItem,
            @NonNull ProfileTextInputLayout inputLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.firstProfileItem = firstProfileItem;
        this.sectionView = sectionView;
        this.secondProfileItem = secondProfileItem;
        this.inputLayout = inputLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
