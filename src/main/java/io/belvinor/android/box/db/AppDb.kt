package io.belvinor.android.box.db

import androidx.room.RoomDatabase
import app.widget.dao.AliveWidgetDao
import app.widget.dao.BatteryWidgetDao2
import app.widget.dao.CountDownEventDao
import app.widget.dao.CountDownWidgetDao
import app.widget.dao.DailyMoodWidgetBaseDao
import app.widget.dao.DailyMoodWidgetDao
import app.widget.dao.DigitalClockWidgetDao
import app.widget.dao.DigitalClockWidgetEntityDao
import app.widget.dao.DistanceWidgetDao
import app.widget.dao.FileIdentifierDao
import app.widget.dao.FolderWidgetDao
import app.widget.dao.FolderWidgetEntityDao
import app.widget.dao.FolderWidgetRowDao
import app.widget.dao.GarnoNixWidgetDao
import app.widget.dao.GifWidgetEntityDao
import app.widget.dao.GifWidgetEntryDao
import app.widget.dao.GifWidgetRowDao
import app.widget.dao.InsertUpdateWidgetDao
import app.widget.dao.InvocationTextWidgetDao
import app.widget.dao.JalteRioDao
import app.widget.dao.MbtiWidgetDao
import app.widget.dao.NormalWidgetDao
import app.widget.dao.NormalWidgetDao2
import app.widget.dao.NotificationDao
import app.widget.dao.PhotoWidgetBackupDao
import app.widget.dao.PhotoWidgetDao
import app.widget.dao.PhotoWidgetEntityDao
import app.widget.dao.ReminderWidgetEntityDao
import app.widget.dao.RenleVelWidgetDao
import app.widget.dao.ScheduleWidgetEntityDao
import app.widget.dao.ShortcutDao
import app.widget.dao.ShortcutToolDao
import app.widget.dao.StandbyPresentDao
import app.widget.dao.SubsidyDao
import app.widget.dao.SubsidyWidgetBackupDao
import app.widget.dao.SubsidyWidgetDao
import app.widget.dao.SystemInfoOSWidgetDao
import app.widget.dao.WeatherWidgetEntityDao
import app.widget.dao.WidgetAppearanceDao
import app.widget.dao.WidgetBasicDao
import app.widget.dao.WidgetDataDao
import app.widget.dao.WidgetDataDao2
import app.widget.dao.WidgetExtraDao
import app.widget.dao.WidgetInfoDao
import app.widget.dao.WidgetLayoutDao
import app.widget.dao.WidgetSettingDao
import app.widget.dao.WidgetSlotDao
import app.widget.dao.WidgetStyleDao
import app.widget.dao.WidgetThemeDao

/**
 * The app's Room database ("widget_box.db", built in WidgetRepository): one DAO per widget kind
 * and per shared table. AppDb_Impl is its Room implementation and creates each DAO on first use.
 */
abstract class AppDb : RoomDatabase() {
    abstract fun countDownWidgetDao(): ShortcutToolDao
    abstract fun notificationDao(): NotificationDao
    abstract fun aliveWidgetDao(): AliveWidgetDao
    abstract fun batteryWidgetDao(): BatteryWidgetDao2
    abstract fun birthWidgetDao(): InsertUpdateWidgetDao
    abstract fun calendarWidgetDao(): NormalWidgetDao
    abstract fun bluetoothAnimationDao(): CountDownWidgetDao
    abstract fun garnoNixWidgetDao(): GarnoNixWidgetDao
    abstract fun countDownEventDao(): CountDownEventDao
    abstract fun dailyMoodWidgetDao(): DailyMoodWidgetDao
    abstract fun desktopWidgetDao(): DailyMoodWidgetBaseDao
    abstract fun digitalClockWidgetDao(): DigitalClockWidgetDao
    abstract fun renleVelWidgetDao(): ScheduleWidgetEntityDao
    abstract fun distanceWidgetDao(): DigitalClockWidgetEntityDao
    abstract fun jalteRioDao(): PhotoWidgetEntityDao
    abstract fun englishSentenceWidgetDao(): WeatherWidgetEntityDao
    abstract fun filmMusicWidgetDao(): FolderWidgetRowDao
    abstract fun fileIdentifierDao(): FileIdentifierDao
    abstract fun folderWidgetDao(): FolderWidgetDao
    abstract fun invocationTempleDao(): GifWidgetEntryDao
    abstract fun gifWidgetDao(): GifWidgetEntityDao
    abstract fun genshinWidgetDao(): FolderWidgetEntityDao
    abstract fun ipodMusicWidgetDao(): WidgetSettingDao
    abstract fun invocationImageDao(): GifWidgetRowDao
    abstract fun mbtiWidgetDao(): MbtiWidgetDao
    abstract fun invocationTextDao(): InvocationTextWidgetDao
    abstract fun moonWidgetDao(): JalteRioDao
    abstract fun normalWidgetDao(): NormalWidgetDao2
    abstract fun myLocalWidgetDao(): DistanceWidgetDao
    abstract fun nucleicAcidDao(): RenleVelWidgetDao
    abstract fun paintingWidgetDao(): ReminderWidgetEntityDao
    abstract fun trendWidgetDao(): WidgetThemeDao
    abstract fun shortcutToolDao(): WidgetSlotDao
    abstract fun photoWidgetDao(): PhotoWidgetDao
    abstract fun sentenceWidgetDao(): PhotoWidgetBackupDao
    abstract fun shareMusicWidgetDao(): SubsidyWidgetBackupDao
    abstract fun signWidgetDao(): WidgetDataDao
    abstract fun standbyPresentDao(): StandbyPresentDao
    abstract fun systemInfoOSWidgetDao(): SystemInfoOSWidgetDao
    abstract fun subsidyWidgetDao(): SubsidyWidgetDao
    abstract fun systemInfoWidgetDao(): SubsidyDao
    abstract fun timeWidgetDao(): WidgetInfoDao
    abstract fun widgetAppearanceDao(): WidgetAppearanceDao
    abstract fun wealthGodImageDao(): WidgetDataDao2
    abstract fun watermarkPhotoDao(): WidgetBasicDao
    abstract fun weatherWidgetDao(): WidgetExtraDao
    abstract fun widgetSlotDao(): WidgetLayoutDao
    abstract fun wordWidgetDao(): WidgetStyleDao
    abstract fun widgetStyleDao(): ShortcutDao
}
