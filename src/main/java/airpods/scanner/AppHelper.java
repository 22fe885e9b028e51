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

import io.belvinor.android.box.ui.vip.PurchaseVipActivity;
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

import kotlin.jvm.internal.Reflection;

import arrays.ArrayUtils;

import bytes.Base64Table;
import bytes.ByteChecks;
import bytes.ByteSequence;
import bytes.FilePath;


import kotlin.jvm.JvmClassMappingKt;

import config.ConfigSource;
import config.DefaultMode;
import config.DefaultPolicy;

import org.greenrobot.eventbus.Logger;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;


import app.glide.binder.BitmapListener;

import app.glide.transform.CircleCropTransformation;

import io.belvinor.android.update.util.ActivityLifecycleUtil;

import kotlin.collections.CollectionsKt;

import loader.LoaderLog;

import nativelib.ZipLibEntry;

import pathinternal.HexDigits;
import pathinternal.PathSeparators;
import pathinternal.ResourcePaths;

import kotlin.ranges.RangesKt;

import app.widget6.IntentFactory;

import singleton.SharedStore;

import app.util.Helpers;

import text.StringUtils;
import text.TextCharsets;

import app.flow.UpdateCallback;

import app.error.DownloadError;

import app.dialog2.DialogClickListener;
import app.dialog2.DialogCancelListener;

import app.media4.VideoInfo;
import app.media4.VideoInfoTransform;

import vip.VipManager;

/**
 * Kind selects behaviour: in load, 8 means a plain circle crop; in toString, 11 names this
 * IdentityFunction.
 */
