/*
 * Inflates the note layout into a FrameLayout supplied by the caller and checks that fifteen
 * required children exist. It returns a binding that holds the root and thirteen of those
 * children. inflate attaches the new view to the container first, then looks ids up in a fixed
 * order and leaves the labeled block at the first one missing. The local id is shared across those
 * steps, so the exception names whichever lookup failed. The public constructor only stores
 * references and does no checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

/**
 * A view binding class.
 */
public final class GenshinNoteBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LinearLayout llDiscount;

    public final LinearLayout llExpedition;

    public final LinearLayout llHomeCoin;

    public final LinearLayout llResin;

    public final LinearLayout llRoleExpeditions;

    public final LinearLayout roleAvatars;

    public final TextView tvDiscount;

    public final TextView tvException;

    public final TextView tvExpedition;

    public final TextView tvHomeCoin;

    public final TextView tvResin;

    public final TextView tvRoleExpeditions;

    public final TextView tvUpdateTime;

    /**
     * Arguments are stored one to one into fields of the same name. No null checks are made here,
     * so a caller who builds the binding directly skips the existence checks that inflate
     * performs.
     */
    public GenshinNoteBinding(
            ConstraintLayout rootLayout,
            LinearLayout llDiscount, LinearLayout llExpedition, LinearLayout llHomeCoin, LinearLayout llResin, LinearLayout llRoleExpeditions, LinearLayout roleAvatars, TextView tvDiscount, TextView tvException, TextView tvExpedition, TextView tvHomeCoin, TextView tvResin, TextView tvRoleExpeditions, TextView tvUpdateTime) {
        this.rootLayout = rootLayout;

        this.llDiscount = llDiscount;

        this.llExpedition = llExpedition;

        this.llHomeCoin = llHomeCoin;

        this.llResin = llResin;

        this.llRoleExpeditions = llRoleExpeditions;

        this.roleAvatars = roleAvatars;

        this.tvDiscount = tvDiscount;

        this.tvException = tvException;

        this.tvExpedition = tvExpedition;

        this.tvHomeCoin = tvHomeCoin;

        this.tvResin = tvResin;

        this.tvRoleExpeditions = tvRoleExpeditions;

        this.tvUpdateTime = tvUpdateTime;
    }

    public static GenshinNoteBinding inflate(LayoutInflater inflater, FrameLayout frameLayout) {

        // Passing frameLayout as the parent with attachToRoot false lets the inflater build
        // FrameLayout LayoutParams from the root's layout attributes, and leaves attaching to the
        // next line.
        View rootView = inflater.inflate(R.layout.layout_genshin_note, frameLayout, false);
        // The view is added before any lookup. If a required child is missing, the exception is
        // thrown while rootView is already a child of frameLayout.
        frameLayout.addView(rootView);
        // Tracks the id being checked. For example, if llResin is absent, the break leaves id at
        // R.id.llResin, and the message names that entry rather than an earlier one.
        int id;
        missingId:
        {
            // The image view must be present for inflate to succeed, but it is not handed to the
            // constructor.
            id = R.id.ivGenshin;
            ImageView ivGenshin = ViewBindings.findChildViewById(rootView, id);
            if (ivGenshin == null) {
                break missingId;
            }

            id = R.id.llDiscount;
            LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llDiscount == null) {
                break missingId;
            }

            id = R.id.llExpedition;
            LinearLayout llExpedition = ViewBindings.findChildViewById(rootView, id);
            if (llExpedition == null) {
                break missingId;
            }

            id = R.id.llHomeCoin;
            LinearLayout llHomeCoin = ViewBindings.findChildViewById(rootView, id);
            if (llHomeCoin == null) {
                break missingId;
            }

            id = R.id.llResin;
            LinearLayout llResin = ViewBindings.findChildViewById(rootView, id);
            if (llResin == null) {
                break missingId;
            }

            id = R.id.llRoleExpeditions;
            LinearLayout llRoleExpeditions = ViewBindings.findChildViewById(rootView, id);
            if (llRoleExpeditions == null) {
                break missingId;
            }

            id = R.id.roleAvatars;
            LinearLayout roleAvatars = ViewBindings.findChildViewById(rootView, id);
            if (roleAvatars == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tvException;
            TextView tvException = ViewBindings.findChildViewById(rootView, id);
            if (tvException == null) {
                break missingId;
            }

            id = R.id.tvExpedition;
            TextView tvExpedition = ViewBindings.findChildViewById(rootView, id);
            if (tvExpedition == null) {
                break missingId;
            }

            id = R.id.tvHomeCoin;
            TextView tvHomeCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeCoin == null) {
                break missingId;
            }

            id = R.id.tvResin;
            TextView tvResin = ViewBindings.findChildViewById(rootView, id);
            if (tvResin == null) {
                break missingId;
            }

            id = R.id.tvRoleExpeditions;
            TextView tvRoleExpeditions = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleExpeditions == null) {
                break missingId;
            }

            // tvTitle is required in the same way, yet it is not stored.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUpdateTime;
            TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. Many parameters
            // share a type, so the argument order must match the constructor exactly, because a
            // swap would still compile.
            return new GenshinNoteBinding((ConstraintLayout) rootView, llDiscount, llExpedition, llHomeCoin, llResin, llRoleExpeditions,
                    roleAvatars, tvDiscount, tvException, tvExpedition, tvHomeCoin, tvResin,
                    tvRoleExpeditions, tvUpdateTime);
        }
        // getResourceName gives the package:type/entry form of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException with this message when the layout lacks any of the
        // fifteen children.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This returns the same ConstraintLayout that inflate already added to frameLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
