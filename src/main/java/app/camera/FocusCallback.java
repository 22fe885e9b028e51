/*
 * Receives auto-focus results for a camera preview. It clears the preview's pending focus
 * callback, then has the preview reconfigure its parameters through a lambda that holds this
 * callback.
 */
package app.camera;

import android.hardware.Camera;

import app.dispatch.SwitchLambda;

public final class FocusCallback implements Camera.AutoFocusCallback {
    public final CameraPreview owner;
    public final String tag;

    public FocusCallback(CameraPreview cameraPreview, String str) {
        this.owner = cameraPreview;
        this.tag = str;
    }

    @Override
    public final void onAutoFocus(boolean z, Camera camera) {
        CameraPreview cameraPreview = this.owner;
        // Cleared whether or not focusing succeeded.
        cameraPreview.autoFocusCallback = null;
        cameraPreview.configureParameters((kotlin.jvm.functions.Function1) new SwitchLambda(this, 2));
    }
}
