/*
 * Builds protobuf Event messages for page views, clicks, views and generic events, and sends them
 * through the Tracking library. Each track method builds an Event and passes it to trackSafely.
 * trackSafely sends it at once, or stores a closure in trackingQueue while userID is null. The
 * first time userID is set to a non-empty value, the setter logs in through Tracking and then runs
 * every queued closure in order. install only forwards its arguments to Tracking.install.
 */
package com.bradalor.birth.utils

import android.content.Context
import com.google.protobuf.MessageLite
import com.ralrero.birth.proto.ActionType
import com.ralrero.birth.proto.AppAddInfo
import com.ralrero.birth.proto.ButtonInfo
import com.ralrero.birth.proto.ContentInfo
import com.ralrero.birth.proto.ContentType
import com.ralrero.birth.proto.Event
import com.ralrero.birth.proto.EventInfo
import com.ralrero.birth.proto.PageInfo
import com.ralrero.birth.proto.PageName
import io.belvinor.android.tracking.Tracking

object TrackingUtil {

    /**
     * Holds deferred sends in call order; trackSafely fills it and the userID setter replays it.
     */
    private val trackingQueue : MutableList<()->Unit> = mutableListOf()

    @JvmStatic
    var userID: String? = null
        get() {
            return field
        }
        set(value) {
            // Assignments take effect only while the stored value is null or empty, so once a
            // non-empty ID is stored, later assignments are ignored. Assigning an empty string
            // stores it without logging in or replaying, and a later non-empty value is still
            // accepted.
            if (field.isNullOrEmpty()) {
                if (!value.isNullOrEmpty()) {
                    Tracking.login(value)
                    // Login runs before the replay, so queued events are sent after the user is
                    // logged in.
                    for (func in trackingQueue) func()
                }
                field = value
            }
        }

    /**
     * userID 设置之前，先到 queue 进行缓存
     */
    @JvmStatic
    fun trackSafely(model: MessageLite) {
        // The built model is captured in the closure, so it can be sent later exactly as it was
        // built.
        val func: () -> Unit = { Tracking.track(model) }
        if (userID == null) trackingQueue.add(func) else func()
    }

    /**
     * 服务端统计
     */
    @JvmStatic
    fun install(
        context: Context,
        serverUrl: String,
        debug: Boolean = false,
        eventNameExtractor: (MessageLite) -> String,
        staticProperties: Map<String, String>? = null,
        dynamicPropertiesProvider: (() -> Map<String, String>)? = null,
    ) {
        Tracking.install(context, serverUrl, debug, eventNameExtractor, staticProperties, dynamicPropertiesProvider)
    }

    @JvmStatic
    fun trackPage(
        pageName: PageName,
        refId: String = ""
    ) {
        // Uses the fixed event name app_view_screen with the VIEW action.
        val builder = Event.newBuilder()
            .setEventInfo(
                EventInfo.newBuilder()
                    .setAction(ActionType.VIEW)
                    .setEvent("app_view_screen")
                    .setPageName(pageName)
                    .build()
            )

        // With the default empty refId, no PageInfo is attached.
        if (refId.isNotEmpty()) {
            builder.setPageInfo(PageInfo.newBuilder()
                .setRefId(refId)
                .build())
        }
        trackSafely(builder.build())
    }

    @JvmStatic
    fun trackClick(
        pageName: PageName?,
        eventName: String,
        contentId: String = "",
        contentType: ContentType? = null,
        selection: String = "",
        content: String = "",
        title: String = "",
        contentRefId: String = "",
        pageRefId: String = "",
        buttonContent: String = "",
        actionType: Boolean? = null
        ) {
        // Empty string and null arguments leave their fields unset instead of setting empty
        // values. ContentInfo is always attached, even when all its fields are empty. PageInfo,
        // ButtonInfo and AppAddInfo are attached only when their input is given. For example,
        // trackClick(null, "share") sends only the CLICK action, the event share and an empty
        // ContentInfo.
        trackSafely(
            Event.newBuilder()
                .setEventInfo(EventInfo.newBuilder()
                    .setAction(ActionType.CLICK)
                    .setEvent(eventName)
                    .apply {
                        // pageName may be null here, unlike in the other track methods, and null
                        // leaves the page name unset.
                        if (pageName != null) setPageName(pageName)
                    }
                    .build())
                .setContentInfo(
                    ContentInfo.newBuilder()
                        .apply {
                            contentId.takeIf { it.isNotEmpty() }?.let { setContentId(it) }
                            contentType?.let { setContentType(it) }
                            selection.takeIf { it.isNotEmpty() }?.let { setSelection(it) }
                            content.takeIf { it.isNotEmpty() }?.let { setContent(it) }
                            title.takeIf { it.isNotEmpty() }?.let { setTitle(it) }
                            contentRefId.takeIf { it.isNotEmpty() }?.let { setContentRefId(it) }
                        }
                        .build()
                ).apply {
                    pageRefId.takeIf { it.isNotEmpty() }?.let { setPageInfo(
                        PageInfo.newBuilder()
                            .setRefId(it)
                            .build())
                    }
                    buttonContent.takeIf { it.isNotEmpty() }?.let {
                        setButtonInfo(ButtonInfo.newBuilder()
                            .setContent(it)
                            .build())
                    }
                    // The nullable Boolean is passed on as the action type, and null omits
                    // AppAddInfo entirely.
                    actionType?.let {
                        setAppAddInfo(AppAddInfo.newBuilder()
                            .setActionType(it)
                            .build()
                        )
                    }
                }

                .build()
        )
    }

    @JvmStatic
    fun trackView(
        pageName: PageName, eventName: String, title: String = ""
    ) {
        // Works like trackPage but with an event name chosen by the caller; a non-empty title is
        // sent as the ContentInfo title.
        trackSafely(
            Event.newBuilder()
                .setEventInfo(
                    EventInfo.newBuilder()
                        .setAction(ActionType.VIEW)
                        .setEvent(eventName)
                        .setPageName(pageName)
                        .build()
                ).apply {
                    title.takeIf { it.isNotEmpty() }?.let { setContentInfo(
                        ContentInfo.newBuilder()
                            .setTitle(it)
                            .build())
                    }
                }
                .build()
        )
    }

    @JvmStatic
    fun trackEvent(event: String, contentId: String, contentType: ContentType) {
        // Sets neither an action nor a page name. contentId and contentType are always set, even
        // when contentId is empty, unlike in trackClick.
        trackSafely(
            Event.newBuilder().setEventInfo(
                EventInfo.newBuilder().setEvent(event).build()
            ).setContentInfo(
                ContentInfo.newBuilder()
                    .setContentId(contentId)
                    .setContentType(contentType)
                    .build()
            ).build()
        )
    }
}
