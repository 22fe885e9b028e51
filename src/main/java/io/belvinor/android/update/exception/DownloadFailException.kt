/*
 * Download failure tagged with one of the companion codes. For example, code 3 gives the message
 * "update download fail: 3". The cause may be left null.
 */
package io.belvinor.android.update.exception

/**
 * 下载失败异常
 */
class DownloadFailException(
    val errorCode: Int,
    cause: Throwable? = null
) : RuntimeException("update download fail: $errorCode", cause) {

    companion object {
        const val GENERATE_LOCAL_FILE_URI_EXCEPTION = 1
        const val DOWNLOAD_URL_NOT_EXIST_EXCEPTION = 2
        const val APK_NOT_FOUND_EXCEPTION = 3
        const val SECURITY_EXCEPTION = 4
        const val DOWNLOAD_MANAGER_EXCEPTION = 5
    }
}
