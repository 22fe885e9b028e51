package app.ui.components;

/**
 * Wraps an action together with a mode number that never changes what runs.
 */
public final class ComposableThunk implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 action;

    public ComposableThunk(kotlin.jvm.functions.Function0 function0, int i) {
        this.mode = i;
        this.action = function0;
    }

    // Every mode forwards to the wrapped action.
    @Override
    public final Object invoke() {
        // Modes above 28 and negative modes reach the default branch. Every path calls the action
        // exactly once.
        switch (this.mode) {
            // Any value the action returns is discarded, and the shared constant below is returned
            // instead.
            case 0: this.action.invoke(); break;
            case 1: this.action.invoke(); break;
            case 2: this.action.invoke(); break;
            case 3: this.action.invoke(); break;
            case 4: this.action.invoke(); break;
            case 5: this.action.invoke(); break;
            case 6: this.action.invoke(); break;
            case 7: this.action.invoke(); break;
            case 8: this.action.invoke(); break;
            case 9: this.action.invoke(); break;
            case 10: this.action.invoke(); break;
            case 11: this.action.invoke(); break;
            case 12: this.action.invoke(); break;
            case 13: this.action.invoke(); break;
            case 14: this.action.invoke(); break;
            case 15: this.action.invoke(); break;
            case 16: this.action.invoke(); break;
            case 17: this.action.invoke(); break;
            case 18: this.action.invoke(); break;
            case 19: this.action.invoke(); break;
            case 20: this.action.invoke(); break;
            case 21: this.action.invoke(); break;
            case 22: this.action.invoke(); break;
            case 23: this.action.invoke(); break;
            case 24: this.action.invoke(); break;
            case 25: this.action.invoke(); break;
            case 26: this.action.invoke(); break;
            case 27: this.action.invoke(); break;
            case 28: this.action.invoke(); break;
            default: this.action.invoke(); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
