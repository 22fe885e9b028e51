/*
 * Static helpers: a per-name cache of preference-backed LogEntry objects, an activity liveness
 * check, a whitespace-only string test, a main-thread runner and a stream-to-file copier.
 * getSpUtils shares the static LogEntry.instances map and guards it with the LogEntry class lock.
 * writeFileFromStream creates the target file and its parent directories on demand, and it reports
 * failure by returning false rather than throwing.
 */
package app.push.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.storage.Threads;
import com.blankj.utilcode.util.FileUtils;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public abstract class CommonUtils {

    /**
     * Returns the one LogEntry cached for the preference name and creates it on first use. Both
     * reads take the LogEntry class lock because the shared map is a plain HashMap. The second
     * lookup inside the lock stops two racing callers from each creating and storing an entry.
     */
    public static LogEntry getSpUtils() {
        String spName = "Utils";
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        HashMap instances = LogEntry.instances;
        LogEntry entry;
        synchronized (LogEntry.class) {
            entry = (LogEntry) instances.get(spName);
        }
        if (entry == null) {
            synchronized (LogEntry.class) {
                entry = (LogEntry) instances.get(spName);
                if (entry == null) {
                    entry = new LogEntry();
                    // Mode 0 is Context.MODE_PRIVATE; AppHolder.getApp() must already return the
                    // application when this first runs.
                    entry.preferences = AppHolder.getApp().getSharedPreferences(spName, 0);
                    instances.put(spName, entry);
                }
            }
        }
        return entry;
    }

    public static boolean isActivityAlive(final Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Returns true for null, for the empty string and for strings made only of whitespace, e.g. "
     * \t" gives true and " a " gives false.
     */
    public static boolean isBlank(final String string) {
        if (string == null) {
            return true;
        }
        for (int i = 0, len = string.length(); i < len; ++i) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * On the main looper the task runs inline and finishes before this returns; from any other
     * thread it is queued on Threads.mainHandler.
     */
    public static void runOnUiThread(Runnable task) {
        Handler handler = Threads.mainHandler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * Copies the whole stream into filePath and replaces any existing content. Returns false if
     * the path names a directory, if the file or its parent cannot be created, or if a read or
     * write throws; once the copy starts, the input stream is closed on every path.
     */
    public static boolean writeFileFromStream(final FileInputStream is, final String filePath) {
        File file = FileUtils.getFileByPath(filePath);

        boolean outCreated = false;
        // A null stream or path leaves outCreated false, so the failure branch below logs and
        // returns without opening anything.
        if (is == null || file == null) {
        } else if (file.exists()) {
            if (file.isFile()) {
                outCreated = true;
            }
        } else if (FileUtils.createOrExistsDir(file.getParentFile())) {
            try {
                outCreated = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!outCreated) {
            SentryLogcatAdapter.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }

        OutputStream os = null;
        try {
            // Writes through Sentry's file stream wrapper in truncate mode, buffered in 512 KiB
            // blocks that match the read buffer.
            os = new BufferedOutputStream(SentryFileOutputStream.Factory.create(new FileOutputStream(file, false), file, false), 1024 * 512);
            byte[] data = new byte[1024 * 512];
            for (int len; (len = is.read(data)) != -1; ) {
                os.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
