/*
 * Keeps the same kind of suspended state as the common note continuation, but for
 * GenshinNoteWidget.viewForCommon. The iterator, bindings, container and GenshinAllaRia fields let
 * the call continue, and each resume re-enters viewForCommon with this object as its continuation.
 */
package app.allaria;

import android.widget.LinearLayout;

import io.belvinor.android.box.data.GenshinAllaRia;
import io.belvinor.android.box.widget.genshin.GenshinNoteWidget;

import java.util.Iterator;

import app.ui.binding.GenshinNoteBinding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonNoteViewContinuationLegacy extends ContinuationImpl {

    public Iterator iterator;

    public GenshinNoteBinding noteSection;

    public GenshinNoteWidget sourceWidget;

    public LinearLayout container;

    public GenshinAllaRia allaRia;

    public Object result;

    public int suspendFlags;

    public GenshinNoteBinding section;

    public final GenshinNoteWidget widget;

    public CommonNoteViewContinuationLegacy(GenshinNoteWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is added on top of the current label, so a label of 1 becomes 0x80000001.
        suspendFlags |= 0x80000000;
        // Only this object carries state into the call; the other arguments are null or false.
        return widget.viewForCommon(null, null, false, this);
    }
}
