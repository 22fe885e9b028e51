package app.picker2

import app.camera.fragment.CameraController

/**
 * The camera preview's tap (LambdaDispatcher kind 10, handed to PinchZoomListener by
 * CameraController): runs one autofocus, which CameraPreview does in its stopPreview().
 */
internal fun CameraController.execute() {
    stopPreview()
}
