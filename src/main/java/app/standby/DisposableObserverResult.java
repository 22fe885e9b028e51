/*
 * Undoes a registration when a Compose DisposableEffect is disposed. For kinds 0 and 1, owner must
 * be a LifecycleOwner and observer a LifecycleObserver, which is removed from the owner's
 * lifecycle. For any other kind, owner must be a Context and observer a StandbySettingHandler,
 * whose time receiver is unregistered.
 */
package app.standby;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

import app.standby.setting.StandbySettingHandler;

public final class DisposableObserverResult implements DisposableEffectResult {

    public final int kind;
    public final Object owner;
    public final Object observer;

    public DisposableObserverResult(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.observer = obj2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // A kind that does not match the types given at construction fails with ClassCastException
        // only here, at dispose time.
        switch (this.kind) {
            case 0:
                ((LifecycleOwner) this.owner).getLifecycle().removeObserver((androidx.lifecycle.LifecycleObserver) this.observer);
                return;
            case 1:
                ((LifecycleOwner) this.owner).getLifecycle().removeObserver((androidx.lifecycle.LifecycleObserver) this.observer);
                return;
            default:
                ((Context) this.owner).unregisterReceiver(((StandbySettingHandler) this.observer).getTimeReceiver());
                return;
        }
    }
}
