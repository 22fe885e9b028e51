/*
 * Collects values for a fragment, with kind choosing the reaction. Kind 0 treats each value as a
 * list and passes it to the account selector for rendering. Any other kind treats it as a Boolean
 * and shows or removes the switch layout. It never suspends and always returns Unit.
 */
package app.view.flow;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ListCollector implements FlowCollector {

    public ListCollector(GenshinDetailFragment fragment, int kind) {
        super();
	    this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit result = Unit.INSTANCE;

        switch (kind) {
            case 0:
                List accountList = (List) value;
                this.owner.getAccountSelector().renderAccounts(accountList);
                break;
            default:
                boolean visible = ((Boolean) value).booleanValue();
                LinearLayout layout = this.owner.getSwitchLayout();
                // GONE, not INVISIBLE, is used, so a hidden switch layout takes up no space in its
                // parent.
                layout.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }

        return result;
    }

    public final int kind;
    public final GenshinDetailFragment owner;
}
