/*
 * Inflates the exception layout without a parent and checks that its two required children exist.
 * It then returns a binding that exposes the root and the content text view. inflate is the route
 * from resources, while the public constructor wraps views the caller already holds and lets the
 * caller choose kind. A missing child ends inflate with an exception that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

/**
 * A view binding class.
 */
public final class DistanceExceptionBinding implements ViewBinding {
    // Layout variant; every variant returns the same root.
    public final int kind;

    public final ConstraintLayout rootLayout;

    public final TextView contentText;

    /**
     * kind is stored as given, and getRoot returns rootLayout for every value, including 0.
     */
    public DistanceExceptionBinding(ConstraintLayout rootLayout, TextView contentText, int kind) {
        this.kind = kind;

        this.rootLayout = rootLayout;

        this.contentText = contentText;
    }

    public static DistanceExceptionBinding inflate(LayoutInflater inflater) {

        // A null parent with attachToRoot false means the root gets no LayoutParams from a
        // container and is not attached, so the caller must add it to a parent.
        View rootView = inflater.inflate(R.layout.layout_distance_exception, null, false);
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // absent.
        int id;
        missingId:
        {
            // The image view must exist for inflate to succeed, although it is not passed to the
            // constructor.
            id = R.id.ivException;
            ImageView ivException = ViewBindings.findChildViewById(rootView, id);
            if (ivException == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. inflate always
            // produces kind 0.
            return new DistanceExceptionBinding((ConstraintLayout) rootView, tvContent, 0);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
