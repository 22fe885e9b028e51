package app.allaria;

import io.belvinor.android.box.widget.genshin.GenshinWidget;

import app.widget4.ImageUtils;

import o0o00OoO.OooO0o0_2;
import o0o00o00.OooO0OO_2;

/**
 * Keeps createBitmapFromData's bitmap source and widget reference across suspension points.
 */
public final class BitmapContinuation extends OooO0OO_2 {

    public ImageUtils bitmapSource;

    public Object result;

    public int suspendFlags;

    public GenshinWidget widgetRef;

    public final GenshinWidget widget;

    public BitmapContinuation(GenshinWidget widget, OooO0o0_2 continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resume of createBitmapFromData with this object.
        suspendFlags |= 0x80000000;
        return widget.createBitmapFromData(null, null, null, false, this);
    }
}
