/*
 * Holds typed references to the views of the common widget layout so callers can reach them
 * without repeated id lookups. The static inflate method builds the view tree and optionally
 * attaches it to a parent. It then looks up each required child by id in a fixed order and passes
 * the found views to the constructor. The inflated root becomes rootLayout, which getRoot returns.
 * A failed lookup ends the sequence with a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

public final class CommonWidgetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView goExploreText;

    @NonNull
    public final TextView toolbarTitleText;

    /**
     * Assigns each argument to its field without checks; inflate, the caller shown here, passes
     * only views it has already found non-null.
     */
    public CommonWidgetBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull LinearLayout emptyLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar,
        @NonNull TextView confirmText,
        @NonNull TextView goExploreText,
        @NonNull TextView toolbarTitleText) {
        this.rootLayout = rootLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.confirmText = confirmText;
        this.goExploreText = goExploreText;
        this.toolbarTitleText = toolbarTitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the inflated root, which inflate casts to ConstraintLayout; it is attached to a
        // parent only when inflate was called with attachToParent true.
        return rootLayout;
    }

    @NonNull
    public static CommonWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the layout's own root rather than
        // parent, while parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.fragment_common_widget, parent, false);
        // The view is added by hand because the inflate call above never attaches it; on this
        // branch parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every required child must be present; otherwise the first missing id is reported.
        int id;
        // id is assigned before each lookup so that, after a break, it still holds the id that
        // failed; for example, if recyclerView is absent, id equals R.id.recyclerView and the
        // message names that resource.
        missingId: {
            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(root, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.layEmpty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(root, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView confirmText = ViewBindings.findChildViewById(root, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(root, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvGoExplore;
            TextView goExploreText = ViewBindings.findChildViewById(root, id);
            if (goExploreText == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            TextView toolbarTitleText = ViewBindings.findChildViewById(root, id);
            if (toolbarTitleText == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view; the cast requires the layout's
            // root to be a ConstraintLayout, otherwise a ClassCastException is thrown here.
            return new CommonWidgetBinding((ConstraintLayout) root, emptyLayout, recyclerView,
                    toolbar, confirmText, goExploreText, toolbarTitleText);
        }
        // Runs only after a break; getResourceName turns the numeric id into its full resource
        // name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
