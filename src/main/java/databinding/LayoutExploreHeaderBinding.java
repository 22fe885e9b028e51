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
 * View binding for R.layout.layout_explore_header. The views are listed in the order the binding inflaters pass them.
 */
public final class LayoutExploreHeaderBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.ImageView ivRecommend;

    @NonNull
    public final android.widget.LinearLayout layMySubscribeWidget;

    @NonNull
    public final com.lihang.ShadowLayout layRecommend;

    @NonNull
    public final android.widget.LinearLayout laySearch;

    @NonNull
    public final databinding.LayoutExploreHeaderTopContentBinding layTopContent;

    public LayoutExploreHeaderBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView ivRecommend, @NonNull android.widget.LinearLayout layMySubscribeWidget, @NonNull com.lihang.ShadowLayout layRecommend, @NonNull android.widget.LinearLayout laySearch, @NonNull databinding.LayoutExploreHeaderTopContentBinding layTopContent) {
        this.rootView = rootView;
        this.ivRecommend = ivRecommend;
        this.layMySubscribeWidget = layMySubscribeWidget;
        this.layRecommend = layRecommend;
        this.laySearch = laySearch;
        this.layTopContent = layTopContent;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

}
