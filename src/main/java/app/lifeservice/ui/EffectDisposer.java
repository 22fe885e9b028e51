/*
 * Compose disposable-effect result that releases its EffectResource through DisposedState.release
 * when the effect leaves composition.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.DisposableEffectResult;

import disposal.DisposedState;
import resource.EffectResource;

public final class EffectDisposer implements DisposableEffectResult {
    public final EffectResource resource;

    public final int variant;

    public EffectDisposer(final EffectResource resource, final int i) {
        this.variant = i;
        this.resource = resource;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Both branches make the same release call, so the variant value does not change what
        // dispose does.
        switch (this.variant) {
            case 0:
                DisposedState.release(this.resource);
                return;
            default:
                DisposedState.release(this.resource);
                return;
        }
    }
}
