/*
 * Function that casts its input to HomeOperateDialogInfo and returns the Integer that
 * PriorityPropertyReference gives for it.
 */
package app.dispatch3;

import io.belvinor.android.box.data.HomeOperateDialogInfo;
import java.util.function.Function;

public final class IntegerMapper implements Function {
    @Override
    public final Object apply(final Object o) {
        return (Integer) PriorityPropertyReference.INSTANCE.invoke((HomeOperateDialogInfo) o);
    }
}
