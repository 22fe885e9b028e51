package io.belvinor.android.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.fragment_my_widget: one field per view with an id in that layout.
 */
public final class FragmentMyWidgetBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout layEmpty;

    @NonNull
    public final android.widget.TextView tvGoExplore;

    private FragmentMyWidgetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.LinearLayout layEmpty, @NonNull android.widget.TextView tvGoExplore) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.layEmpty = layEmpty;
        this.tvGoExplore = tvGoExplore;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_my_widget; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentMyWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.layEmpty;
            android.widget.LinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layEmpty == null) {
                break missingId;
            }
            id = R.id.tvGoExplore;
            android.widget.TextView tvGoExplore = ViewBindings.findChildViewById(rootView, id);
            if (tvGoExplore == null) {
                break missingId;
            }
            return new FragmentMyWidgetBinding((android.widget.LinearLayout) rootView, recyclerView, layEmpty, tvGoExplore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
