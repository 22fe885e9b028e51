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
 * View binding for R.layout.fragment_widget_edit: one field per view with an id in that layout.
 */
public final class FragmentWidgetEditBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View size;

    @NonNull
    public final android.view.View pattern;

    @NonNull
    public final android.view.View selector;

    @NonNull
    public final android.view.View actionText;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    @NonNull
    public final android.view.View secondSelector;

    @NonNull
    public final android.view.View thirdSelector;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.view.View linearLayout;

    @NonNull
    public final android.view.View titleText;

    @NonNull
    public final android.view.View subtitleText;

    @NonNull
    public final android.view.View bottomLayout;

    @NonNull
    public final android.view.View shadowLayout;

    @NonNull
    public final android.view.View secondShadowLayout;

    @NonNull
    public final android.view.View defaultOptionLayout;

    @NonNull
    public final android.view.View topLayout;

    @NonNull
    public final android.widget.CheckBox secondCheckBox;

    @NonNull
    public final android.widget.CheckBox checkBox;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    private FragmentWidgetEditBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View size, @NonNull android.view.View pattern, @NonNull android.view.View selector, @NonNull android.view.View actionText, @NonNull android.widget.FrameLayout rootLayout, @NonNull android.view.View secondSelector, @NonNull android.view.View thirdSelector, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.view.View linearLayout, @NonNull android.view.View titleText, @NonNull android.view.View subtitleText, @NonNull android.view.View bottomLayout, @NonNull android.view.View shadowLayout, @NonNull android.view.View secondShadowLayout, @NonNull android.view.View defaultOptionLayout, @NonNull android.view.View topLayout, @NonNull android.widget.CheckBox secondCheckBox, @NonNull android.widget.CheckBox checkBox, @NonNull androidx.compose.ui.platform.ComposeView composeView) {
        this.rootView = rootView;
        this.size = size;
        this.pattern = pattern;
        this.selector = selector;
        this.actionText = actionText;
        this.rootLayout = rootLayout;
        this.secondSelector = secondSelector;
        this.thirdSelector = thirdSelector;
        this.toolbar = toolbar;
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomLayout = bottomLayout;
        this.shadowLayout = shadowLayout;
        this.secondShadowLayout = secondShadowLayout;
        this.defaultOptionLayout = defaultOptionLayout;
        this.topLayout = topLayout;
        this.secondCheckBox = secondCheckBox;
        this.checkBox = checkBox;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWidgetEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWidgetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_widget_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.fragment_widget_edit; throws when a view with one of its ids is missing. */
    @NonNull
    public static FragmentWidgetEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.size;
            android.view.View size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }
            id = R.id.pattern;
            android.view.View pattern = ViewBindings.findChildViewById(rootView, id);
            if (pattern == null) {
                break missingId;
            }
            id = R.id.selector;
            android.view.View selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }
            id = R.id.actionText;
            android.view.View actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.rootLayout;
            android.widget.FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.secondSelector;
            android.view.View secondSelector = ViewBindings.findChildViewById(rootView, id);
            if (secondSelector == null) {
                break missingId;
            }
            id = R.id.thirdSelector;
            android.view.View thirdSelector = ViewBindings.findChildViewById(rootView, id);
            if (thirdSelector == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            android.view.View linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            android.view.View titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            android.view.View subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.bottomLayout;
            android.view.View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.shadowLayout;
            android.view.View shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }
            id = R.id.secondShadowLayout;
            android.view.View secondShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondShadowLayout == null) {
                break missingId;
            }
            id = R.id.defaultOptionLayout;
            android.view.View defaultOptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultOptionLayout == null) {
                break missingId;
            }
            id = R.id.topLayout;
            android.view.View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.secondCheckBox;
            android.widget.CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }
            id = R.id.checkBox;
            android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.composeView;
            androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            return new FragmentWidgetEditBinding((android.widget.LinearLayout) rootView, size, pattern, selector, actionText, rootLayout, secondSelector, thirdSelector, toolbar, linearLayout, titleText, subtitleText, bottomLayout, shadowLayout, secondShadowLayout, defaultOptionLayout, topLayout, secondCheckBox, checkBox, composeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
