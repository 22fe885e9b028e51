package tracker

import app.session2.SessionListener
import app.track.EventTracker
import com.google.protobuf.MessageLite
import io.belvinor.android.tracking.OnTrackListener
import io.belvinor.android.tracking.Tracking
import trackerconfig.TrackerConfig

/**
 * The app's tracking session (set as NetworkConverterUtils.sessionListener): [start] installs the
 * analytics SDK from [config]; built events, logins and resets go to it, and an [EventTracker]
 * given to [onEvent] receives every event sent.
 */
class Tracker(
    val config: TrackerConfig,
    val debug: Boolean,
) : SessionListener {

    fun start() {
        Tracking.install(
            config.context,
            config.serverUrl,
            config.debug,
            config.eventNameExtractor,
            config.staticProperties,
            config.dynamicPropertiesProvider,
        )
    }

    /** The callers pass the signed-in user's id. */
    override fun login(platform: String) {
        Tracking.login(platform)
    }

    override fun onEvent(eventTracker: EventTracker) {
        Tracking.addOnTrackListener(object : OnTrackListener {
            override fun onTrack(eventName: String, event: MessageLite) {
                eventTracker.trackEvent(eventName, event)
            }
        })
    }

    override fun onModelChanged(model: MessageLite) {
        Tracking.track(model)
    }

    override fun onReset() {
        Tracking.logout()
    }
}
