/*
 * Returns a different value for each id, so one Function0 type can back many call sites that each
 * pass a fixed id. The values are a sample CatWeatherEntry built from literals, two properties
 * read from the application info held by ContextHolder, a 56 dp length passed through
 * BaseHelper.dipFloatToPx, fixed log strings, the default MMKV store, and strings that report
 * storage directories or package-list sizes. Cases 9 and 11 act on storage before returning: they
 * resolve a child directory and call ensureDirectory and ensureNoMediaFile on it. Any id outside 0
 * to 28 falls to the default branch.
 */
package app.cache.debug;

import android.os.Build;

import com.tencent.mmkv.MMKV;

import io.belvinor.android.box.arch.AppLifecycle;
import io.belvinor.android.box.data.CatWeatherEntry;
import io.belvinor.android.box.data.CatWeatherForcast;
import io.belvinor.android.box.data.CatWeatherLives;

import java.io.File;

import app.bootstrap.ContextHolder;
import app.bundle.BaseHelper;
import app.history.NetworkConverterUtils;
import app.util.Helpers;
import app.widget4.MediaStorage;
import app.widget4.PackageUtils;
import app.widget4.WidgetHelper;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Supplies sample weather data, app flags and log messages; id selects which one.
public final class CacheDebugSupplier implements Function0 {
    /**
     * Selects the branch taken by invoke; it is final, so an instance always returns the same kind
     * of value.
     */
    public final int id;

    public CacheDebugSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Read once before the switch because cases 1, 2 and 6 need the application context; the
        // other cases ignore it.
        ContextHolder contextHolder = ContextHolder.INSTANCE;
        switch (this.id) {
            case 0:
                // Each call builds a new entry from literals: a city, a live reading whose only
                // non-empty fields are the second and fifth, forecasts for four consecutive days
                // that each carry a zero pair, and a coordinate string.
                return new CatWeatherEntry("", "北京市", "", new CatWeatherLives("", "17", "", "", "52", "", null, null, null), CollectionsKt.listOf(new CatWeatherForcast[]{new CatWeatherForcast("2022-07-20", "1", "晴天", "20", "15", "", "", new int[]{0, 0}, "100"), new CatWeatherForcast("2022-07-21", "2", "晴天", "23", "15", "", "", new int[]{0, 0}, "104"), new CatWeatherForcast("2022-07-22", "3", "晴天", "29", "19", "", "", new int[]{0, 0}, "100"), new CatWeatherForcast("2022-07-23", "4", "晴天", "30", "21", "", "", new int[]{0, 0}, "6667")}), "116.03,39.53");
            case 1:
                // flag 2 marks a debuggable application
                return Boolean.valueOf((contextHolder.getContext().getApplicationInfo().flags & 2) != 0);
            case 2:
                // Boxed because invoke returns Object, so a caller of id 2 must cast the result to
                // Integer.
                return Integer.valueOf(contextHolder.getContext().getApplicationInfo().targetSdkVersion);
            case 3:
                return "AudioMidaRiaWidgetPlayControl ";
            case 4:
                return "视频文件不存在";
            case 5:
                return "视频不存在音轨";
            case 6:
                // The result depends on the application context passed in, and it is boxed as a
                // Float.
                return Float.valueOf(BaseHelper.dipFloatToPx(contextHolder.getContext(), 56.0f));
            case 7:
                return "---------getExternalFilesDir----------------------";
            case 8:
                return "pictureCacheSize " + MediaStorage.getPicCacheDirectory();
            case 9:
                // Unlike the plain message cases, 9 and 11 act on storage before building their
                // text: the child path is resolved, ensureDirectory and ensureNoMediaFile run on
                // it, and only then is it appended.
                File externalFilesDirectory = MediaStorage.getExternalFilesDirectory();
                File child = NetworkConverterUtils.resolveChild(externalFilesDirectory, "Gif");
                NetworkConverterUtils.ensureDirectory(child);
                MediaStorage.ensureNoMediaFile(child);
                return "pictureCacheSize gif " + child;
            case 10:
                return "pictureCacheSize pictureStorageDir " + MediaStorage.INSTANCE.getPersistentPicDirectory();
            case 11:
                File cacheDirectory = MediaStorage.getCacheDirectory();
                File child2 = NetworkConverterUtils.resolveChild(cacheDirectory, "AudioCache");
                NetworkConverterUtils.ensureDirectory(child2);
                MediaStorage.ensureNoMediaFile(child2);
                return "pictureCacheSize audioCacheDir " + child2;
            case 12:
                return "---------externalCacheDir----------------------";
            case 13:
                return "---------cacheDir----------------------";
            case 14:
                return "---------filesDir----------------------";
            case 15:
                return "---------dataDir----------------------";
            case 16:
                return "---------codeCacheDir----------------------";
            case 17:
                return "fix webview failed";
            case 18:
                return "try lock failed";
            case 19:
                return "开始遍历图片像素";
            case 20:
                return "这是一张透明图片";
            case 21:
                return "这不是一张透明图片";
            case 22:
                // Returns the MMKV store itself, opened with mode 2, which MMKV defines as its
                // multi-process mode, and a null crypt key.
                return MMKV.defaultMMKV(2, null);
            case 23: {
                int stable = WidgetHelper.$stable;
                return "Clipboard is empty";
            }
            case 24: {
                int stable = WidgetHelper.$stable;
                // Returns Unit, so a caller that passes id 24 gets no usable value.
                return Unit.INSTANCE;
            }
            case 25: {
                int stable = WidgetHelper.$stable;
                return "***ACCESSIBILITY IS DISABLED***";
            }
            case 26:
                // The list size is read at call time, so an empty list gives a count of 0.
                return Helpers.appendIntToString(PackageUtils.appInfoList.size(), "CondomLogger getInstalledApplications ");
            case 27:
                return Helpers.appendIntToString(PackageUtils.installedPackages.size(), "CondomLogger getInstalledPackages ");
            case 28:
                // Pairs the fixed prefix with the device model from Build.MODEL.
                return androidx.compose.material3.OooO00o_2.OooOooO("PhoneHelper ", Build.MODEL);
            default:
                // Every id not matched above lands here, including negative ids and ids above 28;
                // if getTopBaseActivity returns null, string concatenation makes the text end in
                // "null".
                return "IfUpdate notifyDownloadOrInstall " + AppLifecycle.INSTANCE.getTopBaseActivity();
        }
    }
}
