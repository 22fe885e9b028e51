package imageengine

import app.widget4.DeviceUtils
import com.luck.picture.lib.engine.ImageEngine

/** The picture selector's image engine: the app's one Glide engine (DeviceUtils.lock). */
object AppImageEngine {
    @JvmStatic
    val instance: ImageEngine
        get() = DeviceUtils.lock
}
