package rom

/** ROM checks for pinning shortcuts. */
object RomUtils {

    /**
     * The ROM whose launcher must not get a shortcut tied to another activity (Huawei / Honor
     * family); elsewhere the shortcut is tied to IconNUllActivity.
     */
    @JvmStatic
    fun isTargetRom(): Boolean = com.blankj.utilcode.util.RomUtils.isHuawei()
}
