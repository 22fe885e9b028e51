package dns

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object CommonUtils {
    /**
     * Runs [block] and swallows what it throws; [onError] (when given) receives the throwable.
     */
    @JvmStatic
    fun safeRun(onError: ((Throwable) -> Unit)?, block: Runnable) {
        try {
            block.run()
        } catch (t: Throwable) {
            onError?.invoke(t)
        }
    }

    /**
     * The file-system path behind a content or file [uri] picked from the gallery, or null when
     * it cannot be resolved (documents of the external-storage, downloads and media providers,
     * MediaStore content uris and file uris are handled).
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    val split = docId.split(":")
                    if ("primary".equals(split[0], ignoreCase = true) && split.size > 1) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                    return null
                }

                "com.android.providers.downloads.documents" -> {
                    val id = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    return queryData(context, contentUri, null, null)
                }

                "com.android.providers.media.documents" -> {
                    val split = docId.split(":")
                    if (split.size < 2) {
                        return null
                    }
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    return queryData(context, contentUri, "_id=?", arrayOf(split[1]))
                }
            }
            return null
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            return queryData(context, uri, null, null)
        }
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) {
                    return cursor.getString(index)
                }
            }
        } catch (e: RuntimeException) {
            return null
        } finally {
            cursor?.close()
        }
        return null
    }
}
