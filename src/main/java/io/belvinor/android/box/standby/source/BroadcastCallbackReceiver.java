/*
 * Adapts a Callback2 to Android's BroadcastReceiver, so each received broadcast is forwarded to
 * the callback given at construction.
 */
package io.belvinor.android.box.standby.source;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.drink.Callback2;

public final class BroadcastCallbackReceiver extends BroadcastReceiver {

    public final Callback2 callback;

    public BroadcastCallbackReceiver(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the Intent reaches the callback and the Context is dropped, so the callback cannot
        // use the receiver's context.
        callback.invoke(intent);
    }
}
