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
 * View binding for R.layout.layout_explore_header_top_content. The views are listed in the order the binding inflaters pass them.
 */
public final class LayoutExploreHeaderTopContentBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout layBluetoothHeadset;

    @NonNull
    public final android.widget.LinearLayout layZenteNix;

    @NonNull
    public final android.widget.LinearLayout layJoinBeta;

    @NonNull
    public final android.widget.LinearLayout layTopContent;

    @NonNull
    public final android.widget.LinearLayout layStandby;

    @NonNull
    public final android.widget.LinearLayout layWidgetHelperForNew;

    public LayoutExploreHeaderTopContentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout layBluetoothHeadset, @NonNull android.widget.LinearLayout layZenteNix, @NonNull android.widget.LinearLayout layJoinBeta, @NonNull android.widget.LinearLayout layTopContent, @NonNull android.widget.LinearLayout layStandby, @NonNull android.widget.LinearLayout layWidgetHelperForNew) {
        this.rootView = rootView;
        this.layBluetoothHeadset = layBluetoothHeadset;
        this.layZenteNix = layZenteNix;
        this.layJoinBeta = layJoinBeta;
        this.layTopContent = layTopContent;
        this.layStandby = layStandby;
        this.layWidgetHelperForNew = layWidgetHelperForNew;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutExploreHeaderTopContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutExploreHeaderTopContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_explore_header_top_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_explore_header_top_content; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutExploreHeaderTopContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layBluetoothHeadset;
            android.widget.LinearLayout layBluetoothHeadset = ViewBindings.findChildViewById(rootView, id);
            if (layBluetoothHeadset == null) {
                break missingId;
            }
            id = R.id.layZenteNix;
            android.widget.LinearLayout layZenteNix = ViewBindings.findChildViewById(rootView, id);
            if (layZenteNix == null) {
                break missingId;
            }
            id = R.id.layJoinBeta;
            android.widget.LinearLayout layJoinBeta = ViewBindings.findChildViewById(rootView, id);
            if (layJoinBeta == null) {
                break missingId;
            }
            // The layout's root carries the layTopContent id itself.
            android.widget.LinearLayout layTopContent = (android.widget.LinearLayout) rootView;
            id = R.id.layStandby;
            android.widget.LinearLayout layStandby = ViewBindings.findChildViewById(rootView, id);
            if (layStandby == null) {
                break missingId;
            }
            id = R.id.layWidgetHelperForNew;
            android.widget.LinearLayout layWidgetHelperForNew = ViewBindings.findChildViewById(rootView, id);
            if (layWidgetHelperForNew == null) {
                break missingId;
            }
            return new LayoutExploreHeaderTopContentBinding((android.widget.LinearLayout) rootView, layBluetoothHeadset, layZenteNix, layJoinBeta, layTopContent, layStandby, layWidgetHelperForNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
