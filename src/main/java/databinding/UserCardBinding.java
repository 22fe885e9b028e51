package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.user_card: one field per view with an id in that layout.
 */
public final class UserCardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View UserManager;

    @NonNull
    public final android.view.View CancelUserDialogView;

    @NonNull
    public final android.view.View EditProfileTopMenuView;

    @NonNull
    public final android.view.View isVip;

    private UserCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View UserManager, @NonNull android.view.View CancelUserDialogView, @NonNull android.view.View EditProfileTopMenuView, @NonNull android.view.View isVip) {
        this.rootView = rootView;
        this.UserManager = UserManager;
        this.CancelUserDialogView = CancelUserDialogView;
        this.EditProfileTopMenuView = EditProfileTopMenuView;
        this.isVip = isVip;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.user_card; throws when a view with one of its ids is missing. */
    @NonNull
    public static UserCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.UserManager;
            android.view.View UserManager = ViewBindings.findChildViewById(rootView, id);
            if (UserManager == null) {
                break missingId;
            }
            id = R.id.CancelUserDialogView;
            android.view.View CancelUserDialogView = ViewBindings.findChildViewById(rootView, id);
            if (CancelUserDialogView == null) {
                break missingId;
            }
            id = R.id.EditProfileTopMenuView;
            android.view.View EditProfileTopMenuView = ViewBindings.findChildViewById(rootView, id);
            if (EditProfileTopMenuView == null) {
                break missingId;
            }
            id = R.id.isVip;
            android.view.View isVip = ViewBindings.findChildViewById(rootView, id);
            if (isVip == null) {
                break missingId;
            }
            return new UserCardBinding((android.widget.LinearLayout) rootView, UserManager, CancelUserDialogView, EditProfileTopMenuView, isVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
