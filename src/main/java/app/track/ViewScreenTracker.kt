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

/**
 * Sends a VIEW event named "app_view_screen" for one page. The event carries only event info and
 * user info.
 */
class ViewScreenTracker(private val pageName: PageType) {

    fun track() {
        val event = Event.newBuilder()

        val eventInfo = EventInfo.newBuilder()
        eventInfo.OooO0Oo()
        EventInfo.setEventType(eventInfo.OooO0o as EventInfo, EventType.VIEW)
        eventInfo.OooO0Oo()
        EventInfo.setEventName(eventInfo.OooO0o as EventInfo, "app_view_screen")
        eventInfo.setPageName(pageName)
        val eventInfoMessage = eventInfo.OooO0O0() as EventInfo
        event.OooO0Oo()
        Event.setEventInfo(event.OooO0o as Event, eventInfoMessage)

        val userInfo = UserInfo.newBuilder()
        val userManager = UserManager.getInstance()
        // Same VIP rule as EventReporter: login flag, current user, non-empty token and a VIP user
        // must all hold.
        val isVip = if ((AppSettings.get(false, "key_user_wechat_is_login") as Boolean)
            && AppHelper.getCurrentUser() != null
            && ApiClient.getCredentials().token.isNotEmpty()
        ) {
            val user = userManager.user
            user != null && user.isVip() && ApiClient.getCredentials().token.isNotEmpty()
                    && AppHelper.getCurrentUser() != null
        } else {
            false
        }
        userInfo.OooO0Oo()
        UserInfo.setIsVip(userInfo.OooO0o as UserInfo, isVip)
        val userInfoMessage = userInfo.OooO0O0() as UserInfo
        event.OooO0Oo()
        Event.setUserInfo(event.OooO0o as Event, userInfoMessage)

        val message = event.OooO0O0() as Event
        // When no session listener is set, the event goes to NoOpSessionListener.
        val listener = NetworkConverterUtils.sessionListener
        (listener ?: NoOpSessionListener).onModelChanged(message)
    }
}
