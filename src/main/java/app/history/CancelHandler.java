package app.history;

import app.accessibility2.AccessibilityHandler;

import app.core2.MultiCallback;

import app.home.IndexedSupplier;

import app.media3.MediaTaskCallback;

import app.prefs2.AppUtils;

import app.registry.AppRegistry;

import function.Cancellable;

/**
 * Removes an accessibility handler from AppRegistry.listeners. kind 0 expects a MediaTaskCallback
 * owner with a WindowEventHandler, and any other kind a MultiCallback owner with a
 * ScreenEventHandler.
 */
public final class CancelHandler implements Cancellable {
    public final int kind;
    public final AccessibilityHandler listener;
    public final Object owner;

    public CancelHandler(Object obj, AccessibilityHandler accessibilityHandler, int i) {
        this.kind = i;
        this.owner = obj;
        this.listener = accessibilityHandler;
    }

    @Override // function.Cancellable
    public final void cancel() {
        int i = this.kind;
        Object obj = this.listener;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                // These casts throw ClassCastException if owner or listener does not match the
                // kind passed in.
                MediaTaskCallback mediaTaskCallback = (MediaTaskCallback) obj2;
                AccessibilityHandler windowEventHandler = (AccessibilityHandler) obj;
                AppUtils.setLogTag(null, new IndexedSupplier(12));
                ((AppRegistry) mediaTaskCallback.target).getClass();
                AppRegistry.registry.remove(windowEventHandler);
                return;
            default:
                MultiCallback multiCallback = (MultiCallback) obj2;
                AccessibilityHandler screenEventHandler = (AccessibilityHandler) obj;
                AppUtils.setLogTag(null, new IndexedSupplier(12));
                ((AppRegistry) multiCallback.primary).getClass();
                AppRegistry.registry.remove(screenEventHandler);
                return;
        }
    }
}
