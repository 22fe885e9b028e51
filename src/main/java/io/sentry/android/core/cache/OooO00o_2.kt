package io.sentry.android.core.cache

import android.content.Context
import android.graphics.Point
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray

import androidx.core.view.OooO0O0_2
import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.fragment.SentryFragmentLifecycleCallbacks
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.util.HintUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.UUID

import analytics.AnalyticsCollector
import analytics.AnalyticsEventListener
import analytics.EventBuilders
import analytics.EventTime
import analytics.MetricsListener
import analytics.NetworkEventBuilders
import audio.AudioInitException
import audio.AudioWriteException
import callback.EventCallback
import io.belvinor.android.permission.IfPer
import collect.Checks
import collect.CollectionBuilder
import collect.ImmutableItems
import collect.ReadOnlyList
import databinding.PagerHostBinding
import app.ui.binding.TabPagerBinding3
import app.ui.binding.TabPagerBinding
import app.ui.binding.ViewPagerTabBinding
import download.DownloadHandler
import download.Downloader
import drm.DrmSessionException
import drm.KeysExpiredException
import drm.UnsupportedDrmException
import emitter.EmitterListener
import emitters.CreateEmitter
import files.MediaFiles
import handlers.SimpleHandler
import holder.PendingValue
import mediacodec.DecoderException
import mediacodec.DecoderInitException
import metrics.ErrorInfo
import io.reactivex.ObservableEmitter as Emitter
import io.reactivex.ObservableOnSubscribe as SubscribeAction
import app.photo.setting.PhotoSettingFragment
import app.album.publish.AlbumMainFragment
import core.locator.PermissionFragment
import permissions.PermissionInfo
import core.locator.Permission
import player.DrmUuids
import player.MediaFormat
import player.MediaParserException
import player.Player
import player.PlayerImpl
import player.RendererPlaybackException
import player.TrackListGroup
import playerutil.EventFlags
import playerutil.IterationFinishedListener
import playerutil.ListenerEvent
import playerutil.MediaUtil
import playerutil.NetworkTypeObserver
import reactive.ValueConsumer
import app.drink.WidgetActionHandler
import app.lyric.view.OnColorChangeListener
import screen.TabsScreen
import app.carcontrol.CarSettingFragment
import socket.SocketSession
import source.LoadData
import source.TrackGroup
import tasks.TaskCallback
import text.TextSearch
import trackselection.SelectorParameters
import trackselection.TextTrackInfo
import trackselection.TrackInfoFactory
import trackselection.VideoTrackInfo
import transport.SocketTransport
import transport.Transport
import upstream.BadContentTypeException
import upstream.BadResponseCodeException
import upstream.FileSourceException
import upstream.HttpSourceException
import upstream.UdpSourceException

/**
 * One object serves many callback interfaces. kind selects the behaviour, and each method casts
 * target and argument to the types that kind expects, so a mismatched pair fails with a cast error
 * when called.
 */
