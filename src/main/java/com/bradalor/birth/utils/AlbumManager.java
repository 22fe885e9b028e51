/*
 * Lazily created singleton that resolves an album directory on external storage through
 * FroyoAlbumDirFactory, creates JPEG files in it, writes bitmaps and asks the media scanner to
 * index them. Every file method goes through getAlbumDir, which creates the directory, reports
 * failures as a MobclickAgent "create_album_failed" event and then yields null. A typical save
 * runs addPicToAlbum(Bitmap), then createImageFile, getAlbumDir, the JPEG write and finally
 * galleryAddPic.
 */
package com.bradalor.birth.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bradalor.birth.R;
import com.bradalor.birth.manager.FroyoAlbumDirFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlbumManager {
    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = ".jpg";

    private static AlbumManager sInstance;

    /**
     * This is the context from the first getInstance call; contexts passed on later calls are
     * ignored.
     */
    private Context mContext;
    private AlbumStorageDirFactory mAlbumStorageDirFactory = null;

    private AlbumManager(Context context) {
        mContext = context;
        mAlbumStorageDirFactory = new FroyoAlbumDirFactory();
    }

    public static AlbumManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AlbumManager(context);
        }
        return sInstance;
    }

    public String getAlbumName() {
        return mContext.getString(R.string.album_name);
    }

    public File getAlbumDir() {
        File storageDir = null;
        // If storage is not mounted, storageDir stays null and the failure event is still sent, so
        // callers receive null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());
            if (storageDir != null) {
                // mkdirs also returns false when the directory already exists, so the exists check
                // separates that case from a real failure.
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        LogUtils.d("AlbumManager", "failed to create directory");
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("msg", "failed to create directory");
                        MobclickAgent.onEvent(mContext, "create_album_failed", map);
                        return null;
                    }
                }
            }
        } else {
            LogUtils.v("AlbumManager", "External storage is not mounted READ/WRITE.");
            Map<String, String> map = new HashMap<String, String>();
            map.put("msg", "External storage is not mounted READ/WRITE.");
            MobclickAgent.onEvent(mContext, "create_album_failed", map);
        }
        return storageDir;
    }

    public File createImageFile() throws IOException {
        // The name is "IMG_" plus a yyyyMMdd_HHmmss stamp plus "_". createTempFile adds unique
        // characters before ".jpg", so two calls in the same second still get distinct files. A
        // null directory makes it use the system temp directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
        File storageDir = getAlbumDir();
        File image = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, storageDir);
        return image;
    }

    /**
     * Only builds the path and creates nothing on disk. For example, "cake" resolves to cake.jpg
     * inside the album directory.
     */
    public File createImageFile(String fileName) throws IOException {
        File storageDir = getAlbumDir();
        File image = new File(storageDir, fileName + JPEG_FILE_SUFFIX);
        return image;
    }

    public boolean imageFileExist(String fileName) throws IOException {
        File storageDir = getAlbumDir();
        File image = new File(storageDir, fileName + JPEG_FILE_SUFFIX);
        return image.exists();
    }

    public void galleryAddPic(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * An IOException from creating the file results in false, and no bitmap is written.
     */
    public boolean addPicToAlbum(Bitmap bitmap) {
        try {
            return addPicToAlbum(bitmap, createImageFile());
        } catch (IOException e) {
            return false;
        }
    }

    public boolean addPicToAlbum(Bitmap bitmap, File photoFile) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
            // Written as JPEG at quality 85. On success the bitmap is recycled, so the caller must
            // not draw it afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            fos.flush();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            galleryAddPic(photoFile);
            return true;
        } catch (Exception e) {
        } finally {
            // The stream is closed on both the success path and the failure path; a failure while
            // closing is ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
        // Reached only when an exception was thrown during the write.
        return false;
    }
}
