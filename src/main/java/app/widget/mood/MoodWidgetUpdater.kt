/*
 * Fetches a week of daily mood values from the server and saves them into every stored mood widget
 * row. fetchWeeklyMoods checks for a logged-in user and a token, limits requests through the
 * shared lastRequestTime field, and returns the requested widget's row. That row is updated when
 * the request and save succeed and otherwise comes back as stored. refreshWeeklyMoods sends the
 * same request with no checks or limit and only saves.
 */
package app.widget.mood

import app.client.ApiClient
import app.log.Logger as WidgetLog
import app.push.core.JsonParser
import app.widget4.AppSettings
import app.user.UserManager
import app.util7.AppHelper
import app.data.repository.WidgetRepository
import app.data.store.PermissionDialogHelper
import app.widget.data.DailyMoodWidgetDbData
import io.belvinor.android.box.data.DailyMoodResponse
import io.belvinor.android.box.data.User
import java.util.TimeZone

/**
 * 星期情绪的更新逻辑
 */
class MoodWidgetUpdater {

    /**
     * Epoch milliseconds of the last request fetchWeeklyMoods sent. It starts at 0, so the first
     * call always passes the 30-second limit.
     */
    @JvmField
    var lastRequestTime = 0L

    /**
     * 获取一周的情绪数据
     * @param appWidgetId 程序组件id
     * @return DailyMoodWidgetDbData?
     * */
    suspend fun fetchWeeklyMoods(appWidgetId: Int): DailyMoodWidgetDbData? {
        UserManager.getInstance()
        // The flag defaults to false when unset, so no request is made.
        if (!AppSettings.get(false, "key_user_wechat_is_login")) return null
        // Fall back to the user cached as JSON in the settings
        val user = AppHelper.currentUser ?: runCatching {
            val json = AppSettings.get("", "key_user_data")
            JsonParser.getInstance().fromJson(User::class.java, json)
        }.getOrNull()
        // Returns null when neither the current user nor the cached JSON yields a user, or when
        // the token is empty.
        if (user == null || ApiClient.getCredentials().token.isEmpty()) return null

        val widgetDao = WidgetRepository.getInstance().db.dailyMoodWidgetDao()
        // Null when no row exists for this id; a successful fetch then still returns null.
        var data = widgetDao.query(appWidgetId) as DailyMoodWidgetDbData?
        val response = runCatching {
            // Example: last request at 100000 ms and now 120000 ms gives 20000 < 30000, so this
            // throws and the call falls back to the stored row.
            if (System.currentTimeMillis() - lastRequestTime < 30 * 1000) {
                WidgetLog.d("DailyMood4x2Widget") { "request too frequent, skipped" }
                throw IllegalAccessException("最小请求时间30秒")
            }
            WidgetLog.d("DailyMood4x2Widget") { "request weekly moods" }
            // Set before sending, so a failed request still blocks retries for 30 seconds.
            lastRequestTime = System.currentTimeMillis()
            val request = ApiClient.getRequestOf("/v1/daily-mood/week", DailyMoodResponse::class).apply {
                addParam("true", "isoWeek")
                addParam(TimeZone.getDefault().id, "tz")
            }.asFlow()
            PermissionDialogHelper.awaitResponse(request, 1) as DailyMoodResponse
        }
        response.onFailure {
            WidgetLog.d("DailyMood4x2Widget") { "request weekly moods failed: $it" }
        }
        // Any failure, including the time limit, returns the stored row unchanged.
        val body = response.getOrNull() ?: return data
        runCatching {
            val moods = body.data.map { item -> item.mood.orEmpty() }
            val updated = data?.let { current ->
                current.withWeekMoods(moods)
            }
            // Rewrites every widget row, not only appWidgetId.
            for (item in widgetDao.getAll()) {
                if (item != null) {
                    widgetDao.update(item.withWeekMoods(moods))
                }
            }
            // Reached only if every update succeeded; otherwise the previously stored row is
            // returned.
            data = updated
        }.onFailure {
            WidgetLog.d("DailyMood4x2Widget") { "update weekly moods failed: $it" }
        }
        return data
    }

    /**
     * 情绪即时刷新数据
     */
    suspend fun refreshWeeklyMoods() {
        val widgetDao = WidgetRepository.getInstance().db.dailyMoodWidgetDao()
        val response = runCatching {
            // No login check or time limit here, and lastRequestTime is left untouched.
            val request = ApiClient.getRequestOf("/v1/daily-mood/week", DailyMoodResponse::class).apply {
                addParam("true", "isoWeek")
                addParam(TimeZone.getDefault().id, "tz")
            }.asFlow()
            PermissionDialogHelper.awaitResponse(request, 1) as DailyMoodResponse
        }
        response.onFailure {
            WidgetLog.d("DailyMood4x2Widget") { "refresh weekly moods failed: $it" }
        }
        val body = response.getOrNull() ?: return
        runCatching {
            val moods = body.data.map { it.mood.orEmpty() }
            for (item in widgetDao.getAll()) {
                if (item != null) {
                    widgetDao.update(item.withWeekMoods(moods))
                }
            }
            WidgetLog.d("DailyMood4x2Widget") { "weekly moods refreshed" }
        }.onFailure {
            WidgetLog.d("DailyMood4x2Widget") { "save weekly moods failed: $it" }
        }
        return
    }

}
