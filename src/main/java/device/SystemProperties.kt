/*
 * Reads system properties by running getprop, returning an empty string on failure, and resolves
 * the brand lazily.
 */
package device

object SystemProperties {
    // 设备品牌，首次访问时解析
    val brand: Brand by lazy(DeviceBrand)

    fun getProperty(key: String): String = runCatching {
        Runtime.getRuntime().exec("getprop $key").inputStream.bufferedReader().use {
            it.readText().trim()
        }
    }.getOrNull() ?: ""
}
