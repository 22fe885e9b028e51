/*
 * Reads the channel data embedded in the running app's own APK, found through
 * applicationInfo.sourceDir. The first successful result is cached in this object and reused by
 * every accessor.
 */
package io.belvinor.android.packaging

import android.content.Context

import java.io.File

/**
 * Android 运行时获取渠道信息
 *
 * @see ChannelWriter
 * */
object BelvinorChannelReader {

    private var channelInfo: ChannelInfo? = null

    fun getChannel(context: Context): String? {
        return getChannelInfo(context)?.channel
    }

    fun getChannelInfo(context: Context): ChannelInfo? {
        // Only a non-null result is cached, so an APK without channel data is parsed again on each
        // call.
        channelInfo?.let { return it }

        // 读取已安装 apk 文件的渠道信息
        channelInfo = getApkPath(context)?.let { ChannelReader.getInfo(File(it)) }
        return channelInfo
    }

    fun getExtra(context: Context, key: String): String? {
        return getExtras(context)?.get(key)
    }

    fun getExtras(context: Context): Map<String, String>? {
        return getChannelInfo(context)?.extras
    }

    private fun getApkPath(context: Context): String? {
        return context.applicationInfo.sourceDir
    }
}
