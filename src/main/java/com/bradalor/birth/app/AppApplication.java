/*
 * Sets up process-wide services when the app starts and offers shared helpers to the rest of the
 * code. onCreate runs its steps in a fixed order: initialize fetches the AlarmManager and default
 * preferences that later steps use, initParameter copies the stored user profile into
 * CBUserManager, and then come the image loader, the daily alarms, networking and the advert
 * fetch. Every alarm is a PendingIntent broadcast to LocalNotificationBroadcastReceiver_ with its
 * own request code, so one alarm does not overwrite another. The database and the version name are
 * built on first request and then cached in fields.
 */
package com.bradalor.birth.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.ViewConfiguration;

import androidx.multidex.MultiDex;

import com.bradalor.birth.R;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.api.RequestFactory;
import com.bradalor.birth.app.install.IfUpdateInstall;
import com.bradalor.birth.download.ActivityLifecycleUtil;
import com.bradalor.birth.manager.SharedPreferencesManager;
import com.bradalor.birth.manager.SharedSqlite;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.receiver.LocalNotificationBroadcastReceiver_;
import com.bradalor.birth.user.CBUserManager;
import com.bradalor.birth.user.UserDevice;
import io.belvinor.android.looker.AndroidUtil;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.ImageLoaderUtils;
import com.bradalor.birth.utils.LogUtils;
import com.bradalor.birth.utils.StorageUtils;
import com.bradalor.birth.utils.StringUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.belvinor.android.network.IfNet;
import io.belvinor.android.network.client.ClientConfig;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AppApplication extends Application {

    public static final String KEY_UNREADCOUNT = "KEY_UNREADCOUNT";

    /**
     * Request codes for alarm PendingIntents. The heartbeat adds the hour to 14, which gives 24
     * and 34 and keeps clear of 10, 11 and 12.
     */
    public static final int KEY_HOLIDAY_REQUEST_CODE = 10;
    public static final int KEY_BIRTH_REQUEST_CODE = 11;
    public static final int KEY_BIRTH_UPDATE_REQUEST_CODE = 12;
    public static final int KEY_APP_HEART_REQUEST_CODE = 14;

    /**
     * Broadcast action keys. BaseRiverListFragment registers its receiver for
     * KEY_FINISH_WISH_SHARE_ACTIVITY and KEY_ONLINE_WISH_DELETE.
     */
    public static final String KEY_SHARE_SUCCESS = "KEY_SHARE_SUCCESS";
    public static final String KEY_WISH_CHANGED = "KEY_WISH_CHANGED";
    public static final String KEY_WISH_LIST_CHANGED = "KEY_WISH_LIST_CHANGED";
    public static final String KEY_REFRESH_MESSAGE_BOX_ITEM = "KEY_REFRESH_MESSAGE_BOX_ITEM";//刷新消息列表里的某一项
    public static final String KEY_REFRESH_MESSAGE_BOX = "KEY_REFRESH_MESSAGE_BOX";//刷新消息列表
    public static final String KEY_FINISH_WISH_SHARE_ACTIVITY = "KEY_FINISH_WISH_SHARE_ACTIVITY";
    public static final String KEY_ONLINE_WISH_DELETE = "KEY_ONLINE_WISH_DELETE";


    /**
     * Built on the first getDataBase call, and stays null if creation fails.
     */
    private DbManager dataBase;
    AlarmManager alarmManager;
    /**
     * Empty means the name has not been read yet; getAppVersionName fills it.
     */
    private String appVersionName = "";

    MyPref_ mPref;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install has to run here, before onCreate, so that classes in the secondary dex
        // files can load when onCreate and later code first use them.
        super.attachBaseContext(base);

        //多dex操作
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initialize has to come first because appHeartBeat and addUserBirthDayNotification use
        // alarmManager, and initialize assigns it.
        initialize();
        initParameter();
        initImageLoader(this);
        // 每天10点和20点的心跳
        appHeartBeat(10);
        // The request codes 24 and 34 keep this alarm and the one above both registered, so the
        // second does not replace the first.
        appHeartBeat(20);
        // Re-arms the birthday alarm on every start from the stored birth date; nothing is set
        // when no date is stored.
        addUserBirthDayNotification(mPref.userBirthDate().get());
        followTheActivityLife();
        //网络库初始化
        IfNet.init(ClientConfig.Companion.defaultConfig());
        IfUpdateInstall.init(this);
        loadAdverts();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        x.Ext.init(this);
        x.Ext.setDebug(AndroidUtil.isDebuggable(this));
    }

    private void followTheActivityLife() {
        ActivityLifecycleUtil.INSTANCE.install(this);
    }

    public AppApplication() {
        super();
    }

    SharedPreferences mPreferences;

    /**
     * Assigns alarmManager and mPreferences, which appHeartBeat, addUserBirthDayNotification and
     * getPreferences read.
     */
    void initialize() {
        SharedSqlite.initialize(AppApplication.this);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        //让高版本手机认为没有实体menu键
        try {
            // The reflective write changes only this process's ViewConfiguration. If the field is
            // missing or can't be accessed, the exception is swallowed and startup continues.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
        }
    }

    private void initParameter() {
        SharedPreferencesManager.getInstance().init(this);//必须先实例化

        AppClientManager.injectRequestFactory(new RequestFactory(this));
        // Copies the saved birth date, dead age and gender into CBUserManager so its callers see
        // the stored profile from the start.
        String birthdate = mPref.userBirthDate().get();
        int deadAge = mPref.userDeadAge().get();

        CBUserManager.getInstance().setUserBirthDate(birthdate);
        CBUserManager.getInstance().setUserDeadAge(deadAge);
        CBUserManager.getInstance().setUserGender(mPref.userGender().get());

    }

    public void initImageLoader(Context context) {
        // Uses three loader threads, a weak memory cache and an unlimited disk cache in the
        // default cache dir, which also serves as the reserve dir. Tasks run in FIFO order, and
        // only one size of each image URI is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(3)//线程池内加载的数量
                .memoryCache(new WeakMemoryCache())//尽可能少的使用内存
                .diskCache(new UnlimitedDiscCache(StorageUtils.getDefaultCacheDir(this),
                        StorageUtils.getDefaultCacheDir(this), ImageLoaderUtils.getDefaultFileNameGenerator()))
                .diskCacheFileNameGenerator(ImageLoaderUtils.getDefaultFileNameGenerator())
                .writeDebugLogs()
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Sets the first trigger to hourOfDay:00:00.000 today. If that moment has already passed,
     * AlarmManager fires right away and then repeats every INTERVAL_DAY. The request code 14 +
     * hourOfDay gives each hour its own PendingIntent, and FLAG_UPDATE_CURRENT lets the next app
     * start replace the same alarm instead of adding a new one.
     */
    private void appHeartBeat(int hourOfDay) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent _intent = new Intent(AppApplication.this,
                LocalNotificationBroadcastReceiver_.class);
        _intent.setAction("getNotificationFromServer");
        PendingIntent sender = PendingIntent.getBroadcast(AppApplication.this,
                KEY_APP_HEART_REQUEST_CODE + hourOfDay, _intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
    }

    /**
     * timeInSecond is cast to int, so it must fit in an int. Only the hour is moved (and the day,
     * for a 23:xx target, which goes to the next morning): a target of
     * 07:15 becomes 08:15 on the same calendar day, and 22:59 is left as is.
     */
    public void addUserGrowUpNotification(long timeInSecond) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, (int) timeInSecond);//加上延迟的时间
        if (calendar.get(Calendar.HOUR_OF_DAY) < 8 || calendar.get(Calendar.HOUR_OF_DAY) > 22) {
            if (calendar.get(Calendar.HOUR_OF_DAY) > 22) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            calendar.set(Calendar.HOUR_OF_DAY, 8);//早上8点
        }
        LogUtils.d("birthDay", DateUtils.dateToString(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));

        Intent _intent = new Intent(AppApplication.this, LocalNotificationBroadcastReceiver_.class);
        _intent.setAction("ageUpdate");
        // The request code is fixed at 12, so a later call replaces the pending growth alarm
        // instead of adding a second one.
        PendingIntent sender = PendingIntent.getBroadcast(AppApplication.this,
                KEY_BIRTH_UPDATE_REQUEST_CODE, _intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        }
    }

    /**
     * 设置下一个生日的提醒
     */
    public void nextUserBirthDay() {
        addUserBirthDayNotification(mPref.userBirthDate().get());
    }

    /**
     * Sets a one-shot alarm for the next birthday. A yyyy-MM-dd date parses to midnight, hour 0,
     * so the hour check moves it to 10:00. The year is first set to this year, and if that moment
     * is now or already past, to next year. Example: with a March birthday and the current month
     * June, this year's March 10:00 is past, so the alarm goes to next year's March 10:00.
     */
    public void addUserBirthDayNotification(String birthday) {
        if (StringUtils.isEmpty(birthday)) {
            return;
        }
        Date birthdate = DateUtils.stringtoDate(birthday, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthdate);
        //当年生日
        calendar.set(Calendar.YEAR, DateUtils.getToYear());
        if (calendar.get(Calendar.HOUR_OF_DAY) < 8 || calendar.get(Calendar.HOUR_OF_DAY) > 22) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);//早上10点
        }
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) { // 如果当前时间超过了当年生日 则设置下一年的！
            // Calendar is lenient, so a 29 February birth date lands on 1 March in a non-leap
            // year.
            calendar.set(Calendar.YEAR, DateUtils.getToYear() + 1);//设置明年的
        }
        Intent _intent = new Intent(AppApplication.this, LocalNotificationBroadcastReceiver_.class);
        _intent.setAction("birthday");
        // The request code 11 is shared by every call, including those from nextUserBirthDay, and
        // set() replaces any alarm with an equal PendingIntent, so only one birthday alarm is ever
        // pending.
        PendingIntent sender = PendingIntent.getBroadcast(AppApplication.this,
                KEY_BIRTH_REQUEST_CODE, _intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
    }

    public String getAppVersionName() {
        // If getPackageInfo throws NameNotFoundException, the field stays empty and the lookup
        // runs again on the next call.
        if (StringUtils.isEmpty(this.appVersionName)) {
            try {
                appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return this.appVersionName;
    }

    /**
     * 获取默认的SharedPreferences
     */
    public SharedPreferences getPreferences() {
        return this.mPreferences;
    }


    /**
     * Builds "Android-" followed by six comma-separated fields: the md5 device id, the birth date
     * (empty if unset), gender, dead age, the current Unix seconds and one check character. The
     * check character is the last character of md5("<seconds>Android-<md5 device id>"). Because
     * the timestamp changes every second, repeated calls can return different ids. For example,
     * with no birth date the result looks like "Android-<id>,,<gender>,<deadAge>,<secs>,<c>".
     */
    public String getDeviceId_2() {
        long createdTimestamp = (System.currentTimeMillis() / 1000);
        String temp = String.format("%sAndroid-%s", String.valueOf(createdTimestamp), UserDevice.INSTANCE.getMd5DeviceId());
        String idEnd = StringUtils.md5(temp);
        String birthPresets = mPref.userBirthDate().get();
        if (StringUtils.isEmpty(birthPresets))
            birthPresets = "";

        // 末位为md5摘要的最后一个字符
        String temp2 = String.format("%s,%s,%s,%s,%s,%s", UserDevice.INSTANCE.getMd5DeviceId(),
                birthPresets,
                String.valueOf(mPref.userGender().get()),
                String.valueOf(mPref.userDeadAge().get()),
                String.valueOf(createdTimestamp),
                idEnd.substring(idEnd.length() - 1));
        String deviceId = String.format("Android-%s", temp2);
        return deviceId;
    }

    /**
     * 得到数据库的实例
     *
     * @return DbManager
     */
    public DbManager getDataBase() {
        // Created once on demand, with a fixed file name, schema version 1 and transactions
        // enabled. A DbException is printed and null is returned, and the next call tries again.
        if (dataBase == null) {
            try {
                DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                        .setDbName("mbirth.db")
                        .setDbVersion(1)
                        .setAllowTransaction(true);//开启事务
                dataBase = DbManagerImpl.getInstance(daoConfig);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return dataBase;
    }

    /** The adverts (a JSON array) fetched at start; "[]" until the server answers. */
    private String adverts = "[]";

    private void loadAdverts() {
        // The callback stores the raw response text, so getAdverts returns exactly the string that
        // arrived, without parsing it.
        AppClientManager.addToRequestQueue(AppClientManager.getAdverts(response -> adverts = response, null));
    }

    public String getAdverts() {
        return adverts;
    }

    public boolean isHasUnreaderMessage() {
        // Reads the count stored under the pref_int_unread_nofication_count key; any value above
        // zero means there are unread messages.
        return SharedSqlite.getInstance().getIntValue(getString(R.string.pref_int_unread_nofication_count), 0) > 0;
    }

    public void setHasUnreaderMessage(boolean hasUnread) {
        // Stores 1 or 0 rather than a count, so after a true set the stored value reads 1 whatever
        // the count was before.
        SharedSqlite.getInstance().addValue(getString(R.string.pref_int_unread_nofication_count), hasUnread ? 1 : 0);
    }
}
