package app.analytics

import app.widget.dao.DailyMoodWidgetBaseDao
import app.widget.dao.FolderWidgetEntityDao
import app.widget.data.WidgetFormState
import io.belvinor.android.box.db.AppDb

/*
 * The names WidgetUtils.getWidgetFeedItems reads the tables by. A desktop widget row (keyed by the
 * launcher's appWidgetId) points through its widgetDataId (sizeLevel, as BaseWidget reads it) at
 * the genshin widget row, which holds the account's uid and cookie.
 */

/** The desktop widget table. */
fun AppDb.widgetDao(): DailyMoodWidgetBaseDao = desktopWidgetDao()

/** The genshin widget rows, one per added account widget. */
fun AppDb.genshinAccountDao(): FolderWidgetEntityDao = genshinWidgetDao()

/** The desktop row of the launcher widget [appWidgetId], or null. */
fun DailyMoodWidgetBaseDao.findById(appWidgetId: Int): WidgetFormState? = getByAppWidgetId(appWidgetId)

/** The genshin row this desktop widget shows. */
val WidgetFormState.accountId: Int
    get() = sizeLevel
