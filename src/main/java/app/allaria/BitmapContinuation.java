/*
 * Keeps the state of GenshinWidget.createBitmapFromData while it is suspended, including an
 * ImageUtils source and a widget reference, so the call can continue from the saved fields when it
 * resumes.
 */
package app.allaria;

import io.belvinor.android.box.widget.genshin.GenshinWidget;

import app.widget4.ImageUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BitmapContinuation extends ContinuationImpl {

    public ImageUtils bitmapSource;

    public Object result;

    public int suspendFlags;

    public GenshinWidget widgetRef;

    public final GenshinWidget widget;

    public BitmapContinuation(GenshinWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in the sign bit marks a resume and keeps the lower label bits, so a label of 2
        // becomes 0x80000002.
        suspendFlags |= 0x80000000;
        return widget.createBitmapFromData(null, null, null, false, this);
    }
}
