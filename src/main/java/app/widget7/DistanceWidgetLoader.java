/*
 * Loads the stored distance row for one widget and refreshes it through DistanceFetcher at most
 * once a minute per user. fetchDistance returns null unless the WeChat login setting is on, a user
 * can be found and the API token is non-empty. The current user must also be absent or bound to a
 * phone. Inside the minute it returns the cached row; otherwise it records the time and runs
 * DistanceFetcher on the IO dispatcher.
 */
package app.widget7;

import app.client.ApiClient;
import app.data.repository.WidgetRepository;
import app.push.core.JsonParser;
import app.user.UserManager;
import app.widget.dao.DistanceWidgetDaoImpl;
import app.widget.data.DistanceWidgetDbData;
import app.widget4.AppSettings;


import io.belvinor.android.box.data.User;

import kotlin.Lazy;
import kotlin.Result;

public final class DistanceWidgetLoader {
    public final Object fetchDistance(int widgetId, kotlin.coroutines.Continuation continuation) {
        UserManager userManager = UserManager.getInstance();
        User currentUser = userManager.user;
        Lazy mmkvLazy = AppSettings.mmkvLazy;
        if (((Boolean) AppSettings.getSetting(false, "key_user_wechat_is_login")).booleanValue()) {
            User user = app.util7.AppHelper.currentUser;
            if (user == null) {
                Object parsed;
                try {
                    String str = (String) AppSettings.getSetting("", "key_user_data");
                    parsed = (User) JsonParser.getInstance().fromJson(User.class, str);
                } catch (Throwable th) {
                    parsed = kotlin.ResultKt.createFailure(th);
                }
                // A parse failure leaves user null, so the method returns null.
                user = (User) (parsed instanceof Result.Failure ? null : parsed);
            }
            if (user != null && ((CharSequence) ApiClient.getCredentials().token).length() > 0) {
                User user2 = userManager.user;
                if (user2 == null || !!user2.isBindPhone()) {
                    Lazy lazyValue = WidgetRepository.threadPool;
                    DistanceWidgetDaoImpl distanceWidgetDao = (DistanceWidgetDaoImpl) WidgetRepository.getInstance().getDb().distanceWidgetDao();
                    DistanceWidgetDbData byId = distanceWidgetDao.getById(widgetId);
                    // No stored row for widgetId means nothing to refresh, so null is returned.
                    if (byId != null) {
                        User user3 = byId.user;
                        // The key is built by OooOooO from the prefix and the row's user id. It
                        // defaults to 0, so the first call for a user always refreshes.
                        long j = ((Number) AppSettings.getSetting(0L, androidx.compose.material3.OooO00o_2.OooOooO("key_update_distance_time_with_userid_", user3.getId()))).longValue();
                        // Refresh at most once a minute per user.
                        if (System.currentTimeMillis() - j <= 60000) {
                            return byId;
                        }
                        String userId = user3.getId();
                        long currentTimeMillis = System.currentTimeMillis();
                        // The new time is stored before the fetch starts. For example, a refresh
                        // at 100000 ms makes a call at 150000 ms return the cached row (50000 ≤
                        // 60000).
                        AppSettings.putSetting(androidx.compose.material3.OooO00o_2.OooOooO("key_update_distance_time_with_userid_", userId), currentTimeMillis);
                        // Returns whatever withContext yields, which may be the suspension marker
                        // while the IO work runs.
                        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new DistanceFetcher(this, byId, distanceWidgetDao, null), continuation);
                    }
                }
            }
        }
        return null;
    }
}
