/*
 * Static helpers for file-system work on java.io.File paths: name extraction, existence checks,
 * directory creation, copying, moving and deletion. cutGeneralFile chains copyGeneralFile, which
 * dispatches to copyFile or the recursive copyDirectory, with deleteGeneralFile, which dispatches
 * to the recursive deleteDirectory or deleteFile(File). Many methods report failure by returning
 * false or by swallowing exceptions. createDir, deleteFile(String) and doCopyFile throw
 * IOException instead, and deleteDir throws only when given a file. No state is shared beyond the
 * size constants.
 */
package com.bradalor.birth.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * 1024 bytes; ONE_MB is then 1024 * 1024 = 1,048,576 bytes.
     */
    public static final long ONE_KB = 1 * 1024;
    public static final long ONE_MB = ONE_KB * ONE_KB;
    /**
     * 30 * 1,048,576 = 31,457,280 bytes, the largest chunk doCopyFile hands to one transferFrom
     * call.
     */
    private static final long FILE_COPY_BUFFER_SIZE = ONE_MB * 30;


    // Returns the file name of the path, with its extension removed when removeExt is true
    public static String getFileName(String filePath, boolean removeExt) {
        // getName keeps only the part after the last separator, so any directories in the path are
        // dropped.
        File file = new File(filePath);
        String fileName = file.getName();
        if (!removeExt) {
            return fileName;
        } else {
            // Only the last dot counts: "a.tar.gz" gives "a.tar", and ".profile" gives an empty
            // string because the dot is at index 0.
            int nPos = fileName.lastIndexOf(".");
            if (nPos < 0) {
                return fileName;
            }
            return fileName.substring(0, nPos);
        }
    }

    // Copies a single file; a missing source counts as success
    public static boolean copy(String oldPosition, String newPosition) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteread = 0;
            File oldfile = new File(oldPosition);
            if (!oldfile.exists()) {
                return true;
            } else {
                inStream = new FileInputStream(oldPosition);
                // FileOutputStream creates or truncates the target; a missing parent directory
                // makes it throw, which is caught below and turns into false.
                fs = new FileOutputStream(newPosition);
                byte[] buffer = new byte[1444];
                // read returns -1 at end of stream, and only the count actually read is written,
                // so a short final block is not padded.
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed here on every path, and errors from close are ignored.
            if (null != inStream) {
                try {
                    inStream.close();
                } catch (IOException e) {
                }
            }
            if (null != fs) {
                try {
                    fs.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static boolean isFileExist(String filename) {
        boolean flag = false;
        // A null or empty name returns false without touching the file system.
        if (filename != null && filename.length() != 0) {
            File file = new File(filename);
            // A directory with that name also yields false.
            if (file.exists() && file.isFile()) {
                flag = true;
            }
        }
        return flag;
    }

    // Returns whether the folder exists; creates it when missing and isCreate is true
    public static boolean isFolderExists(String strFolder, boolean isCreate) {
        File file = new File(strFolder);

        if (!file.exists()) {
            if (isCreate) {
                try {
                    // mkdirs also creates missing parents; its result is not checked.
                    file.mkdirs();
                } catch (Exception e) {
                }
            }
            // Returns false even when the folder was just created, so the result always means
            // "existed before the call".
            return false;
        }
        return true;
    }

    public static void createDir(String dirname, boolean is_skip_if_it_exists) throws IOException {
        File dirfile;
        dirfile = new File(dirname);
        if (is_skip_if_it_exists)
        {
            if (dirfile.exists()) {
                return;
            }
        }
        // mkdir creates only the last path segment, so a missing parent throws. When skipping is
        // off, an existing directory also makes mkdir return false and throw.
        if (!dirfile.mkdir()) {
            throw new IOException("Cannot create the directory = " + dirname);
        }
    }

    public static void createDirs(String dirname, boolean is_skip_if_it_exists) throws IOException {
        File dirfile;

        try {

            dirfile = new File(dirname);

            if (is_skip_if_it_exists) {
                if (dirfile.exists()) {
                    return;
                }
            }

            // mkdirs creates missing parents too; the method returns nothing, so callers get no
            // signal either way.
            dirfile.mkdirs();
        } catch (Exception e) {
        }
    }

    public static void deleteFile(String fullFileName) throws IOException {
        File fo = new File(fullFileName);
        // The directory check comes first, so a directory path reports "not a file" before
        // existence is checked.
        if (fo.isDirectory()) {
            throw new IOException("IOException -> BadInputException: not a file.");
        }
        if (false == fo.exists()) {
            throw new IOException("IOException -> BadInputException: file is not exist.");
        }

        if (!fo.delete()) {
            throw new IOException("Cannot delete file. filename = " + fullFileName);
        }
    }

    // Recursively deletes a directory and its contents
    public static void deleteDir(File dirf) throws IOException {
        if (dirf.isFile()) {
            throw new IOException("IOException -> BadInputException: not a directory.");
        }

        // listFiles returns null for a non-directory or on an I/O error; the loop is then skipped
        // and only the final delete runs.
        File[] files = dirf.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                // Files are deleted directly and subdirectories recursively, so the directory is
                // emptied before its own delete. Individual results are not checked.
                if (f.isFile())
                    f.delete();
                else
                    deleteDir(f);
            }
        }

        // File.delete removes a directory only when it is empty, which is why it runs after the
        // loop.
        dirf.delete();
    }

    public static String getPathSeparator() {
        // The separator between entries of a path list, such as ":" or ";", not the one between
        // directory names.
        return File.pathSeparator;
    }

    /**
     * The separator between name segments, such as "/" or "\".
     */
    public static String getFileSeparator() {
        return File.separator;
    }

    // Copies the file or directory into destFilePath, then deletes the source
    public static boolean cutGeneralFile(String srcFilePath, String destFilePath) {
        boolean bCopySuccess = copyGeneralFile(srcFilePath, destFilePath);
        if (!bCopySuccess)
            return false;
        // The source is deleted only after the copy succeeded. destFilePath is the directory the
        // source is copied into.
        return deleteGeneralFile(srcFilePath);
    }

    public static boolean copyGeneralFile(String strSourceFile, String strTargetFile) {
        File file = new File(strSourceFile);
        // Unlike copy, a missing source counts as failure here.
        if (!file.exists())
            return false;
        if (file.isFile())
            return copyFile(strSourceFile, strTargetFile);
        else if (file.isDirectory())
            return copyDirectory(strSourceFile, strTargetFile);
        else
            return false;
    }

    // Copies a file into the target directory; fails if a file of that name is already there
    private static boolean copyFile(String srcFileName, String destDirName) {
        File srcFile = new File(srcFileName);
        if (!srcFile.exists()) {
            return false;
        }
        // lastIndexOf keeps the leading separator, so "/a/b.txt" into "/tmp" gives "/tmp/b.txt".
        // srcFileName must contain File.separator, or substring(-1) throws.
        String destFileName = destDirName
                + srcFileName.substring(srcFileName.lastIndexOf(File.separator));

        // Copying a file into its own directory would make it its own target.
        if (destFileName.equals(srcFileName))
            return false;

        File destFile = new File(destFileName);
        // An existing file of that name blocks the copy; it is never overwritten.
        if (destFile.exists() && destFile.isFile())
            return false;
        File destFileDir = new File(destDirName);
        // Creates the target directory and its parents when they are missing.
        destFileDir.mkdirs();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcFileName);
            fos = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int c;
            while ((c = fis.read(buf)) != -1) {
                fos.write(buf, 0, c);
            }
            // Closed explicitly before returning true; the finally block closes them again, and
            // those errors are ignored.
            fis.close();
            fos.close();

            return true;
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only when an IOException was caught during the copy.
        return false;
    }

    // Copies a directory into the target directory; fails if it is already there
    private static boolean copyDirectory(String srcDirName, String destDirName) {
        File dirFile = new File(srcDirName);
        if (!dirFile.exists()) {
            return false;
        }

        // For "/a/photos" into "/b", the target becomes "/b/photos".
        String srcDirNameRelation = getDirName(srcDirName);
        String destDirNameAll = destDirName + File.separator + srcDirNameRelation;

        if (destDirNameAll.equals(srcDirName)) {
            return false;
        }

        File directory = new File(destDirNameAll);
        // An existing target directory aborts the copy, so directories are never merged.
        if (directory.exists())
            return false;
        directory.mkdirs();

        File[] files = dirFile.listFiles();
        // listFiles returned null; the target directory created above is left in place.
        if (files == null) {
            return false;
        }

        if (files.length == 0) {
            return true;
        }

        // flag stays false for an entry that is neither file nor directory, which ends the loop
        // with failure.
        boolean flag = false;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // Absolute paths always contain a separator, which copyFile's substring needs.
                flag = copyFile(files[i].getAbsolutePath(), destDirNameAll);
            }
            else if (files[i].isDirectory()) {
                flag = copyDirectory(files[i].getAbsolutePath(), destDirNameAll);
            }
            // Stops at the first failure, leaving whatever was already copied.
            if (!flag)
                break;
        }
        if (!flag) {
            return false;
        } else {
            return true;
        }

    }

    // Returns the last path segment, ignoring a trailing separator
    private static String getDirName(String dirName) {
        // A single trailing separator is removed first: "/a/photos/" becomes "/a/photos", then
        // "photos".
        if (dirName.endsWith(File.separator))
            dirName = dirName.substring(0, dirName.lastIndexOf(File.separator));
        return dirName.substring(dirName.lastIndexOf(File.separator) + 1);
    }

    public static boolean deleteGeneralFile(String filePath) {
        File file = new File(filePath);
        file.exists();
        // A directory is deleted recursively by its absolute path; a path that is neither file nor
        // directory, such as a missing one, gives false.
        if (file.isDirectory()) {
            String strPath = file.getAbsolutePath();
            return deleteDirectory(strPath);
        } else if (file.isFile()) {
            return deleteFile(file);
        } else
            return false;
    }

    // Deletes the directory with its contents; returns whether the directory itself was deleted
    private static boolean deleteDirectory(String strDirName) {
        try {
            boolean flag = false;
            File dir = new File(strDirName);
            // A path that is not a directory counts as already deleted.
            if (!dir.isDirectory()) {
                return true;
            }
            // A null from listFiles raises a NullPointerException here, which the catch turns into
            // false.
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    flag = deleteFile(file);
                } else if (file.isDirectory()) {
                    flag = deleteDirectory(file.getAbsolutePath());

                }
            }
            // flag is overwritten, so only the directory's own delete decides the result. That
            // delete fails if any child remained.
            flag = dir.delete();
            return flag;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean deleteFile(File file) {
        return file.delete();
    }

    // Copies src file to dst file.
    // If the dst file does not exist, it is created
    public static void doCopyFile(File srcFile, File destFile, boolean preserveFileDate)
            throws IOException {
        // A missing destination is fine; a directory there is rejected before anything is opened.
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(srcFile);
            // Opening the output creates the file or truncates an existing one.
            fos = new FileOutputStream(destFile);
            input = fis.getChannel();
            output = fos.getChannel();
            long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                // Each chunk is at most 30 MB: a 70 MB file goes as 30, 30 and 10 MB.
                count = size - pos > FILE_COPY_BUFFER_SIZE ? FILE_COPY_BUFFER_SIZE : size - pos;
                // pos advances by the bytes actually transferred, so a short transfer just repeats
                // the loop from the new position.
                pos += output.transferFrom(input, pos, count);
            }
        } finally {
            // Channels and streams are closed in the finally block even when the copy throws,
            // output first.
            if (output != null) {
                output.close();
            }
            if (fos != null) {
                fos.close();
            }
            if (input != null) {
                input.close();
            }
            if (fis != null) {
                fis.close();
            }
        }
        // The source's timestamp is applied only after all streams are closed.
        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }

    // Moves the file into the newPath directory, creating it when missing
    public static boolean moveFile(String oldPath, String newPath) {
        try {
            File file = new File(oldPath);
            // Directories and missing paths are rejected.
            if (!file.exists() || !file.isFile()) {
                return false;
            }

            File destPathFiler = new File(newPath);
            if (!destPathFiler.exists()) {
                // Creates the target directory and its parents when missing.
                destPathFiler.mkdirs();
            }
            // The file keeps its name inside newPath. renameTo returns false when the move cannot
            // be done, and then so does this method.
            if (file.renameTo(new File(newPath + File.separator + file.getName()))) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }
}
