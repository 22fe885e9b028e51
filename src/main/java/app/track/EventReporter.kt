package app.track

import app.client.ApiClient
import app.util7.AppHelper
import app.history.NetworkConverterUtils
import app.session2.NoOpSessionListener
import app.widget4.AppSettings
import app.trackmodel.EventInfoBuilder
import page.PageType
import app.user.UserManager
import com.google.protobuf.OoooOOo_2
import com.ralrero.widgetbox.proto.ContentAddInfo
import com.ralrero.widgetbox.proto.ContentInfo
import com.ralrero.widgetbox.proto.Event
import com.ralrero.widgetbox.proto.EventInfo
import com.ralrero.widgetbox.proto.PageInfo
import com.ralrero.widgetbox.proto.UserInfo
import com.ralrero.widgetbox.proto.WidgetInfo

/**
 * Builds one Event from six sections. Each section is filled by its own lambda, then passed to the
 * session listener.
 */
class EventReporter(
    val source: WidgetInfoProvider?,
    val sourceInfo: PageType?,
    val eventInfoInit: EventInfoBuilder.() -> Unit,
) {
    /**
     * The default no-op lambdas leave their sections empty. Assign these before calling sendEvent.
     */
    var eventInfoExtraInit: EventInfoBuilder.() -> Unit = {}
    var contentInfoInit: OoooOOo_2.() -> Unit = {}
    var pageInfoInit: OoooOOo_2.() -> Unit = {}
    var widgetInfoInit: OoooOOo_2.() -> Unit = {}
    var contentAddInfoInit: OoooOOo_2.() -> Unit = {}

    /**
     * With no source and no sourceInfo, both page names fall back to PAGE_NAME_UNSPECIFIED.
     */
    constructor() : this(source = null, sourceInfo = null, eventInfoInit = {})

    fun sendEvent() {
        val event = Event.newBuilder()
        val eventInfo = EventInfo.newBuilder()

        // The page name prefers sourceInfo, then source.largeStyle.
        eventInfo.setPageName(sourceInfo ?: source?.largeStyle ?: PageType.PAGE_NAME_UNSPECIFIED
        )
        // The source page name prefers source.compactStyle over sourceInfo. Example: source
        // compactStyle X with sourceInfo Y gives page name Y and source page name X.
        val sourcePageName = source?.compactStyle ?: sourceInfo ?: source?.largeStyle
            ?: PageType.PAGE_NAME_UNSPECIFIED
        eventInfo.OooO0Oo()
        EventInfo.setSourcePageName(eventInfo.OooO0o as EventInfo, sourcePageName)

        // These run after the page names are set and in this order. The extra init can overwrite
        // anything set earlier.
        eventInfoInit(eventInfo)
        eventInfoExtraInit(eventInfo)
        val eventInfoMessage = eventInfo.OooO0O0() as EventInfo
        event.OooO0Oo()
        Event.setEventInfo(event.OooO0o as Event, eventInfoMessage)

        val contentInfo = ContentInfo.newBuilder()
        contentInfoInit(contentInfo)
        val contentInfoMessage = contentInfo.OooO0O0() as ContentInfo
        event.OooO0Oo()
        Event.setContentInfo(event.OooO0o as Event, contentInfoMessage)

        val pageInfo = PageInfo.newBuilder()
        // The source fills a fresh reporter whose page info setup runs before this one's.
        val sourceReporter = EventReporter()
        source?.configureAction?.invoke(sourceReporter)
        sourceReporter.pageInfoInit(pageInfo)
        // This reporter's setup runs second, so it wins on any page info field the source also
        // sets.
        pageInfoInit(pageInfo)
        val pageInfoMessage = pageInfo.OooO0O0() as PageInfo
        event.OooO0Oo()
        Event.setPageInfo(event.OooO0o as Event, pageInfoMessage)

        val widgetInfo = WidgetInfo.newBuilder()
        widgetInfoInit(widgetInfo)
        val widgetInfoMessage = widgetInfo.OooO0O0() as WidgetInfo
        event.OooO0Oo()
        Event.setWidgetInfo(event.OooO0o as Event, widgetInfoMessage)

        val userInfo = UserInfo.newBuilder()
        val userManager = UserManager.getInstance()
        // VIP is true only when the login flag is set, a current user exists, the token is
        // non-empty and the user reports VIP.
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

        val contentAddInfo = ContentAddInfo.newBuilder()
        contentAddInfoInit(contentAddInfo)
        val contentAddInfoMessage = contentAddInfo.OooO0O0() as ContentAddInfo
        event.OooO0Oo()
        Event.setContentAddInfo(event.OooO0o as Event, contentAddInfoMessage)

        val message = event.OooO0O0()
        // With no listener set, the built event goes to NoOpSessionListener.
        val listener = NetworkConverterUtils.sessionListener
        (listener ?: NoOpSessionListener).onModelChanged(message)
    }
}
