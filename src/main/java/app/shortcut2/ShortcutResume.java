/*
 * A suspension frame for ShortcutIconCreator.createShortcut$app. The saved slots and label carry
 * its state across suspensions. invokeSuspend stores the resumed value, sets label's sign bit to
 * mark a resumption, and re-enters createShortcut$app with this frame.
 */
package app.shortcut2;

import io.belvinor.android.box.util.shortcut.ShortcutIconCreator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortcutResume extends ContinuationImpl {
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object savedD;
    public final ShortcutIconCreator creator;
    public int label;
    public Object result;

    public ShortcutResume(ShortcutIconCreator creator, ContinuationImpl continuationFrame) {
        super(continuationFrame);
        this.creator = creator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.creator.createShortcut$app(null, null, this);
    }
}
