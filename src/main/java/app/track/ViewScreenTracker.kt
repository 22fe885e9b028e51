/*
 * Sends a single view-screen event for one page: event info with type VIEW, a fixed event name and
 * the given page, plus the user's VIP status. Content, page and widget info are never set.
 * Delivery uses the same listener fallback as EventReporter.
 */
package app.track

import app.client.ApiClient
import app.util7.AppHelper
import app.history.NetworkConverterUtils
import app.session2.NoOpSessionListener
import app.widget4.AppSettings
import app.trackmodel.EventType
import page.PageType
import app.user.UserManager
import com.ralrero.widgetbox.proto.Event
import com.ralrero.widgetbox.proto.EventInfo
import com.ralrero.widgetbox.proto.UserInfo

class ViewScreenTracker(private val pageName: PageType) {

    fun track() {
        val event = Event.newBuilder()

        val eventInfo = EventInfo.newBuilder()
        eventInfo.setEventType(EventType.VIEW)
        eventInfo.setEventName("app_view_screen")
        eventInfo.setPageName(pageName)
        event.setEventInfo(eventInfo.build())

        val userInfo = UserInfo.newBuilder()
        val userManager = UserManager.getInstance()
        // Uses the same VIP rule as EventReporter: login flag, current user, non-empty token and
        // user.isVip must all hold, else false.
        val isVip = if ((AppSettings.get(false, "key_user_wechat_is_login") as Boolean)
            && AppHelper.getCurrentUser() != null
            && ApiClient.getCredentials().token.isNotEmpty()
        ) {
            val user = userManager.user
            user != null && user.isVip && ApiClient.getCredentials().token.isNotEmpty()
                    && AppHelper.getCurrentUser() != null
        } else {
            false
        }
        userInfo.setIsVip(isVip)
        event.setUserInfo(userInfo.build())

        val message = event.build()
        // A null listener falls back to the no-op instance, so tracking before a listener is set
        // is silently dropped.
        val listener = NetworkConverterUtils.sessionListener
        (listener ?: NoOpSessionListener.instance).onModelChanged(message)
    }
}
