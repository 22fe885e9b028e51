/*
 * A footer view built in code. It inflates its layout into itself, checks that the layout holds an
 * image child and a text child, and makes the whole footer clickable through an ActionHandler.
 */
package io.belvinor.android.box.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.birth.action.ActionHandler;
import app.widget4.AppUtils;

import com.bradalor.birth.R;

@StabilityInferred(parameters = 0)
public final class CommonFooterView extends ConstraintLayout {
    public static final int $stable = 0;

    public CommonFooterView(Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.layout_common_footer, this);
        // Make sure the inflated layout holds the required child views
        int missingId = R.id.ivImage;
        if ((ImageView) ViewBindings.findChildViewById(this, R.id.ivImage) != null) {
            missingId = R.id.tvText;
            if ((TextView) ViewBindings.findChildViewById(this, R.id.tvText) != null) {
                // The click action is attached only after both children are found, and the early
                // return skips the throw below.
                AppUtils.setClickAction(this, new ActionHandler(context, 8));
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
