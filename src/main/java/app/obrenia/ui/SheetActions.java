package app.obrenia.ui;

import androidx.compose.material.ModalBottomSheetState;

import app.bluetooth.ui.ShowBottomSheetAction;

import app.shortcut.BottomSheetHideCoroutine;

import o0o0O0O0.Oooo000_2;
import o0o0O0O0.Oooo00O_2;

// Launches the bottom-sheet coroutine selected by kind in the given scope.
public final class SheetActions implements o0o00oOO.OooO00o_2 {
    public final int kind;
    public final Oooo000_2 scope;
    public final ModalBottomSheetState sheetState;

    public SheetActions(Oooo000_2 scope, ModalBottomSheetState state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses ShowSheetAction, kind 1 ShowBottomSheetAction, and any other value
        // BottomSheetHideCoroutine. A new action object is built on every invoke, so calls never
        // share one. Every branch passes the same scope and the same other arguments to
        // Oooo00O_2.OooOoO.
        switch (kind) {
            case 0: {
                ShowSheetAction action = new ShowSheetAction(sheetState, null);
                Oooo00O_2.OooOoO(scope, null, 0, action, 3);
                break;
            }
            case 1: {
                ShowBottomSheetAction action = new ShowBottomSheetAction(sheetState, null);
                Oooo00O_2.OooOoO(scope, null, 0, action, 3);
                break;
            }
            default: {
                BottomSheetHideCoroutine action = new BottomSheetHideCoroutine(sheetState, null);
                Oooo00O_2.OooOoO(scope, null, 0, action, 3);
                break;
            }
        }
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
