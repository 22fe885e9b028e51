package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

/**
 * Binding for R.layout.layout_alert_window_dynamic_notification: the notification island, a
 * container with the app image, small icon, title, content and time, rooted in a FrameLayout.
 */
public final class NotificationIslandBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final ConstraintLayout layContainer;
    public final Group groupView;
    public final ImageView ivImage;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvTime;

    private NotificationIslandBinding(FrameLayout rootFrame, ConstraintLayout layContainer, Group groupView,
                                      ImageView ivImage, ImageView ivIcon, TextView tvTitle,
                                      TextView tvContent, TextView tvTime) {
        this.rootFrame = rootFrame;
        this.layContainer = layContainer;
        this.groupView = groupView;
        this.ivImage = ivImage;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    /** Fails like generated binding code, naming the first required id that is absent. */
    public static NotificationIslandBinding bind(View root) {
        int id = R.id.layContainer;
        ConstraintLayout layContainer = ViewBindings.findChildViewById(root, id);
        if (layContainer != null) {
            id = R.id.groupView;
            Group groupView = ViewBindings.findChildViewById(root, id);
            if (groupView != null) {
                id = R.id.ivImage;
                ImageView ivImage = ViewBindings.findChildViewById(root, id);
                if (ivImage != null) {
                    id = R.id.ivIcon;
                    ImageView ivIcon = ViewBindings.findChildViewById(root, id);
                    if (ivIcon != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(root, id);
                        if (tvTitle != null) {
                            id = R.id.tvContent;
                            TextView tvContent = ViewBindings.findChildViewById(root, id);
                            if (tvContent != null) {
                                id = R.id.tvTime;
                                TextView tvTime = ViewBindings.findChildViewById(root, id);
                                if (tvTime != null) {
                                    return new NotificationIslandBinding((FrameLayout) root, layContainer, groupView,
                                            ivImage, ivIcon, tvTitle, tvContent, tvTime);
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

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
