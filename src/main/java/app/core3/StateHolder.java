/*
 * Wraps a MutableStateFlow seeded with the initial value and exposes it read-only as stateFlow.
 * update retries compare-and-set until no other write lands between the read and the swap, and the
 * new value never depends on the old one.
 */
package app.core3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class StateHolder {

    public final MutableStateFlow state;

    public final StateFlow stateFlow;

    public StateHolder(Object initial) {
        this.state = StateFlowKt.MutableStateFlow(initial);
        this.stateFlow = FlowKt.asStateFlow(this.state);
    }

    public final void update(Object value) {
        MutableStateFlow stateFlow;

        do {
            stateFlow = this.state;
        } while(!stateFlow.compareAndSet(stateFlow.getValue(), value));

    }
}
