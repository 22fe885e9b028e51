/*
 * Turns an IconSource into an icon file kept in a FolderIcons directory under external storage.
 * Cached files are returned as they are. Drawables and image paths are rendered to PNG on the IO
 * dispatcher, then copied into the directory through FileCopier. The two transform methods load a
 * file with Glide under a rounded-corner transform, block on the Glide future off the main thread,
 * save the bitmap as PNG and copy it the same way. The directory is created when the object is
 * first used, and FileCopier relies on it for every copy.
 */
package app.folder.coroutine

import app.bootstrap.AppContextHolder
import com.bumptech.glide.RequestManager as GlideRequests
import app.glide.transform.RoundedCornersTransformation as RoundedCornerTransform
import app.image.transform.TrimmedRoundedTransform
import android.graphics.Bitmap
import app.widget4.MediaStorage
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import app.history.NetworkConverterUtils.Companion.ensureDirectory as createDirIfNeeded
import app.history.NetworkConverterUtils.Companion.resolveChild
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import source.AppIconSource
import source.CacheFileSource
import source.IconSource
import source.LocalPathSource
import java.io.File

/**
 * 自定义图标加载工具
 *
 * 生成的图标文件会复制到 FolderIcons 目录下
 */
object FolderIconLoader {

    /**
     * Set once in init and read by FileCopier as the destination folder for every copy.
     */
    val iconDir: File

    init {
        val dir = MediaStorage.externalFilesDirectory
            .resolveChild("FolderIcons")
        // Created before any copy can run, because FileCopier writes straight into this folder.
        dir.createDirIfNeeded()
        iconDir = dir
    }

    /**
     * 获取图标文件，缓存文件直接返回，其余生成后复制到图标目录
     */
    suspend fun getIcon(source: IconSource): File {
        val icon: File
        when (source) {
            is CacheFileSource -> {
                // Returned without a copy, so this file stays wherever the source points rather
                // than in iconDir.
                return source.file
            }

            is AppIconSource -> {
                icon = saveDrawableIcon(source.icon)
            }

            is LocalPathSource -> {
                // loadUrlIcon does not copy its result, so the copy after this branch is the only
                // one made for this case.
                icon = loadUrlIcon(source.path)
            }
        }
        // 复制一份到图标目录
        return icon.copy()
    }

    /**
     * 保存应用的图标
     */
    suspend fun saveDrawableIcon(drawable: Drawable): File {
        val file = withContext(Dispatchers.IO) {
            drawable.toPng()
        }
        // Throws NullPointerException if the drawable job yields no file.
        return file!!
    }

    /**
     * 转换为矩形圆角图片
     */
    suspend fun transformFile(file: File, size: Float): File {
        // submit returns a future, and get() blocks until the bitmap is ready, so it is only
        // called under Dispatchers.IO.
        val target = (Glide.with(AppContextHolder.context) as GlideRequests)
            .asBitmap()
            .load(file.path)
            .transform(RoundedCornerTransform(size))
            .submit()
        val bitmap = withContext(Dispatchers.IO) { target.get() }
        val transformFile = withContext(Dispatchers.IO) {
            bitmap.toPng()
        }
        // Unlike loadUrlIcon, the result is copied here, so callers get a file inside iconDir.
        return transformFile!!.copy()
    }

    /**
     * 转换为裁剪后的矩形圆角图片
     */
    suspend fun transformFileCropped(file: File, size: Float): File {
        val target = (Glide.with(AppContextHolder.context) as GlideRequests)
            .asBitmap()
            .load(file.path)
            .transform(TrimmedRoundedTransform(radius = size))
            .submit()
        val bitmap = withContext(Dispatchers.IO) { target.get() }
        val transformFile = withContext(Dispatchers.IO) {
            bitmap.toPngCropped()
        }
        return transformFile!!.copy()
    }

    /**
     * 加载图片地址并转换为图标文件
     */
    suspend fun loadUrlIcon(url: String): File {
        val target = (Glide.with(AppContextHolder.context) as GlideRequests)
            .asBitmap()
            .load(url)
            .override(100, 100)
            .submit()
        val bitmap = withContext(Dispatchers.IO) { target.get() }
        val transformFile = withContext(Dispatchers.IO) {
            bitmap.toPng()
        }
        return transformFile
    }

    /**
     * FileCopier does blocking stream I/O, so it is moved to Dispatchers.IO.
     */
    private suspend fun File.copy(): File {
        val src = this
        return withContext(Dispatchers.IO) { FileCopier(src).invoke() }
    }

    /** The loader itself, for callers that reach it as an instance. */
    val instance: FolderIconLoader
        get() = this

}

/** Draws the drawable at 100x100 and saves it as a PNG file. */
internal suspend fun Drawable.toPng(): File? = DrawableToPngJob(this).run() as File?

/** Saves the bitmap as it is as a PNG file. */
internal suspend fun Bitmap.toPng(): File = BitmapToPngJob(this).run() as File

/** Saves the trimmed, rounded bitmap as it is as a PNG file. */
internal suspend fun Bitmap.toPngCropped(): File = BitmapPngWriter(this).run() as File