public class AppHelper implements SwitchView.OnStateChangedListener, BitmapListener, LoggerInterface, Logger,
        VideoInfoTransform, Function, Predicate, IntentFactory {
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

    public AppHelper(ConfigSource source) {
        kind = 19;
        DefaultMode mode = DefaultMode.DEFAULT;
        DefaultPolicy policy = DefaultPolicy.DEFAULT;
    }

    /**
     * Tries each APK, base first, and each ABI in the given order. The first matching entry wins
     * and keeps its zip open for the caller to close. Returns null when nothing matches.
     */
    public static ZipLibEntry findLibEntry(Context context, String libName, String[] abis) {
        String[] apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            ZipFile zipFile = null;
            // Opening the APK is retried up to five times.
            for (int attempt = 0; attempt < 5; attempt++) {
                try {
                    // Mode 1 is ZipFile.OPEN_READ. If all five opens fail, zipFile stays null and
                    // this APK is skipped.
                    zipFile = new ZipFile(new File(apkPath), 1);
                } catch (IOException e) {
                    continue;
                }
                break;
            }
            if (zipFile != null) {
                for (int round = 0; round < 5; round++) {
                    for (String abi : abis) {
                        String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libName;
                        LoaderLog.log("Looking for %s in APK %s...", new Object[]{entryPath, apkPath});
                        ZipEntry entry = zipFile.getEntry(entryPath);
                        if (entry != null) {
                            ZipLibEntry libEntry = new ZipLibEntry();
                            libEntry.zipFile = zipFile;
                            libEntry.zipEntry = entry;
                            return libEntry;
                        }
                    }
                }
                // Reached only when no entry matched, so the archive is closed here; close errors
                // are ignored.
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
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
     * Accepts both the standard and the URL-safe alphabets and skips inner whitespace. Any other
     * character, including an inner '=', returns null. Example: "TWE=" drops its '=' and its three
     * characters give two bytes.
     */
    public static ByteSequence decodeBase64(String text) {
        byte[] alphabet = Base64Table.STANDARD;
        int length = text.length();
        // Trailing padding and whitespace are ignored.
        while (length > 0) {
            char last = text.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Assumes 6 bits per character, so 4 characters give 3 bytes. Inner whitespace makes this
        // too large; the excess is trimmed below.
        byte[] out = new byte[(int) (length * 6L / 8L)];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        for (int position = 0; position < length; position++) {
            char current = text.charAt(position);
            int bits;
            if ('A' <= current && current < '[') {
                bits = current - 'A';
            } else if ('a' <= current && current < '{') {
                // 'a' minus 'G' is 26, so lowercase letters map to 26..51.
                bits = current - 'G';
            } else if ('0' <= current && current < ':') {
                bits = current + 4;
            } else if (current == '+' || current == '-') {
                bits = 62;
            } else if (current == '/' || current == '_') {
                bits = 63;
            } else if (current == '\n' || current == '\r' || current == ' ' || current == '\t') {
                continue;
            } else {
                return null;
            }
            word = word << 6 | bits;
            inCount++;
            if (inCount % 4 == 0) {
                out[outCount++] = (byte) (word >> 16);
                out[outCount++] = (byte) (word >> 8);
                out[outCount++] = (byte) word;
            }
        }
        int remainder = inCount % 4;
        // A single leftover character carries only 6 bits, less than one byte, so the input is
        // rejected.
        if (remainder == 1) {
            return null;
        }
        if (remainder == 2) {
            // Two characters hold 12 bits. Shifting left 12 and then right 16 keeps their top 8
            // bits as one byte, and the last 4 bits are padding.
            out[outCount++] = (byte) ((word << 12) >> 16);
        } else if (remainder == 3) {
            // Three characters hold 18 bits. After the shift, the top 16 become two bytes and the
            // last 2 bits are padding.
            int shifted = word << 6;
            out[outCount++] = (byte) (shifted >> 16);
            out[outCount++] = (byte) (shifted >> 8);
        }
        if (outCount != out.length) {
            out = Arrays.copyOf(out, outCount);
        }
        return new ByteSequence(out);
    }

    public static ByteSequence decodeHex(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(text).toString());
        }
        byte[] result = new byte[text.length() / 2];
        int length = result.length;
        for (int index = 0; index < length; index++) {
            int charIndex = index * 2;
            // The first character of each pair is the high nibble, so "1F" gives 0x1F.
            result[index] = (byte) (HexDigits.decode(text.charAt(charIndex + 1)) + (HexDigits.decode(text.charAt(charIndex)) << 4));
        }
        return new ByteSequence(result);
    }

    /**
     * Returns the company id 76 manufacturer data as uppercase hex. This happens only when the
     * data is exactly 27 bytes, the same length the scan filters use; otherwise the result is
     * null.
     */
    public static final String getBeaconHex(ScanResult scanResult) {
        int scanMode = AirPodsScanCallback.defaultFlags;
        if (scanResult.getScanRecord() != null) {
            ScanRecord scanRecord = scanResult.getScanRecord();
            byte[] manufacturerSpecificData = scanRecord.getManufacturerSpecificData(76);
            if (manufacturerSpecificData != null && manufacturerSpecificData.length == 27) {
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < manufacturerSpecificData.length; index++) {
                    // %X on a Byte treats negative values as unsigned. Each byte therefore gives
                    // exactly two digits, and the result is 54 characters.
                    builder.append(String.format("%02X", Byte.valueOf(manufacturerSpecificData[index])));
                }
                return builder.toString();
            }
        }
        return null;
    }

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

    public SharedStore getInstance() {
        SharedStore store = SharedStore.instance;
        if (store == null) {
            SharedStore created;
            synchronized (this) {
                created = SharedStore.instance;
                if (created == null) {
                    created = new SharedStore();
                    SharedStore.instance = created;
                }
            }
            return created;
        }
        return store;
    }

    public static String[] listLibAbis(Context context, String libName) {
        // Group 1 captures the directory between "lib/" and the library name, so
        // "lib/arm64-v8a/libfoo.so" yields "arm64-v8a".
        String regex = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libName;
        Pattern compile = Pattern.compile(regex);
        HashSet<String> abis = new HashSet<>();
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile;
            try {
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
        }
        // The set removes duplicates across APKs; the order of the array is unspecified.
        return abis.toArray(new String[abis.size()]);
    }

    /**
     * Maps java.util.logging levels to android.util.Log priorities. Below FINE (500) is VERBOSE,
     * FINE and CONFIG are DEBUG, INFO is INFO, WARNING is WARN, and SEVERE and above are ERROR.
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

    /**
     * True unless the last path segment ends in ".class". The segment follows the last '/', or the
     * last '\' if there is none. A two-byte path with a volume letter has an empty name.
     */
    public static final boolean isNotClassEntry(FilePath path) {
        FilePath root = ResourcePaths.ROOT;
        ByteSequence name = path.bytes;
        int separatorIndex = ByteSequence.lastIndexOf(name, PathSeparators.SLASH);
        if (separatorIndex == -1) {
            separatorIndex = ByteSequence.lastIndexOf(path.bytes, PathSeparators.BACKSLASH);
        }
        if (separatorIndex != -1) {
            name = ByteSequence.substring(name, separatorIndex + 1, 0, 2);
        } else if (path.volumeLetter() != null && name.size() == 2) {
            name = ByteSequence.EMPTY;
        }
        return !StringUtils.endsWith(name.utf8(), ".class", true);
    }

    public static ByteSequence fromBytes(byte[] data) {
        ByteSequence empty = ByteSequence.EMPTY;
        int length = data.length;
        ByteChecks.checkOffsetAndCount(data.length, 0, length);
        return new ByteSequence(ArrayUtils.copyOfRange(data, 0, length));
    }

    public static ByteSequence encodeUtf8(String text) {
        ByteSequence sequence = new ByteSequence(text.getBytes(TextCharsets.UTF_8));
        sequence.utf8String = text;
        return sequence;
    }

    // Matches manufacturer data of company id 76 whose first two bytes are 7 and 25.
    public static List<ScanFilter> createScanFilters() {
        byte[] data = new byte[27];
        byte[] mask = new byte[27];
        data[0] = 7;
        // Mask bytes of -1 (0xFF) require these two bytes to match exactly; the zero mask bytes
        // leave the other 25 free.
        data[1] = 25;
        mask[0] = -1;
        mask[1] = -1;
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setManufacturerData(76, data, mask);
        return CollectionsKt.listOf(builder.build());
    }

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

    @Override
    public void bind(ImageView imageView, RequestBuilder requestBuilder) {
        // Kind 8 only circle-crops. Every other kind shows the default avatar while loading and on
        // error, and applies AvatarTransformation.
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
        // !(x > 0) also catches NaN, so a zero, negative or NaN frame rate falls back to 30.
        float frameRate = config.frameRate;
        if (!(frameRate > 0)) {
            frameRate = 30.0F;
        }
        // Never below 1, so the bitrate bounds only grow above 30 fps; at 60 fps they double to
        // 4,915,200..8,192,000.
        float frameRateScale = frameRate / 30.0F;
        float scale = 1.0F;
        if (frameRateScale < 1.0F) {
            frameRateScale = 1.0F;
        }
        // For 60,000 ms this is 60 s, and the size cap becomes (75497472 / 60 = 1258291) * 8 =
        // 10,066,328 bits/s. At 30 fps the result is then kept within 2,457,600..4,096,000.
        float durationSeconds = config.durationUs / 1000000.0F;
        // Bitrate is capped so the whole video stays within a fixed size budget.
        int bitrate = RangesKt.coerceIn(Math.min(config.bitRate, (int) (75497472L / durationSeconds) * 8),
                (int) (2457600 * frameRateScale), (int) (4096000 * frameRateScale));
        Size size = new Size(config.width, config.height);
        int shorterSide = Math.min(size.getWidth(), size.getHeight());
        // Fits within 1920x1080 in either orientation and never upscales. 3840x2160 gives 0.5 and
        // becomes 1920x1080, while 1280x720 gives 1.5 and stays as it is.
        float fitScale = Math.min(1920 * 1.0F / Math.max(size.getWidth(), size.getHeight()), 1080 * 1.0F / shorterSide);
        if (!(fitScale > 1.0F)) {
            scale = fitScale;
        }
        Size scaledSize = new Size((int) (size.getWidth() * scale), (int) (size.getHeight() * scale));
        return VideoInfo.copy(config, scaledSize.getWidth(), scaledSize.getHeight(), bitrate, frameRate, 100);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        // OFF never logs. Otherwise the message and the stack trace, separated by a newline, go
        // out under the EventBus tag.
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

    public void notifyDownloadOrInstall(boolean install, Upgrade upgrade, UpdateCallback callback) {
        Log.d("DefaultViewListener", "notifyDownloadOrInstall install? " + install);
        // Without a current activity, no dialog is shown and the callback is never called.
        Activity activity = ActivityLifecycleUtil.INSTANCE.getCurActivity();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("\u6709\u65b0\u7248\u672c\u53ef\u4ee5\u66f4\u65b0");
        builder.setMessage(upgrade.getReleaseNotes());
        builder.setPositiveButton(install ? "\u5b89\u88c5" : "\u4e0b\u8f7d", new DialogClickListener((kotlin.jvm.functions.Function1) callback, 0));
        // A forced update has no negative button and cannot be cancelled by back or an outside
        // touch, so only the positive action remains.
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
    public Intent create(Context context) {
        VipManager.getInstance();
        Class activityClass = JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(PurchaseVipActivity.class));
        return new Intent(context, activityClass);
    }

    @Override
    public void log(String content) {
        Log.d("ifpush", content);
    }

    @Override
    public void log(String content, Throwable t) {
        SentryLogcatAdapter.e("ifpush", content, t);
    }

    @Override
    public void setTag(String tag) {
    }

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
