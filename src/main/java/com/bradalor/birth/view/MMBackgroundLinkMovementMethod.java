package com.bradalor.birth.view;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that shades the pressed link's background while the finger is down, then
 * lets LinkMovementMethod deliver the click. Touches outside any link are not consumed, so the
 * row under the text still gets them.
 */
public class MMBackgroundLinkMovementMethod extends LinkMovementMethod {

    private static MMBackgroundLinkMovementMethod sInstance;

    private final BackgroundColorSpan pressedSpan = new BackgroundColorSpan(Color.parseColor("#33000000"));

    public static MMBackgroundLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MMBackgroundLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                buffer.removeSpan(pressedSpan);
                Selection.removeSelection(buffer);
                return false;
            }
            if (action == MotionEvent.ACTION_DOWN) {
                buffer.setSpan(pressedSpan, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                buffer.removeSpan(pressedSpan);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            buffer.removeSpan(pressedSpan);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
