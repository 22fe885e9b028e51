package com.bradalor.birth.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view that turns each "#tag#" of its text into a tappable link. gatherLinksForText finds
 * the tags, keeps them in listOfLinks and sets the text with one clickable span per tag; a tap
 * reports the tag text, with its '#' marks, to the MMTextLinkClickListener.
 */
public class MMLinkEnabledTextView extends TextView {

    public static final Pattern hashTagsPattern = Pattern.compile("#[^#]+#");

    public final ArrayList<Hyperlink> listOfLinks = new ArrayList<Hyperlink>();

    private MMTextLinkClickListener mListener;

    public MMLinkEnabledTextView(Context context) {
        super(context);
    }

    public MMLinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMLinkEnabledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTextLinkClickListener(MMTextLinkClickListener listener) {
        mListener = listener;
    }

    public void gatherLinksForText(String text) {
        if (text == null) {
            text = "";
        }
        SpannableString linkableText = new SpannableString(text);
        listOfLinks.clear();
        Matcher matcher = hashTagsPattern.matcher(linkableText);
        while (matcher.find()) {
            Hyperlink link = new Hyperlink();
            link.textSpan = text.substring(matcher.start(), matcher.end());
            link.start = matcher.start();
            link.end = matcher.end();
            link.span = new InternalURLSpan(link.textSpan);
            listOfLinks.add(link);
        }
        for (Hyperlink link : listOfLinks) {
            if (link.end <= linkableText.length()) {
                linkableText.setSpan(link.span, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(linkableText);
    }

    private class InternalURLSpan extends ClickableSpan {
        private final String clickedString;

        InternalURLSpan(String clickedString) {
            this.clickedString = clickedString;
        }

        @Override
        public void onClick(View textView) {
            if (mListener != null) {
                mListener.onTextLinkClick(textView, clickedString);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /** One tag found in the text: its characters and where they stand. */
    public static class Hyperlink {
        String textSpan;
        InternalURLSpan span;
        int start;
        int end;
    }
}
