/*
 * Function0 that does one of four things, chosen by kind. Kind 0 calls a Function2 with index and
 * second, and kind 2 calls a Function1 with index and then a Function0. Kind 1 returns a text line
 * about two player positions, and any other kind calls a Function2 with index and a String. Each
 * branch casts first and second, so a kind that does not match the stored objects throws
 * ClassCastException.
 */
package app.locale;

import com.google.android.exoplayer2.Player;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int index;

    /**
     * This constructor always sets kind 1, so invoke builds a text line from the two PositionInfo
     * indexes followed by index.
     */
    public ActionTask(final int index, final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition) {
        this.kind = 1;
        this.first = oldPosition;
        this.second = newPosition;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final Function2 composeFunction2 = (Function2)this.first;
                final Object actionItem = this.second;
                // index is boxed to Integer when passed to the Function2.
                composeFunction2.invoke(this.index, actionItem);
                return Unit.INSTANCE;
            }
            case 1: {
                final Player.PositionInfo clockDao = (Player.PositionInfo)this.first;
                final Player.PositionInfo clockDao2 = (Player.PositionInfo)this.second;
                // The result reads "oldPosition.mediaItemIndex = " and the old index, then "
                // newPosition.mediaItemIndex = " and the new index, then a space and index.
                return androidx.appcompat.view.menu.OooO00o_2.OooOOo(clockDao.mediaItemIndex, clockDao2.mediaItemIndex,
                        "oldPosition.mediaItemIndex = ", " newPosition.mediaItemIndex = ", " ").append(this.index)
                        .toString();
            }
            case 2: {
                final Function1 function1 = (Function1)this.first;
                final Function0 function2 = (Function0)this.second;
                // The Function1 always runs before the Function0, so the second call sees anything
                // the first one changed.
                function1.invoke(this.index);
                function2.invoke();
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 and 2 lands here, so second must be a String or null.
            default: {
                final Function2 appPageCallback = (Function2)this.first;
                final String name = (String)this.second;
                appPageCallback.invoke(this.index, name);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Arguments come in the order function, index, second object, kind. Note that n goes to index
     * and o goes to second.
     */
    public ActionTask(final Function<?> functionReference, final int n, final Object o, final int kind) {
        this.kind = kind;
        this.first = functionReference;
        this.index = n;
        this.second = o;
    }
}
