/*
 * Keeps the locals of CommonGenshinNoteWidget.viewForCommon while it is suspended, including an
 * iterator, two note bindings, a LinearLayout and GenshinAllaRia data. Each resume stores the
 * incoming value in result and calls viewForCommon again with this object as its continuation.
 */
package app.allaria;

import android.widget.LinearLayout;

import io.belvinor.android.box.data.GenshinAllaRia;
import io.belvinor.android.box.widget.genshin.CommonGenshinNoteWidget;

import java.util.Iterator;

import app.ui.binding.GenshinNoteBinding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommonNoteViewContinuation extends ContinuationImpl {

    public Iterator iterator;

    public GenshinNoteBinding noteSection;

    public CommonGenshinNoteWidget sourceWidget;

    public LinearLayout container;

    public GenshinAllaRia allaRia;

    public Object result;

    public int suspendFlags;

    public GenshinNoteBinding section;

    public final CommonGenshinNoteWidget widget;

    public CommonNoteViewContinuation(CommonGenshinNoteWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The OR leaves the existing label bits in place and only adds the sign bit, which flags
        // this entry as a resume.
        suspendFlags |= 0x80000000;
        // Every value argument is null or false, so anything the resumed call needs has to be in
        // this object's fields.
        return widget.viewForCommon(null, null, false, this);
    }
}
