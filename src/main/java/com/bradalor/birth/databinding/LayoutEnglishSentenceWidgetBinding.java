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
 * View binding for R.layout.layout_english_sentence_widget: one field per view with an id in that layout.
 */
public final class LayoutEnglishSentenceWidgetBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView content;

    @NonNull
    public final android.widget.FrameLayout layContainer;

    @NonNull
    public final android.widget.TextView tvWidgetName;

    @NonNull
    public final android.widget.TextView tvDayOfMonth;

    @NonNull
    public final android.widget.TextView tvYearAndMonth;

    @NonNull
    public final android.widget.TextView tvEnglishContent;

    @NonNull
    public final android.widget.TextView tvChineseContent;

    @NonNull
    public final android.widget.TextView tvAuthor;

    private LayoutEnglishSentenceWidgetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView content, @NonNull android.widget.FrameLayout layContainer, @NonNull android.widget.TextView tvWidgetName, @NonNull android.widget.TextView tvDayOfMonth, @NonNull android.widget.TextView tvYearAndMonth, @NonNull android.widget.TextView tvEnglishContent, @NonNull android.widget.TextView tvChineseContent, @NonNull android.widget.TextView tvAuthor) {
        this.rootView = rootView;
        this.content = content;
        this.layContainer = layContainer;
        this.tvWidgetName = tvWidgetName;
        this.tvDayOfMonth = tvDayOfMonth;
        this.tvYearAndMonth = tvYearAndMonth;
        this.tvEnglishContent = tvEnglishContent;
        this.tvChineseContent = tvChineseContent;
        this.tvAuthor = tvAuthor;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEnglishSentenceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEnglishSentenceWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_english_sentence_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_english_sentence_widget; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutEnglishSentenceWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            android.widget.ImageView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.layContainer;
            android.widget.FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
            if (layContainer == null) {
                break missingId;
            }
            id = R.id.tvWidgetName;
            android.widget.TextView tvWidgetName = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetName == null) {
                break missingId;
            }
            id = R.id.tvDayOfMonth;
            android.widget.TextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOfMonth == null) {
                break missingId;
            }
            id = R.id.tvYearAndMonth;
            android.widget.TextView tvYearAndMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvYearAndMonth == null) {
                break missingId;
            }
            id = R.id.tvEnglishContent;
            android.widget.TextView tvEnglishContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEnglishContent == null) {
                break missingId;
            }
            id = R.id.tvChineseContent;
            android.widget.TextView tvChineseContent = ViewBindings.findChildViewById(rootView, id);
            if (tvChineseContent == null) {
                break missingId;
            }
            id = R.id.tvAuthor;
            android.widget.TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }
            return new LayoutEnglishSentenceWidgetBinding((android.widget.LinearLayout) rootView, content, layContainer, tvWidgetName, tvDayOfMonth, tvYearAndMonth, tvEnglishContent, tvChineseContent, tvAuthor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
