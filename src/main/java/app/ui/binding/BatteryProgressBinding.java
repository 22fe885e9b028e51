/*
 * Wraps an inflated view tree rooted at a FrameLayout and exposes five of its descendants as typed
 * final fields. The static bind method looks up each required child by id in a fixed order and
 * stops at the first one that is absent. Only when all seven lookups succeed does it build the
 * binding through the constructor, and getRoot then hands back that same FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

public final class BatteryProgressBinding implements ViewBinding {
    public final TextView batteryText;
    public final Group groupView;
    public final ImageView imageView;
    public final ConstraintLayout containerLayout;
    public final ProgressBar progressBar;
    public final FrameLayout rootFrame;

    /**
     * Stores each argument as given, with no null checks; the argument order differs from the
     * field order, with the container before the progress bar and the TextView last.
     */
    public BatteryProgressBinding(FrameLayout rootView, Group group, ImageView image,
                                   ConstraintLayout container, ProgressBar progress, TextView label) {
        this.rootFrame = rootView;
        this.groupView = group;
        this.imageView = image;
        this.containerLayout = container;
        this.progressBar = progress;
        this.batteryText = label;
    }

    public static BatteryProgressBinding bind(View root) {
        // id always holds the id currently being looked up, so a null result falls through to the
        // throw below carrying the name of that first missing view; for example, if groupView is
        // found but ivBatteryDotLeft is not, id is left at R.id.ivBatteryDotLeft.
        int id = R.id.groupView;
        Group group = (Group) ViewBindings.findChildViewById(root, R.id.groupView);
        if (group != null) {
            id = R.id.ivBatteryDotLeft;
            // findChildViewById searches the subtrees of root's children, not root itself; a view
            // of another class under this id raises ClassCastException rather than taking the null
            // path.
            ImageView ivDot = (ImageView) ViewBindings.findChildViewById(root, R.id.ivBatteryDotLeft);
            if (ivDot != null) {
                id = R.id.ivImage;
                ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.ivImage);
                if (image != null) {
                    id = R.id.layBatteryProgressLeft;
                    RelativeLayout layBatProg = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layBatteryProgressLeft);
                    if (layBatProg != null) {
                        id = R.id.layContainer;
                        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layContainer);
                        if (container != null) {
                            id = R.id.progressBattery;
                            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBattery);
                            if (progress != null) {
                                id = R.id.tvBattery;
                                TextView batteryTv = (TextView) ViewBindings.findChildViewById(root, R.id.tvBattery);
                                if (batteryTv != null) {
                                    // The root is cast to FrameLayout only here, so a root of any
                                    // other class fails with ClassCastException after every child
                                    // lookup has already succeeded.
                                    return new BatteryProgressBinding((FrameLayout) root, group, image, container, progress, batteryTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootFrame;
    }
}
