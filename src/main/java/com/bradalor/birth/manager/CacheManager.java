/*
 * Creates the app's storage folders and keeps text strings as files in an internal cache folder.
 * getInstance makes one instance on its first call. The constructor stores the context and builds
 * the text cache path. The save, read and delete methods then append a file name to that path.
 * Media files are found under a folder given by StorageUtils. Picture and audio files go in a
 * folder under the external Pictures directory. One shared MD5 name generator is also handed out
 * for cache file names.
 */
package com.bradalor.birth.manager;

import android.content.Context;
import android.os.Environment;

import com.bradalor.birth.utils.StorageUtils;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件缓存以及 缓存工具类，包括以Md5 生成文件的缓存文件名字规则的方法
 */
public class CacheManager {

    public static final String DEFAULT_VIDEO_SUFFIX = ".mp4";
    public static final String DEFAULT_AUDIO_SUFFIX = ".m4a";
    public static final String DEFUALT_BITMAP_SUFFIX = ".jpg";
    private static final String INDIVIDUAL_DIR_NAME =  "bradalor.birth";
    private static final String AUDIO_FILE_PREFIX = "AUDIO_";

    /**
     * The first Context passed to getInstance is kept by this instance for as long as it lives.
     */
    private static CacheManager sInstance;
    private Context mContext;
    /**
     * Static and lazily created, so every caller of getDefaultFileNameGenerator gets the same
     * generator object.
     */
    private static FileNameGenerator fileNameGenerator;
    /**
     * Set by getTextualCacheDir. mCachePath ends with a slash, so a bare file name can be appended
     * to it directly.
     */
    private File mCacheDir;
    private String mCachePath;

    /**
     * Only the first call builds the instance. Later calls return the stored one and ignore their
     * context argument.
     */
    public static CacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CacheManager(context);
        }
        return sInstance;
    }

    private CacheManager(Context context) {
        mContext = context;
        // The constructor builds the text cache path at once, so getTextualCache and
        // deleteTextualCache work even if nothing was saved first.
        getTextualCacheDir();
    }

    /**
     * 媒体文件缓存目录
     */
    public File getMediaCacheDir() {
        // The folder is looked up again on every call. isMediaFileExist and getMediaFile both
        // build their paths on it.
        return StorageUtils.getMediaCacheDir(mContext);
    }

    /**
     * 默认文件名命名
     */
    public static FileNameGenerator getDefaultFileNameGenerator() {
        if (fileNameGenerator == null) {
            fileNameGenerator = new Md5FileNameGenerator();
        }
        return fileNameGenerator;
    }

    /**
     * 检查文件是否存在
     *
     * @param fileName 文件名，非全路径
     */
    public boolean isMediaFileExist(String fileName) {
        final File f = new File(getMediaCacheDir(), fileName);
        // exists() is also true for a directory with that name, not only for a regular file.
        return f.exists();
    }

    public File getMediaFile(String fileName) {
        // Only builds the path. The file is neither checked nor created.
        final File f = new File(getMediaCacheDir(), fileName);
        return f;
    }

    /**
     * 获取图片的缓存的目录
     */
    public File getIndividualCacheDirectory() {
        // Resolves to <external files>/Pictures/bitmap/bradalor.birth and creates the folders
        // when they are missing.
        String dataPrefix = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String cacheDir = dataPrefix + "/bitmap/";
        cacheDir += INDIVIDUAL_DIR_NAME;

        File file =  new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public String createAudiaoFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The File is joined to the string through its path, giving <picture
        // dir>/AUDIO_yyyyMMdd_HHmmss.m4a. getIndividualCacheDirectory has already created the
        // folder by then.
        String audioFileName = getIndividualCacheDirectory() + File.separator
                +  AUDIO_FILE_PREFIX + timeStamp + CacheManager.DEFAULT_AUDIO_SUFFIX;
        return audioFileName;
    }

    public File getTextualCacheDir() {
        // With the usual data directory "/data", the path becomes
        // "/data/data/<package>/cache/birth_cached/".
        String dataPrefix = "/data" + Environment.getDataDirectory().getAbsolutePath();
        String packageName = mContext.getPackageName();
        mCachePath = dataPrefix + "/" + packageName + "/cache/" + "birth_cached/";
        // Any exception while creating the folder is printed, and mCacheDir is still returned.
        try {
            mCacheDir = new File(mCachePath);
            if (!mCacheDir.exists()) {
                mCacheDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCacheDir;
    }

    /**
     * 将缓存文字写入文件缓存
     */
    public void saveTextualCache(String fileName, String label) throws IOException {
        // Builds and creates the folder again in case it was removed after construction, so the
        // output stream below can open.
        getTextualCacheDir();
        String path = mCachePath + fileName;
        FileOutputStream fos = null;
        try {
            // An existing file of the same name is overwritten. A failure to open or write reaches
            // the caller as IOException, but an error on close is ignored.
            fos = new FileOutputStream(path);
            // getBytes() uses the platform default charset, the same one FileReader uses in
            // getTextualCache, so the text reads back unchanged.
            fos.write(label.getBytes());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 删除文字缓存
     */
    public void deleteTextualCache(String fileName) {
        // Uses the path from construction without recreating the folder. delete() returns false,
        // and nothing is reported, when the file is missing.
        String path = mCachePath + fileName;
        File file = new File(path);
        file.delete();
    }

    /**
     * 获取文字缓存
     */
    public String getTextualCache(String fileName) {
        String path = mCachePath + fileName;
        File file = new File(path);
        StringBuffer label = new StringBuffer();
        // A missing file gives "". Line breaks are kept as saved, and a read error
        // returns whatever was read before it.
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                // Reads in chunks of 1024 chars and appends only count chars each time, so the
                // last, shorter chunk adds no filler.
                char[] buffer = new char[1024];
                int count;
                while ((count = bufferedReader.read(buffer)) != -1) {
                    label.append(buffer, 0, count);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return label.toString();
    }
}
