/*
 * A camera fragment whose sizing strategy is a size chooser made at construction. On a platform
 * exception it prints the stack trace and closes the activity of the attached fragment.
 */
package app.camera;

import app.accessibility.PlatformException;

import app.camera.fragment.CameraFragment;

import app.camera.fragment.SizeSelector;

import app.fragment2.BaseFragment;

public final class CameraCallbackHolder extends CameraFragment {
    public SizeChooser helper;
    public BaseFragment listener;

    public CameraCallbackHolder() {
        SizeChooser sizeChooser = new SizeChooser();
        this.helper = sizeChooser;
    }

    @Override
    public final void logException(PlatformException platformException) {
        BaseFragment baseFragment = this.listener;
        // With no listener set, nothing happens: the trace is not printed either.
        if (baseFragment != null) {
            platformException.printStackTrace();
            baseFragment.closeActivity();
        }
    }

    @Override
    public final SizeSelector createStrategy() {
        // Returns the chooser from the constructor unless helper has been reassigned.
        return this.helper;
    }
}
