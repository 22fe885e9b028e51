/*
 * Collects unrelated helpers behind one class. The static methods read beacon manufacturer data
 * from BLE scan results and build the matching scan filter, list the APK paths and native library
 * ABIs of the app, and map java.util.logging levels to Android log priorities. Instances implement
 * several listener, logger and function interfaces, and the kind field picks the behaviour of bind
 * and toString. The update notifications and showToast draw on the activity that
 * ActivityLifecycleUtil reports as current, and they do nothing when there is none.
 */
package airpods.scanner;

import android.app.Activity;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.util.Size;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.RequestBuilder;
import com.bradalor.birth.R;
import com.github.iielse.switchbutton.SwitchView;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

import io.belvinor.android.update.model.Upgrade;
import io.sentry.android.core.SentryLogcatAdapter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.Logger;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

import app.glide.binder.BitmapListener;

import app.glide.transform.CircleCropTransformation;

import io.belvinor.android.update.util.ActivityLifecycleUtil;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

import app.util.Helpers;

import app.flow.UpdateCallback;

import app.error.DownloadError;

import app.dialog2.DialogClickListener;
import app.dialog2.DialogCancelListener;

import app.media4.VideoInfo;
import app.media4.VideoInfoTransform;

public class AppHelper implements SwitchView.OnStateChangedListener, BitmapListener, LoggerInterface, Logger,
        VideoInfoTransform, Function, Predicate {
    /**
     * Selects behaviour per instance: 8 gives a plain circle crop in bind, 11 gives the
     * "IdentityFunction" name in toString, and any other value uses the default branches.
     */
    public int kind;

    public AppHelper(int kind) {
        this.kind = kind;
    }

    public AppHelper(byte[] data) {
        kind = 6;
        int length = data.length;
    }

    public AppHelper() {
        this(0, -1);
    }

    public AppHelper(int first, int second) {
        kind = 20;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Returns the 27 bytes of manufacturer data for company id 76 as 54 uppercase hex characters,
     * two per byte. It returns null when the record is missing, the id is absent, or the length
     * differs, which is the same length that createScanFilters matches.
     */
    public static final String getBeaconHex(ScanResult scanResult) {
        int scanMode = AirPodsScanCallback.defaultFlags;
        if (scanResult.getScanRecord() != null) {
            ScanRecord scanRecord = scanResult.getScanRecord();
            byte[] manufacturerSpecificData = scanRecord.getManufacturerSpecificData(76);
            if (manufacturerSpecificData != null && manufacturerSpecificData.length == 27) {
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < manufacturerSpecificData.length; index++) {
                    builder.append(String.format("%02X", Byte.valueOf(manufacturerSpecificData[index])));
                }
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * Puts the base APK first and then the split APKs in their given order, so callers always get
     * at least one path.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs != null && splitSourceDirs.length != 0) {
            String[] paths = new String[splitSourceDirs.length + 1];
            paths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, paths, 1, splitSourceDirs.length);
            return paths;
        }
        return new String[]{applicationInfo.sourceDir};
    }

    public static String[] listLibAbis(Context context, String libName) {
        // With '/' as the separator this matches names such as lib/arm64-v8a/<libName> and
        // captures the middle directory. libName goes into the regex unescaped, so a dot in it
        // matches any character.
        String regex = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName;
        Pattern compile = Pattern.compile(regex);
        // A set, so an ABI found in several APKs is reported once, and the order of the result is
        // unspecified.
        HashSet<String> abis = new HashSet<>();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
                // Mode 1 is ZipFile.OPEN_READ. An APK that cannot be opened is skipped rather than
                // ending the scan.
                zipFile = new ZipFile(new File(apkPath), 1);
            } catch (IOException e) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = compile.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    abis.add(matcher.group(1));
                }
            }
            closeQuietly(zipFile);
        }
        return abis.toArray(new String[abis.size()]);
    }

    /**
     * Works on the numeric level: below 500 (FINER, FINEST) gives 2 (VERBOSE), 500 to 799 (FINE,
     * CONFIG) gives 3 (DEBUG), 800 to 899 (INFO) gives 4, 900 to 999 (WARNING) gives 5, and 1000
     * or more (SEVERE) gives 6 (ERROR).
     */
    public static int toAndroidLogPriority(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            return intValue < 500 ? 2 : 3;
        } else if (intValue < 900) {
            return 4;
        } else {
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }

    // Matches manufacturer data of company id 76 whose first two bytes are 7 and 25.
    public static List<ScanFilter> createScanFilters() {
        byte[] data = new byte[27];
        byte[] mask = new byte[27];
        data[0] = 7;
        data[1] = 25;
        // A mask byte of -1 (0xFF) needs an exact match on the first two bytes. The other 25 mask
        // bytes stay 0, so their content is ignored, but the data must still be 27 bytes long.
        mask[0] = -1;
        mask[1] = -1;
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setManufacturerData(76, data, mask);
        return CollectionsKt.listOf(builder.build());
    }

    /**
     * Drops the toast silently when no activity is current, since a toast here needs an activity
     * context.
     */
    public static void showToast(int resId) {
        Activity activity = ActivityLifecycleUtil.INSTANCE.getCurActivity();
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwitchedOn(SwitchView view) {
    }

    @Override
    public void onSwitchedOff(SwitchView view) {
    }

    /**
     * Kind 8 only circle-crops the image. Every other kind also shows the default avatar while
     * loading and on error, and uses CircleCropTransformation instead of Glide's circleCrop.
     */
    @Override
    public void bind(ImageView imageView, RequestBuilder requestBuilder) {
        switch (kind) {
            case 8: {
                ((RequestBuilder) requestBuilder.circleCrop()).into(imageView);
                return;
            }
            default: {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.placeholder(R.drawable.ill_avatar_default))
                        .error(R.drawable.ill_avatar_default)).transform(new CircleCropTransformation(2)))
                        .into(imageView);
                return;
            }
        }
    }

    @Override
    public VideoInfo apply2(VideoInfo config) {
        float frameRate = config.frameRate;
        // Written as !(x > 0) so that NaN, zero and negative rates all fall back to 30 fps.
        if (!(frameRate > 0)) {
            frameRate = 30.0F;
        }
        float frameRateScale = frameRate / 30.0F;
        float scale = 1.0F;
        // The scale is never below 1, so the bitrate bounds only widen above 30 fps. At 60 fps the
        // range is 4915200 to 8192000.
        if (frameRateScale < 1.0F) {
            frameRateScale = 1.0F;
        }
        // Example at 30 fps over 10 s: 75497472 / 10 is 7549747, and times 8 that is 60397976. The
        // minimum of that and a source rate of 8000000 is 8000000, which is then clamped to the
        // upper bound of 4096000.
        float durationSeconds = config.durationUs / 1000000.0F;
        // Bitrate is capped so the whole video stays within a fixed size budget.
        int bitrate = RangesKt.coerceIn(Math.min(config.bitRate, (int) (75497472L / durationSeconds) * 8),
                (int) (2457600 * frameRateScale), (int) (4096000 * frameRateScale));
        Size size = new Size(config.width, config.height);
        int shorterSide = Math.min(size.getWidth(), size.getHeight());
        // Fits the longer side within 1920 and the shorter within 1080. For 3840x2160 both ratios
        // are 0.5, which gives 1920x1080.
        float fitScale = Math.min(1920 * 1.0F / Math.max(size.getWidth(), size.getHeight()), 1080 * 1.0F / shorterSide);
        // A fit above 1 is ignored, so the video is never upscaled. For 1280x720 the fit is 1.5,
        // so the scale stays 1.
        if (!(fitScale > 1.0F)) {
            scale = fitScale;
        }
        Size scaledSize = new Size((int) (size.getWidth() * scale), (int) (size.getHeight() * scale));
        return VideoInfo.copy(config, scaledSize.getWidth(), scaledSize.getHeight(), bitrate, frameRate, 100);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        // Level.OFF messages are dropped. Every other level is written under the tag "EventBus"
        // with the message, "\n" and the throwable's stack trace.
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus",
                    Helpers.newStringBuilderOf(message, "\n").append(Log.getStackTraceString(throwable)).toString());
        }
    }

    @Override
    public void log(Level level, String message) {
        if (level != Level.OFF) {
            Log.println(toAndroidLogPriority(level), "EventBus", message);
        }
    }

    public void notifyDownloadFail(DownloadError e) {
        Log.d("DefaultViewListener", "notifyDownloadFail error: " + e);
        showToast(io.belvinor.android.update.R.string.update_download_fail);
    }

    /**
     * Both the positive and the negative button pass the same callback, with 0 or 1 telling them
     * apart. The positive label depends on whether the update is ready to install.
     */
    public void notifyDownloadOrInstall(boolean install, Upgrade upgrade, UpdateCallback callback) {
        Log.d("DefaultViewListener", "notifyDownloadOrInstall install? " + install);
        Activity activity = ActivityLifecycleUtil.INSTANCE.getCurActivity();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("\u6709\u65b0\u7248\u672c\u53ef\u4ee5\u66f4\u65b0");
        builder.setMessage(upgrade.getReleaseNotes());
        builder.setPositiveButton(install ? "\u5b89\u88c5" : "\u4e0b\u8f7d", new DialogClickListener((kotlin.jvm.functions.Function1) callback, 0));
        // A forced update gets no negative button and cannot be dismissed. Otherwise a cancel,
        // such as the back key, reaches DialogCancelListener.
        if (!upgrade.getForceUpdate()) {
            builder.setNegativeButton("\u53d6\u6d88", new DialogClickListener((kotlin.jvm.functions.Function1) callback, 1));
        } else {
            builder.setCancelable(false);
        }
        builder.setOnCancelListener(new DialogCancelListener(callback));
        builder.show();
    }

    @Override
    public Object apply(Object value) {
        return value;
    }

    @Override
    public void log(String content) {
        Log.d("ifpush", content);
    }

    /**
     * Logs at error level through Sentry's Logcat adapter, under the same tag as the one-argument
     * log.
     */
    @Override
    public void log(String content, Throwable t) {
        SentryLogcatAdapter.e("ifpush", content, t);
    }

    /**
     * The tag is ignored, so both log methods always use "ifpush".
     */
    @Override
    public void setTag(String tag) {
    }

    /**
     * Accepts every value, so as a filter it lets everything through.
     */
    @Override
    public boolean test(Object value) {
        return true;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 11:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }
}
