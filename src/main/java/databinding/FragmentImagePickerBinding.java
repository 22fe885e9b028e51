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
 * View binding for R.layout.fragment_image_picker: one field per view with an id in that layout.
 */
public final class FragmentImagePickerBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View LayoutInflater;

    @NonNull
    public final android.view.View View;

    @NonNull
    public final android.view.View ViewGroup;

    @NonNull
    public final android.view.View topMenuView;

    private FragmentImagePickerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View LayoutInflater, @NonNull android.view.View View, @NonNull android.view.View ViewGroup, @NonNull android.view.View topMenuView) {
        this.rootView = rootView;
        this.LayoutInflater = LayoutInflater;
        this.View = View;
        this.ViewGroup = ViewGroup;
        this.topMenuView = topMenuView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_image_picker; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentImagePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.LayoutInflater;
            android.view.View LayoutInflater = ViewBindings.findChildViewById(rootView, id);
            if (LayoutInflater == null) {
                break missingId;
            }
            id = R.id.View;
            android.view.View View = ViewBindings.findChildViewById(rootView, id);
            if (View == null) {
                break missingId;
            }
            id = R.id.ViewGroup;
            android.view.View ViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (ViewGroup == null) {
                break missingId;
            }
            id = R.id.topMenuView;
            android.view.View topMenuView = ViewBindings.findChildViewById(rootView, id);
            if (topMenuView == null) {
                break missingId;
            }
            return new FragmentImagePickerBinding((android.widget.LinearLayout) rootView, LayoutInflater, View, ViewGroup, topMenuView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
