/*
 * Serves as a no-argument callback that hands a stored index and state to a two-argument callback.
 * Both switch branches make the same call, so caseIndex does not change the result.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedItemCallWrapper implements Function0 {
    public final int caseIndex;
    public final Function2 callback;
    public final int index;
    public final ViewState state;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:

                Integer position = this.index;
                ViewState colors = this.state;

                // The index is boxed to Integer, and the state is passed exactly as stored.
                this.callback.invoke(position, colors);
                break;

            default:

                Integer index = this.index;
                ViewState color = this.state;

                this.callback.invoke(index, color);

        }
        return Unit.INSTANCE;
    }

    /**
     * The state is taken as an ItemState but stored and passed on as a ViewState.
     */
    public IndexedItemCallWrapper(Function2 callback, int index, ItemState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.index = index;
        this.state = state;

    }
}
