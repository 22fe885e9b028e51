/*
 * Keeps the ImageView and ExpeditionItemBinding that CommonGenshinNoteWidget.createRoleView needs
 * while it is suspended. Each resume stores the incoming value and calls createRoleView again with
 * this object.
 */
package app.allaria;

import android.widget.ImageView;

import io.belvinor.android.box.widget.genshin.CommonGenshinNoteWidget;

import app.ui.binding.ExpeditionItemBinding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoleViewContinuation extends ContinuationImpl {

    public int suspendFlags;

    public ImageView avatarView;

    public ExpeditionItemBinding roleInfo;

    public Object result;

    public final CommonGenshinNoteWidget widget;

    public RoleViewContinuation(CommonGenshinNoteWidget widget, Continuation continuation) {
        super(continuation);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Adds the resume flag in the sign bit; a label of 1 becomes 0x80000001.
        suspendFlags |= 0x80000000;
        // The null first argument is why the role data has to come from the roleInfo field.
        return widget.createRoleView(null, this);
    }
}
