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
 * View binding for R.layout.activity_edit_profile: one field per view with an id in that layout.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final io.belvinor.android.box.ui.user.EditProfileTopMenuView topMenu;

    private ActivityEditProfileBinding(@NonNull android.widget.LinearLayout rootView, @NonNull io.belvinor.android.box.ui.user.EditProfileTopMenuView topMenu) {
        this.rootView = rootView;
        this.topMenu = topMenu;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.activity_edit_profile; throws when a view with one of its ids is missing. */
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.topMenu;
            io.belvinor.android.box.ui.user.EditProfileTopMenuView topMenu = ViewBindings.findChildViewById(rootView, id);
            if (topMenu == null) {
                break missingId;
            }
            return new ActivityEditProfileBinding((android.widget.LinearLayout) rootView, topMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
