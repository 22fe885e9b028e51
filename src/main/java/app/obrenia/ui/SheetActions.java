package app.obrenia.ui;

import androidx.compose.material.ModalBottomSheetState;


import app.shortcut.BottomSheetHideCoroutine;

import kotlinx.coroutines.CoroutineScope;

// Launches the bottom-sheet coroutine selected by kind in the given scope.
public final class SheetActions implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final ModalBottomSheetState sheetState;

    public SheetActions(CoroutineScope scope, ModalBottomSheetState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses ShowSheetAction, kind 1 ShowBottomSheetAction, and any other value
        // BottomSheetHideCoroutine. A new action object is built on every invoke, so calls never
        // share one. Every branch passes the same scope and the same other arguments to
        // BuildersKt.launch.
        switch (kind) {
            case 0: {
                kotlin.jvm.functions.Function2 action = (s, c) -> sheetState.show((kotlin.coroutines.Continuation) c);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function2 action = (s, c) -> sheetState.show((kotlin.coroutines.Continuation) c);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                break;
            }
            default: {
                BottomSheetHideCoroutine action = new BottomSheetHideCoroutine(sheetState);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
