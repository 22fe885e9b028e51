package belvinor.android.utils.screenshot

/**
 * Told about each new image whose path looks like a screenshot; createTime is MediaStore
 * DATE_ADDED (seconds since the epoch).
 */
interface ScreenShotObserver {
    fun onScreenShot(path: String, createTime: Long)
}

/**
 * Path fragments that mark a screenshot, in the form ScreenShotContentObserver compares them:
 * lowercased with '-', '|', '_' and whitespace removed ("Screen_Shot" -> "screenshot").
 */
internal val KEYWORDS = arrayOf("screenshot", "screencapture", "screencap", "截屏")
