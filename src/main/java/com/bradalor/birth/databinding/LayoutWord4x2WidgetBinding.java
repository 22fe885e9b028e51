package com.bradalor.birth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.layout_word4x2_widget: one field per view with an id in that layout.
 */
public final class LayoutWord4x2WidgetBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvWord;

    @NonNull
    public final android.widget.TextView tvSymbol;

    @NonNull
    public final android.widget.TextView tvExplain;

    @NonNull
    public final android.widget.TextView tvExample;

    private LayoutWord4x2WidgetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvWord, @NonNull android.widget.TextView tvSymbol, @NonNull android.widget.TextView tvExplain, @NonNull android.widget.TextView tvExample) {
        this.rootView = rootView;
        this.tvWord = tvWord;
        this.tvSymbol = tvSymbol;
        this.tvExplain = tvExplain;
        this.tvExample = tvExample;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWord4x2WidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWord4x2WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_word4x2_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_word4x2_widget; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutWord4x2WidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvWord;
            android.widget.TextView tvWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }
            id = R.id.tvSymbol;
            android.widget.TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.tvExplain;
            android.widget.TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvExplain == null) {
                break missingId;
            }
            id = R.id.tvExample;
            android.widget.TextView tvExample = ViewBindings.findChildViewById(rootView, id);
            if (tvExample == null) {
                break missingId;
            }
            return new LayoutWord4x2WidgetBinding((android.widget.LinearLayout) rootView, tvWord, tvSymbol, tvExplain, tvExample);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
