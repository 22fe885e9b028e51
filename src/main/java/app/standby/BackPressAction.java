/*
 * Wraps a back press as a no-argument Kotlin function: invoking it finds the owner's
 * OnBackPressedDispatcher, asks it to handle a back press, and returns Unit. The kind field
 * selects a switch branch, but every branch (0 through 4 and the default) runs the same
 * null-checked dispatch, so any int gives the same behaviour. A null owner or a null dispatcher
 * makes invoke do nothing, and it still returns Unit.
 */
package app.standby;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class BackPressAction implements Function0 {
    /**
     * Read only by invoke to pick a branch; values outside 0..4 go to the default branch.
     */
    public final int kind;
    /**
     * May be null; invoke checks it on each call rather than at construction, so a null owner
     * gives a silent no-op.
     */
    public final OnBackPressedDispatcherOwner owner;

    public BackPressAction(OnBackPressedDispatcherOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Each case reads the owner field again, so the result depends on the owner's dispatcher
        // at call time, not at construction.
        switch (this.kind) {
            case 0:
                OnBackPressedDispatcherOwner owner = this.owner;
                if (owner != null) {
                    OnBackPressedDispatcher dispatcher = owner.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        // Hands the press to the dispatcher, which chooses the callback to run;
                        // this class registers none of its own.
                        dispatcher.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                OnBackPressedDispatcherOwner owner2 = this.owner;
                if (owner2 != null) {
                    OnBackPressedDispatcher dispatcher2 = owner2.getOnBackPressedDispatcher();
                    if (dispatcher2 != null) {
                        dispatcher2.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                OnBackPressedDispatcherOwner owner3 = this.owner;
                if (owner3 != null) {
                    OnBackPressedDispatcher dispatcher3 = owner3.getOnBackPressedDispatcher();
                    if (dispatcher3 != null) {
                        dispatcher3.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                OnBackPressedDispatcherOwner owner4 = this.owner;
                if (owner4 != null) {
                    OnBackPressedDispatcher dispatcher4 = owner4.getOnBackPressedDispatcher();
                    if (dispatcher4 != null) {
                        dispatcher4.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                OnBackPressedDispatcherOwner owner5 = this.owner;
                if (owner5 != null) {
                    OnBackPressedDispatcher dispatcher5 = owner5.getOnBackPressedDispatcher();
                    if (dispatcher5 != null) {
                        dispatcher5.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
            default:
                OnBackPressedDispatcherOwner owner6 = this.owner;
                if (owner6 != null) {
                    OnBackPressedDispatcher dispatcher6 = owner6.getOnBackPressedDispatcher();
                    if (dispatcher6 != null) {
                        dispatcher6.onBackPressed();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
