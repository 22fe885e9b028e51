/*
 * Turns accelerometer readings into an isMoving flag and fires movementState once the device has
 * come to rest. isMoving is a StateProperty: going true cancels a pending resetRunnable, and going
 * false after movement posts it on handler 300 ms later. CameraPreview points movementState at its
 * focus pass.
 */
package app.camera

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import kotlin.math.sqrt

class MotionDetector(context: Context) : SensorEventListener {

    var movementState: () -> Unit = {}
    val sensorManager = context.getSystemService("sensor") as SensorManager
    val accelerometer = sensorManager.getDefaultSensor(1)
    private var lastReading: SensorData? = null
    var wasMoving = false
    val handler = Handler()
    var isMoving: Boolean by StateProperty<Boolean>(this)
    val resetRunnable = Runnable { movementState() }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        val instance = SensorData(event)
        val lastReading = lastReading
        if (lastReading != null) {
            val x = instance.x - lastReading.x
            val y = instance.y - lastReading.y
            val z = instance.z - lastReading.z
            // Moving when the acceleration change between readings exceeds the threshold
            isMoving = sqrt(1.0 * x * x + y * y + z * z).toFloat() > 1.8
        }
        this.lastReading = instance
    }
}