class OooO00o_2(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) :
    HintUtils.SentryConsumer<Any>, Scope.IWithTransaction, ScopeCallback, TrackInfoFactory,
    TabLayoutMediator.TabConfigurationStrategy, EventCallback, ValueConsumer<Any>, IterationFinishedListener<Any>,
    ListenerEvent<Any>, EmitterListener, SubscribeAction<Any>, OnColorChangeListener {

    /**
     * Per-event session updates run first, so the metrics steps below see the sessions for this
     * batch.
     */
    override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        val collector = target as AnalyticsCollector
        val player = argument as Player
        val analyticsListener = listener as AnalyticsEventListener
        val eventTimes = collector.eventTimes
        // Every flagged event type must have an entry in eventTimes. A missing one makes the cast
        // throw before any metric is touched.
        val events = SparseArray<EventTime>(flags.flags.size())
        for (index in 0 until flags.flags.size()) {
            val eventType = flags.keyAt(index)
            val eventTime = eventTimes.get(eventType) as EventTime
            events.append(eventType, eventTime)
        }
        val metricsListener = analyticsListener as MetricsListener
        // An empty batch returns here and also skips the network and playback state updates below.
        if (flags.flags.size() == 0) {
            return
        }
        var index = 0
        while (index < flags.flags.size()) {
            val eventType = flags.keyAt(index)
            val eventTime = events.get(eventType)!!
            if (eventType == 0) {
                val sessionManager = metricsListener.sessionManager
                synchronized(sessionManager) {
                    // Throws if no listener is set, before any session is removed.
                    sessionManager.listener!!
                    val previousTimeline = sessionManager.currentTimeline
                    // The previous timeline is read before it is overwritten, because
                    // resolveToTimeline needs both.
                    sessionManager.currentTimeline = eventTime.timeline
                    val iterator = sessionManager.sessions.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next()
                        if (session.resolveToTimeline(previousTimeline, sessionManager.currentTimeline) &&
                            !session.isFinishedAt(eventTime)
                        ) {
                            // A session survives only if it resolves into the new timeline and is
                            // not yet finished. Removal goes through the iterator so the map can
                            // change during iteration.
                            continue
                        }
                        iterator.remove()
                        if (session.isCreated) {
                            if (session.sessionId == sessionManager.currentSessionId) {
                                sessionManager.clearCurrentSession(session)
                            }
                            // The current session is cleared before the finished callback, so the
                            // callback never sees it as current.
                            sessionManager.listener.onSessionFinished(eventTime, session.sessionId)
                        }
                    }
                    sessionManager.updateCurrentSession(eventTime)
                }
            } else if (eventType == 11) {
                val sessionManager = metricsListener.sessionManager
                val discontinuityReason = metricsListener.discontinuityReason
                synchronized(sessionManager) {
                    sessionManager.listener!!
                    val isAutomaticTransition = discontinuityReason == 0
                    val iterator = sessionManager.sessions.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next()
                        if (session.isFinishedAt(eventTime)) {
                            iterator.remove()
                            if (session.isCreated) {
                                val isCurrentSession = session.sessionId == sessionManager.currentSessionId
                                if (isAutomaticTransition && isCurrentSession) {
                                    val isActive = session.isActive
                                }
                                if (isCurrentSession) {
                                    sessionManager.clearCurrentSession(session)
                                }
                                sessionManager.listener.onSessionFinished(eventTime, session.sessionId)
                            }
                        }
                    }
                    sessionManager.updateCurrentSession(eventTime)
                }
            } else {
                // All other event types only update sessions.
                metricsListener.sessionManager.updateSessions(eventTime)
            }
            index++
        }
        // One timestamp is used for every event in this batch, so they share the same time since
        // creation.
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        if (flags.flags.get(0)) {
            val eventTime = events.get(0)!!
            if (metricsListener.metricsBuilder != null) {
                metricsListener.updateTimelineMetadata(eventTime.timeline, eventTime.mediaPeriodId)
            }
        }
        if (flags.flags.get(2) && metricsListener.metricsBuilder != null) {
            val groupIterator = (player as PlayerImpl).getCurrentTracks().groups.listIterator(0)
            var drmInitData: DrmInitData? = null
            // Takes the DRM data of the first selected track that has any.
            findDrm@ while (groupIterator.hasNext()) {
                val group = groupIterator.next() as TrackListGroup
                for (trackIndex in 0 until group.length) {
                    if (group.trackSelected[trackIndex]) {
                        drmInitData = group.trackGroup.formats[trackIndex].drmInitData
                        if (drmInitData != null) {
                            break@findDrm
                        }
                    }
                }
            }
            if (drmInitData != null) {
                val metricsBuilder: PlaybackMetrics.Builder = metricsListener.metricsBuilder
                val sdkInt = MediaUtil.sdkInt
                // Stays 1 when no scheme matches. The first scheme entry that matches any of the
                // three UUIDs decides the type.
                var drmType = 1
                var schemeIndex = 0
                while (schemeIndex < drmInitData.OooO0oo) {
                    val schemeUuid: UUID = drmInitData.OooO0o0[schemeIndex].OooO0o
                    if (schemeUuid == DrmUuids.WIDEVINE) {
                        drmType = 3
                        break
                    }
                    if (schemeUuid == DrmUuids.PLAYREADY) {
                        drmType = 2
                        break
                    }
                    if (schemeUuid == DrmUuids.CLEARKEY) {
                        drmType = 6
                        break
                    }
                    schemeIndex++
                }
                OooO0O0_2.OooOo00(metricsBuilder, drmType)
            }
        }
        // Counts at most one underrun per batch, however many occurred.
        if (flags.flags.get(1011)) {
            metricsListener.audioUnderruns++
        }
        // The pending error is reported once and then cleared, so a later batch does not report it
        // again.
        val error = metricsListener.pendingPlayerError
        if (error != null) {
            val errorCode = error.errorCode
            val context: Context = metricsListener.context
            val isManifestError = metricsListener.ioErrorType == 4
            val errorInfo: ErrorInfo
            // Error code 1001 wins over any cause inspection. Every other path dereferences
            // error.cause and throws if it is null.
            if (errorCode == 1001) {
                errorInfo = ErrorInfo(20, 0, false)
            } else {
                var rendererFormatSupport = 0
                var isRendererError = false
                if (error is RendererPlaybackException) {
                    isRendererError = error.type == 1
                    rendererFormatSupport = error.rendererFormatSupport
                }
                val cause: Throwable = error.cause!!
                if (cause is IOException) {
                    if (cause is BadResponseCodeException) {
                        val responseCode = cause.responseCode
                        errorInfo = ErrorInfo(5, responseCode, false)
                    } else if (cause is BadContentTypeException || cause is MediaParserException) {
                        errorInfo = ErrorInfo(if (isManifestError) 10 else 11, 0, false)
                    } else if (cause is HttpSourceException || cause is UdpSourceException) {
                        // Network type 1 is checked before the inner cause, so it yields 3 even
                        // when the inner cause is an unknown host or a timeout.
                        if (NetworkTypeObserver.getInstance(context).getNetworkType() == 1) {
                            errorInfo = ErrorInfo(3, 0, false)
                        } else {
                            val innerCause: Throwable? = cause.cause
                            if (innerCause is UnknownHostException) {
                                errorInfo = ErrorInfo(6, 0, false)
                            } else if (innerCause is SocketTimeoutException) {
                                errorInfo = ErrorInfo(7, 0, false)
                            } else if (cause is HttpSourceException && cause.type == 1) {
                                errorInfo = ErrorInfo(4, 0, false)
                            } else {
                                errorInfo = ErrorInfo(8, 0, false)
                            }
                        }
                    } else if (errorCode == 1002) {
                        errorInfo = ErrorInfo(21, 0, false)
                    } else if (cause is DrmSessionException) {
                        val drmCause: Throwable = cause.cause!!
                        val sdkInt = MediaUtil.sdkInt
                        // The SDK level guards keep platform exception classes out of reach on
                        // releases that lack them. The MediaDrm state code is kept as the
                        // sub-error code, for example 6003 maps to 28.
                        if (sdkInt >= 21 && drmCause is MediaDrm.MediaDrmStateException) {
                            val subErrorCode = MediaUtil.errorCodeFromDiagnosticsInfo(drmCause.diagnosticInfo)
                            val drmErrorCode = when (MediaUtil.errorCodeForMediaDrmErrorCode(subErrorCode)) {
                                6002 -> 24
                                6003 -> 28
                                6004 -> 25
                                6005 -> 26
                                else -> 27
                            }
                            errorInfo = ErrorInfo(drmErrorCode, subErrorCode, false)
                        } else if (sdkInt >= 23 && drmCause is MediaDrmResetException) {
                            errorInfo = ErrorInfo(27, 0, false)
                        } else if (sdkInt >= 18 && drmCause is NotProvisionedException) {
                            errorInfo = ErrorInfo(24, 0, false)
                        } else if (sdkInt >= 18 && drmCause is DeniedByServerException) {
                            errorInfo = ErrorInfo(29, 0, false)
                        } else if (drmCause is UnsupportedDrmException) {
                            errorInfo = ErrorInfo(23, 0, false)
                        } else if (drmCause is KeysExpiredException) {
                            errorInfo = ErrorInfo(28, 0, false)
                        } else {
                            errorInfo = ErrorInfo(30, 0, false)
                        }
                    } else if (cause is FileSourceException && cause.cause is FileNotFoundException) {
                        val fileCause: Throwable = cause.cause!!
                        val errnoCause: Throwable? = fileCause.cause
                        if (MediaUtil.sdkInt >= 21 && errnoCause is ErrnoException &&
                            errnoCause.errno == OsConstants.EACCES
                        ) {
                            errorInfo = ErrorInfo(32, 0, false)
                        } else {
                            errorInfo = ErrorInfo(31, 0, false)
                        }
                    } else {
                        errorInfo = ErrorInfo(9, 0, false)
                    }
                } else {
                    // Stays 24 when the crypto code maps to 6002.
                    var cryptoErrorCode = 24
                    // Renderer format support is checked before the cause type, so a renderer
                    // error with support 0 to 3 never reaches the decoder or audio cases.
                    if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                        errorInfo = ErrorInfo(35, 0, false)
                    } else if (isRendererError && rendererFormatSupport == 3) {
                        errorInfo = ErrorInfo(15, 0, false)
                    } else if (isRendererError && rendererFormatSupport == 2) {
                        errorInfo = ErrorInfo(23, 0, false)
                    } else if (cause is DecoderInitException) {
                        val subErrorCode = MediaUtil.errorCodeFromDiagnosticsInfo(cause.diagnosticInfo)
                        errorInfo = ErrorInfo(13, subErrorCode, false)
                    } else if (cause is DecoderException) {
                        val subErrorCode = MediaUtil.errorCodeFromDiagnosticsInfo(cause.diagnosticInfo)
                        errorInfo = ErrorInfo(14, subErrorCode, false)
                    } else if (cause is OutOfMemoryError) {
                        // Shares code 14 with decoder exceptions, but with sub-error code 0.
                        errorInfo = ErrorInfo(14, 0, false)
                    } else if (cause is AudioInitException) {
                        val audioTrackState = cause.audioTrackState
                        errorInfo = ErrorInfo(17, audioTrackState, false)
                    } else if (cause is AudioWriteException) {
                        val writeErrorCode = cause.errorCode
                        errorInfo = ErrorInfo(18, writeErrorCode, false)
                    } else if (MediaUtil.sdkInt >= 16 && cause is MediaCodec.CryptoException) {
                        val cryptoCode: Int = cause.errorCode
                        when (MediaUtil.errorCodeForMediaDrmErrorCode(cryptoCode)) {
                            6002 -> {}
                            6003 -> cryptoErrorCode = 28
                            6004 -> cryptoErrorCode = 25
                            6005 -> cryptoErrorCode = 26
                            else -> cryptoErrorCode = 27
                        }
                        errorInfo = ErrorInfo(cryptoErrorCode, cryptoCode, false)
                    } else {
                        errorInfo = ErrorInfo(22, 0, false)
                    }
                }
            }
            metricsListener.playbackSession.reportPlaybackErrorEvent(
                EventBuilders.newErrorEvent()
                    .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs)
                    .setErrorCode(errorInfo.errorCode)
                    .setSubErrorCode(errorInfo.subErrorCode)
                    .setException(error)
                    .build()
            )
            metricsListener.reportedEventsForCurrentSession = true
            metricsListener.pendingPlayerError = null
        }
        // Formats are cleared only when at least one of video, audio or text is selected. If none
        // is selected, the current formats are kept.
        if (flags.flags.get(2)) {
            val tracks = (player as PlayerImpl).getCurrentTracks()
            val hasVideo: Boolean = tracks.isTypeSelected(2)
            val hasAudio: Boolean = tracks.isTypeSelected(1)
            val hasText: Boolean = tracks.isTypeSelected(3)
            if (hasVideo || hasAudio || hasText) {
                if (!hasVideo && !MediaUtil.areEqual(metricsListener.currentVideoFormat, null)) {
                    val reason = if (metricsListener.currentVideoFormat == null) 1 else 0
                    metricsListener.currentVideoFormat = null
                    metricsListener.updateTrackFormat(1, elapsedRealtime, null, reason)
                }
                if (!hasAudio && !MediaUtil.areEqual(metricsListener.currentAudioFormat, null)) {
                    val reason = if (metricsListener.currentAudioFormat == null) 1 else 0
                    metricsListener.currentAudioFormat = null
                    metricsListener.updateTrackFormat(0, elapsedRealtime, null, reason)
                }
                if (!hasText && !MediaUtil.areEqual(metricsListener.currentTextFormat, null)) {
                    val reason = if (metricsListener.currentTextFormat == null) 1 else 0
                    metricsListener.currentTextFormat = null
                    metricsListener.updateTrackFormat(2, elapsedRealtime, null, reason)
                }
            }
        }
        if (metricsListener.canReport(metricsListener.pendingVideoFormat)) {
            val pending = metricsListener.pendingVideoFormat
            val format = pending.value as MediaFormat
            // A pending video format whose height is -1 is neither reported nor cleared. It stays
            // pending until a later batch.
            if (format.height != -1) {
                val reason = pending.reason
                if (!MediaUtil.areEqual(metricsListener.currentVideoFormat, format)) {
                    // A reason of 0 becomes 1 when no format of this type was current before, so
                    // the first format of a type is reported with reason 1.
                    val updateReason = if (metricsListener.currentVideoFormat == null && reason == 0) 1 else reason
                    metricsListener.currentVideoFormat = format
                    metricsListener.updateTrackFormat(1, elapsedRealtime, format, updateReason)
                }
                metricsListener.pendingVideoFormat = null
            }
        }
        if (metricsListener.canReport(metricsListener.pendingAudioFormat)) {
            val pending = metricsListener.pendingAudioFormat
            val format = pending.value as MediaFormat?
            val reason = pending.reason
            if (!MediaUtil.areEqual(metricsListener.currentAudioFormat, format)) {
                val updateReason = if (metricsListener.currentAudioFormat == null && reason == 0) 1 else reason
                metricsListener.currentAudioFormat = format
                metricsListener.updateTrackFormat(0, elapsedRealtime, format, updateReason)
            }
            metricsListener.pendingAudioFormat = null
        }
        if (metricsListener.canReport(metricsListener.pendingTextFormat)) {
            val pending = metricsListener.pendingTextFormat
            val format = pending.value as MediaFormat?
            val reason = pending.reason
            if (!MediaUtil.areEqual(metricsListener.currentTextFormat, format)) {
                val updateReason = if (metricsListener.currentTextFormat == null && reason == 0) 1 else reason
                metricsListener.currentTextFormat = format
                metricsListener.updateTrackFormat(2, elapsedRealtime, format, updateReason)
            }
            metricsListener.pendingTextFormat = null
        }
        // Maps the observed network type to the metrics network type.
        val networkType = when (NetworkTypeObserver.getInstance(metricsListener.context).getNetworkType()) {
            0 -> 0
            1 -> 9
            2 -> 2
            3 -> 4
            4 -> 5
            5 -> 6
            7 -> 3
            9 -> 8
            10 -> 7
            else -> 1
        }
        // A network event is sent only when the mapped type changes.
        if (networkType != metricsListener.currentNetworkType) {
            metricsListener.currentNetworkType = networkType
            metricsListener.playbackSession.reportNetworkEvent(
                NetworkEventBuilders.newNetworkEvent()
                    .setNetworkType(networkType)
                    .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs)
                    .build()
            )
        }
        val playerImpl = player as PlayerImpl
        // The seeking mark lasts only while the player stays in state 2.
        if (playerImpl.getPlaybackState() != 2) {
            metricsListener.isSeeking = false
        }
        // Checked before each read of playbackInfo.
        playerImpl.verifyApplicationThread()
        // The fatal flag is cleared as soon as the player has no error. It is set only when an
        // error exists and flag 10 is in this batch.
        if (playerImpl.playbackInfo.playbackError == null) {
            metricsListener.hasFatalError = false
        } else if (flags.flags.get(10)) {
            metricsListener.hasFatalError = true
        }
        val playerState = playerImpl.getPlaybackState()
        val playbackState: Int
        // Precedence: seeking, then fatal error, then the player's own state.
        if (metricsListener.isSeeking) {
            playbackState = 5
        } else if (metricsListener.hasFatalError) {
            playbackState = 13
        } else if (playerState == 4) {
            playbackState = 11
        } else if (playerState == 2) {
            val currentState = metricsListener.currentPlaybackState
            // While the current state is 0 or 2, player state 2 maps to 2. After any other state
            // it maps to 7, 10 or 6, depending on play-when-ready and suppression.
            if (currentState != 0 && currentState != 2) {
                if (!playerImpl.getPlayWhenReady()) {
                    playbackState = 7
                } else {
                    playerImpl.verifyApplicationThread()
                    playbackState = if (playerImpl.playbackInfo.suppressionReason != 0) 10 else 6
                }
            } else {
                playbackState = 2
            }
        } else if (playerState == 3) {
            if (playerImpl.getPlayWhenReady()) {
                playerImpl.verifyApplicationThread()
                playbackState = if (playerImpl.playbackInfo.suppressionReason != 0) 9 else 3
            } else {
                playbackState = 4
            }
        } else if (playerState == 1 && metricsListener.currentPlaybackState != 0) {
            playbackState = 12
        } else {
            playbackState = metricsListener.currentPlaybackState
        }
        // A state event is sent only when the derived state changes.
        if (metricsListener.currentPlaybackState != playbackState) {
            metricsListener.currentPlaybackState = playbackState
            metricsListener.reportedEventsForCurrentSession = true
            metricsListener.playbackSession.reportPlaybackStateEvent(
                EventBuilders.newStateEvent()
                    .setState(metricsListener.currentPlaybackState)
                    .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs)
                    .build()
            )
        }
        // Flag 1028 ends every session. The current one is cleared first, then each created
        // session is reported as finished. Here a null listener only skips the notification.
        if (flags.flags.get(1028)) {
            val sessionManager = metricsListener.sessionManager
            val eventTime = events.get(1028)!!
            synchronized(sessionManager) {
                val currentSessionId = sessionManager.currentSessionId
                if (currentSessionId != null) {
                    // The current session id must be present in the sessions map, or this throws.
                    val currentSession = sessionManager.sessions.get(currentSessionId)!!
                    sessionManager.clearCurrentSession(currentSession)
                }
                val iterator = sessionManager.sessions.values.iterator()
                while (iterator.hasNext()) {
                    val session = iterator.next()
                    iterator.remove()
                    if (session.isCreated) {
                        val sessionListener = sessionManager.listener
                        sessionListener?.onSessionFinished(eventTime, session.sessionId)
                    }
                }
            }
        }
    }

    /**
     * Kind 6 builds video track infos, and argument holds the per-renderer adaptation support. Any
     * other kind builds text track infos, and argument is a language that may be null.
     */
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): ReadOnlyList {
        val extra: Any? = argument
        val parameters = target as SelectorParameters
        when (kind) {
            6 -> {
                val adaptationSupport = (extra as IntArray)[rendererIndex]
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                val orientationMayChange = parameters.viewportOrientationMayChange
                var maxVideoPixels: Int
                // An unbounded viewport dimension disables the limit.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    maxVideoPixels = Int.MAX_VALUE
                    for (trackIndex in 0 until trackGroup.length) {
                        val format = trackGroup.formats[trackIndex]
                        val videoWidth = format.width
                        val videoHeight = format.height
                        if (videoWidth > 0 && videoHeight > 0) {
                            val maxWidth: Int
                            val maxHeight: Int
                            // Swaps the viewport dimensions when the orientation may change to match the video.
                            if (orientationMayChange && (videoWidth > videoHeight) != (viewportWidth > viewportHeight)) {
                                maxWidth = viewportHeight
                                maxHeight = viewportWidth
                            } else {
                                maxWidth = viewportWidth
                                maxHeight = viewportHeight
                            }
                            // Fits the video into the viewport and keeps its aspect ratio. For a
                            // 640x480 track in a 1280x720 viewport, scaledWidth is 460800 and
                            // scaledHeight is 614400, so the point is (ceil(460800 / 480), 720) =
                            // (960, 720). For 1920x1080 in 1280x720 the two products are equal,
                            // and the point is (1280, 720).
                            val scaledWidth = videoWidth * maxHeight
                            val scaledHeight = videoHeight * maxWidth
                            val point: Point = if (scaledWidth >= scaledHeight) {
                                Point(maxWidth, MediaUtil.ceilDivide(scaledHeight, videoWidth))
                            } else {
                                Point(MediaUtil.ceilDivide(scaledWidth, videoHeight), maxHeight)
                            }
                            val pixelCount = format.width * videoHeight
                            if (format.width >= (point.x * 0.98f).toInt() &&
                                videoHeight >= (point.y * 0.98f).toInt() &&
                                pixelCount < maxVideoPixels
                            ) {
                                // Keeps the smallest pixel count among tracks that reach at least
                                // 98% of the fitted size on both axes. With a 1280x720 fit, a
                                // track needs width >= 1254 and height >= 705. If no track
                                // qualifies, the limit stays Int.MAX_VALUE and every track counts
                                // as suitable.
                                maxVideoPixels = pixelCount
                            }
                        }
                    }
                } else {
                    maxVideoPixels = Int.MAX_VALUE
                }
                Checks.checkNonNegative(4, "initialCapacity")
                var items = arrayOfNulls<Any>(4)
                var size = 0
                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.formats[trackIndex]
                    val width = format.width
                    // A track whose width or height is -1 gets pixel count -1. It is then
                    // unsuitable, unless no limit was found.
                    val pixelCount = if (width != -1 && format.height != -1) width * format.height else -1
                    val isSuitableForViewport =
                        maxVideoPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxVideoPixels
                    val trackInfo = VideoTrackInfo(
                        rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex],
                        adaptationSupport, isSuitableForViewport
                    )
                    // Grows the backing array as needed. fromArray uses only the first size
                    // entries.
                    val newSize = size + 1
                    if (items.size < newSize) {
                        items = items.copyOf(CollectionBuilder.expandedCapacity(items.size, newSize))
                    }
                    items[size] = trackInfo
                    size++
                }
                return ImmutableItems.fromArray(size, items)
            }
            else -> {
                // A null language is passed through to each TextTrackInfo unchanged.
                val language = extra as String?
                val emptyIterator = ImmutableItems.emptyIterator
                Checks.checkNonNegative(4, "initialCapacity")
                var items = arrayOfNulls<Any>(4)
                var size = 0
                for (trackIndex in 0 until trackGroup.length) {
                    val trackInfo = TextTrackInfo(
                        rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex], language
                    )
                    val newSize = size + 1
                    if (items.size < newSize) {
                        items = items.copyOf(CollectionBuilder.expandedCapacity(items.size, newSize))
                    }
                    items[size] = trackInfo
                    size++
                }
                return ImmutableItems.fromArray(size, items)
            }
        }
    }

    override fun accept(transaction: ITransaction?) {
        when (kind) {
            1 -> {
                val gestureListener: SentryGestureListener = target as SentryGestureListener
                SentryGestureListener.OooO0Oo(argument as IScope, transaction, gestureListener)
            }
            4 -> {
                SentryNavigationListener.OooO0OO(target as IScope, argument as ITransaction?, transaction)
            }
            else -> {
                SentryNavigationListener.OooO00o(target as SentryNavigationListener, argument as IScope, transaction)
            }
        }
    }

    /**
     * Only ByteArray and String payloads reach the transport. Anything else, including null, is
     * logged and dropped.
     */
    override fun call(o: Any?) {
        val transport = target as Transport
        val session = argument as SocketSession?
        if (o is ByteArray) {
            (transport as SocketTransport).handleData(o, session)
            return
        }
        if (o is String) {
            (transport as SocketTransport).handleData(o, session)
            return
        }
        Transport.logger.warning("Unexpected data: $o")
    }

    /**
     * Records the loaded format as pending for the track type. Without a media period id nothing
     * is recorded.
     */
    override fun invoke(o: Any?) {
        val eventTime = target as EventTime
        val loadData = argument as LoadData
        val metricsListener = o as MetricsListener
        val mediaPeriodId = eventTime.mediaPeriodId
        if (mediaPeriodId == null) {
            return
        }
        val format = loadData.trackFormat as MediaFormat
        val selectionReason = loadData.selectionReason
        val sessionManager = metricsListener.sessionManager
        val timeline = eventTime.timeline
        // The session id ties the pending format to the session that owns this media period.
        val sessionId: String = sessionManager.getSessionForMediaPeriodId(timeline, mediaPeriodId)
        val pendingUpdate = PendingValue(format, selectionReason, sessionId, 9)
        val trackType: Int = loadData.trackType
        // Track types 0 and 2 both fall through to the video slot, 1 goes to audio and 3 to text.
        // Any other type drops the update. onIterationFinished later consumes and clears these
        // pending values.
        if (trackType != 0) {
            if (trackType == 1) {
                metricsListener.pendingAudioFormat = pendingUpdate
                return
            }
            if (trackType != 2) {
                if (trackType != 3) {
                    return
                }
                metricsListener.pendingTextFormat = pendingUpdate
                return
            }
        }
        metricsListener.pendingVideoFormat = pendingUpdate
    }

    /**
     * Sets the tab title by position, then switches the pager to the tab's page without smooth
     * scrolling.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            10 -> {
                val screen = target as TabsScreen
                val binding = argument as PagerHostBinding
                tab.setText((screen.tabTitles.value as List<*>)[position] as CharSequence)
                // The list of titles must have an entry for every tab position.
                binding.viewPager.setCurrentItem(tab.position, false)
            }
            11 -> {
                val panel = target as AlbumMainFragment
                val binding = argument as ViewPagerTabBinding
                tab.setText((panel.tabTitles.value as List<*>)[position] as CharSequence)
                binding.pager.setCurrentItem(tab.position, false)
            }
            12 -> {
                val section = target as CarSettingFragment
                val binding = argument as TabPagerBinding
                tab.setText(section.tabTitles[position] as CharSequence)
                binding.pager.setCurrentItem(tab.position, false)
            }
            else -> {
                val page = target as PhotoSettingFragment
                val binding = argument as TabPagerBinding3
                tab.setText((page.stateHolder.value as List<*>)[position] as CharSequence)
                binding.pager.setCurrentItem(tab.position, false)
            }
        }
    }

    override fun run(scope: IScope) {
        when (kind) {
            2 -> {
                val gestureListener: SentryGestureListener = target as SentryGestureListener
                SentryGestureListener.OooO00o(scope, argument as ITransaction?, gestureListener)
            }
            3 -> {
                SentryFragmentLifecycleCallbacks.OooO0O0(
                    target as SentryFragmentLifecycleCallbacks,
                    argument as Fragment,
                    scope
                )
            }
            8 -> {
                val configurator = target as WidgetActionHandler
                val throwable = argument as Throwable
                // The scope is configured before capture, so the captured event carries that
                // configuration.
                configurator.invoke(scope)
                Sentry.captureException(throwable)
            }
            else -> {
                val configurator = target as WidgetActionHandler
                val message = argument as String
                configurator.invoke(scope)
                Sentry.captureMessage(message)
            }
        }
    }

    override fun subscribe(emitter: Emitter<Any>) {
        val url = target as String
        val context = argument as Context
        // Takes the text after the first "." found from index 6. If findIndex returns -1,
        // substring starts at 0 and the whole URL is used.
        val extension: String = url.substring(TextSearch.findIndex(".", url, 6) + 1)
        val dateFormat: SimpleDateFormat = MediaFiles.dateFormat
        // An empty extension falls back to "mp3".
        val file: File = MediaFiles.newFile(if (extension.length == 0) "mp3" else extension)
        val createEmitter = emitter as CreateEmitter<*>
        // The download writes to the new file. Results reach the caller through createEmitter,
        // which both the download handler and the task callback receive.
        Downloader.download(
            file,
            url,
            SimpleHandler(3),
            DownloadHandler(createEmitter, file, 6),
            TaskCallback(14, createEmitter, context)
        )
    }

    /**
     * Kind 0 hands the ANR hint to the envelope cache. Any other kind checks the permissions in
     * target against the context of the fragment.
     */
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                AndroidEnvelopeCache.OooO0Oo(
                    target as AndroidEnvelopeCache,
                    argument as SentryAndroidOptions,
                    o as AnrV2Integration.AnrV2Hint
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = target as Array<String>
                val fragment = argument as PermissionFragment
                val granted = fragment.results
                val denied = ArrayList<String>()
                for (permission in permissions) {
                    val label: String = PermissionInfo.label
                    val context: Context = fragment.requireContext()
                    if (IfPer.check(context, permission)) {
                        // Appends to the fragment's own list. Entries from earlier calls stay in
                        // it.
                        granted.add(Permission(permission, true, false, fragment.describePermission(permission)))
                    } else {
                        denied.add(permission)
                    }
                }
                // Denied permissions are requested again with the fragment's request code. The
                // callback runs only when none are denied.
                if (!denied.isEmpty()) {
                    fragment.requestPermissions(denied.toTypedArray(), fragment.requestCode)
                } else {
                    val callback = fragment.callback
                    if (callback != null) {
                        callback.onSuccess(granted)
                    }
                }
            }
        }
    }
}
