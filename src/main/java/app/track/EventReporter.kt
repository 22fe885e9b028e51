/*
 * Assembles one protobuf Event from an optional source provider, an optional page type and a set
 * of builder lambdas. It then hands the event to the session listener in NetworkConverterUtils, or
 * to a no-op listener when none is set. Every sendEvent call makes fresh builders, so one reporter
 * can send repeatedly, and the mutable lambdas can be swapped between sends.
 */
package app.track

import app.client.ApiClient
import app.util7.AppHelper
import app.history.NetworkConverterUtils
import app.session2.NoOpSessionListener
import app.widget4.AppSettings
import page.PageType
import app.user.UserManager
import com.ralrero.widgetbox.proto.ContentAddInfo
import com.ralrero.widgetbox.proto.ContentInfo
import com.ralrero.widgetbox.proto.Event
import com.ralrero.widgetbox.proto.EventInfo
import com.ralrero.widgetbox.proto.PageInfo
import com.ralrero.widgetbox.proto.UserInfo
import com.ralrero.widgetbox.proto.WidgetInfo

class EventReporter(
    val source: WidgetInfoProvider?,
    val sourceInfo: PageType?,
    val eventInfoInit: EventInfo.Builder.() -> Any?,
) {
    var eventInfoExtraInit: EventInfo.Builder.() -> Any? = {}
    @JvmField
    var contentInfoInit: ContentInfo.Builder.() -> Any? = {}
    @JvmField
    var pageInfoInit: PageInfo.Builder.() -> Any? = {}
    @JvmField
    var widgetInfoInit: WidgetInfo.Builder.() -> Any? = {}
    var contentAddInfoInit: ContentAddInfo.Builder.() -> Any? = {}

    /**
     * Gives a reporter with no source. sendEvent uses one as a carrier for the source's page info
     * setup.
     */
    constructor() : this(source = null, sourceInfo = null, eventInfoInit = {})

    fun sendEvent() {
        val event = Event.newBuilder()
        val eventInfo = EventInfo.newBuilder()

        // Page name precedence is sourceInfo, then the source's large style, then unspecified.
        eventInfo.setPageName(sourceInfo ?: source?.getLargeStyle() ?: PageType.PAGE_NAME_UNSPECIFIED
        )
        // Source page name checks the compact style first, so the two names can differ. For
        // example, with sourceInfo set and a source whose compact style is non-null, the page name
        // is sourceInfo while the source page name is the compact style.
        val sourcePageName = source?.getCompactStyle() ?: sourceInfo ?: source?.getLargeStyle()
            ?: PageType.PAGE_NAME_UNSPECIFIED
        eventInfo.setSourcePageName(sourcePageName)

        // Both lambdas run after the names are set, so they can overwrite them, and the extra
        // lambda runs last and wins.
        eventInfoInit(eventInfo)
        eventInfoExtraInit(eventInfo)
        event.setEventInfo(eventInfo.build())

        val contentInfo = ContentInfo.newBuilder()
        contentInfoInit(contentInfo)
        event.setContentInfo(contentInfo.build())

        val pageInfo = PageInfo.newBuilder()
        // The source fills a fresh reporter whose page info setup runs before this one's.
        val sourceReporter = EventReporter()
        source?.getConfigureAction()?.invoke(sourceReporter)
        // Only the carrier's pageInfoInit is applied. Any other lambda the source sets on it is
        // dropped.
        sourceReporter.pageInfoInit(pageInfo)
        pageInfoInit(pageInfo)
        event.setPageInfo(pageInfo.build())

        val widgetInfo = WidgetInfo.newBuilder()
        widgetInfoInit(widgetInfo)
        event.setWidgetInfo(widgetInfo.build())

        val userInfo = UserInfo.newBuilder()
        val userManager = UserManager.getInstance()
        // VIP is true only with the login flag set, a current user, a non-empty token and
        // user.isVip. The cast throws ClassCastException if the setting is not a Boolean.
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

        val contentAddInfo = ContentAddInfo.newBuilder()
        contentAddInfoInit(contentAddInfo)
        event.setContentAddInfo(contentAddInfo.build())

        val message = event.build()
        // With no listener set, the event goes to the no-op instance instead of failing.
        val listener = NetworkConverterUtils.sessionListener
        (listener ?: NoOpSessionListener.instance).onModelChanged(message)
    }
}
