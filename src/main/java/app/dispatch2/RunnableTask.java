package app.dispatch2;

import app.api.ApiResult;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

import io.belvinor.android.box.base.FragHubActivity;
import io.sentry.ILogger;
import io.sentry.SentryDate;
import io.sentry.SentryLevel;
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.cache.PersistingScopeObserver;
import io.sentry.okhttp.SentryOkHttpEvent;
import io.sentry.protocol.Contexts;
import io.sentry.protocol.Request;
import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.CrashHandler;
import app.media.ChoosableItemContent;

import app.result.ErrorResult;

import app.compose.ComposeContentFactory;
import app.compose.ThemeType;

import app.bluetooth.BluetoothViewState;

import app.cache.KeepAliveTask;
import app.cache.FolderPickerAction;
import app.cache.SaveTimeAction;
import app.cache.FragmentFilmMusicPlayDetailBinding;
import app.cache.DiskCache;
import app.cache.Callback3;
import app.cache.HeaderContent;
import app.cache.ItemClickAction2;
import app.cache.CoroutineUtils;
import app.cache.RtspClient;

import app.collect.LazyRowItemContent;
import app.collect.ListBuilder;
import app.collect.Lists;
import app.collect.ViewModelFactoryProvider;
import app.collect.ObjectList;
import app.collect.LyricSink;

import app.util.HttpResponse;
import app.util.Logger2;
import app.util.VersionInfo;

import app.audio.AudioEvent;
import app.audio.AudioSink;

import app.unlock.AdUnlockState;

import app.exception.DecoderCounters;

import app.push.HomeTab;
import app.push.ActionTask;
import app.push.PlayerController;
import app.push.PushChannel;
import app.push.PushCommand;

import app.metrics2.Continuation;
import app.metrics2.TrafficWindow;

import app.defaults.DefaultValues;

import file.FileTransferException;

import app.hitokoto.widget.TaggedCallback;

import app.player.MediaSourceHolder;

import app.hub.HubPage;

import app.task.TaskRunner;

import app.job.UrlTask;

import app.trade.TradeCallback;

/**
 * Runs one deferred call chosen by kind, with target and argument cast to the types that kind
 * expects. A pair that does not match its kind fails with ClassCastException only when run()
 * executes. Any kind outside 0 to 28 falls to the default branch, which treats target as an
 * Activity and argument as a URL string.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Stores the three values without checks. Kind, target and argument must be chosen together,
     * because nothing validates them before run().
     */
    public RunnableTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch returns, so no case falls through. Case 22 returns from both its response
        // and request paths before case 23 is reached.
        switch (kind) {
            case 0:
                FragmentStrictMode.OooO0O0((FragmentStrictMode.Policy) target, (Violation) argument);
                return;
            case 1:
                FragmentStrictMode.OooO00o((String) target, (Violation) argument);
                return;
            case 2:
                ViewTransition.OooO00o((ViewTransition) target, (View[]) argument);
                return;
            case 3:
                ResourcesCompat.FontCallback.OooO00o((ResourcesCompat.FontCallback) target, (Typeface) argument);
                return;
            case 4:
                DispatchQueue.OooO00o((DispatchQueue) target, (Runnable) argument);
                return;
            case 5:
                ProfileInstallerInitializer.OooO00o((ProfileInstallerInitializer) target, (Context) argument);
                return;
            case 6:
                MultiInstanceInvalidationClient$callback$1.OooO00o((MultiInstanceInvalidationClient) target, (String[]) argument);
                return;
            case 7:
                TransactionExecutor.OooO00o((Runnable) target, (TransactionExecutor) argument);
                return;
            case 8:
                ExtensionEmbeddingBackend.SplitListenerWrapper.OooO00o((ExtensionEmbeddingBackend.SplitListenerWrapper) target, (ArrayList) argument);
                return;
            case 9:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.OooO00o((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
                return;
            case 10:
                SentryFrameMetricsCollector.OooO00o((SentryFrameMetricsCollector) target, (ILogger) argument);
                return;
            case 11:
                AppStartMetrics.OooO00o((AppStartMetrics) target, (Application) argument);
                return;
            case 12:
                PersistingScopeObserver.OooO0Oo((PersistingScopeObserver) target, (SentryId) argument);
                return;
            case 13:
                PersistingScopeObserver.OooO0o((PersistingScopeObserver) target, (String) argument);
                return;
            case 14:
                PersistingScopeObserver.OooO0oo((PersistingScopeObserver) target, (User) argument);
                return;
            case 15:
                PersistingScopeObserver.OooOO0O((PersistingScopeObserver) target, (SentryLevel) argument);
                return;
            case 16:
                PersistingScopeObserver.OooO0O0((PersistingScopeObserver) target, (Runnable) argument);
                return;
            case 17:
                PersistingScopeObserver.OooO0oO((PersistingScopeObserver) target, (Request) argument);
                return;
            case 18:
                PersistingScopeObserver.OooO((PersistingScopeObserver) target, (Contexts) argument);
                return;
            case 19:
                SentryOkHttpEvent.OooO00o((SentryOkHttpEvent) target, (SentryDate) argument);
                return;
            case 20:
                ThemeType playback = (ThemeType) target;
                ChoosableItemContent timeline = (ChoosableItemContent) argument;
                // When metadata is present, the stored timeline is replaced. The duration and
                // seekability below still come from the incoming one.
                playback.activeTimeline = playback.metadata == null ? timeline : new CrashHandler(-9223372036854775807L);
                playback.durationUs = timeline.getDurationUs();
                // A stream counts as live only when its length was not known ahead and the
                // timeline reports the sentinel duration Long.MIN_VALUE + 1. dataType follows, as
                // 7 for live or 1 otherwise.
                boolean loop = !playback.lengthKnown && timeline.getDurationUs() == -9223372036854775807L;
                playback.live = loop;
                playback.dataType = loop ? 7 : 1;
                // The listener is notified on every refresh. Preparation is finished only the
                // first time, while prepared is still false.
                playback.listener.onSourceInfoRefreshed(playback.durationUs, timeline.isSeekable(), playback.live);
                if (!playback.prepared) {
                    playback.maybeFinishPrepare();
                    return;
                }
                return;
            case 21:
                BluetoothViewState viewState = (BluetoothViewState) target;
                Uri newUri = (Uri) argument;
                // Loading is cleared before the URI is handled.
                viewState.loading = false;
                viewState.handleUri(newUri);
                return;
            case 22:
                // Handles an incoming RTSP message: either a response to a pending request or a request from the server.
                ApiResult handler = (ApiResult) target;
                Lists lines = (Lists) argument;
                LyricSink lyricSink = LyricSink.EMPTY;
                RtspClient rtspClient = (RtspClient) handler.target;
                rtspClient.getClass();
                ErrorResult transport = rtspClient.sender;
                SparseArray sparseArray = rtspClient.pendingRequests;
                Pattern pattern = FragmentFilmMusicPlayDetailBinding.STATUS_LINE;
                // A first line that matches the status pattern marks a response; anything else is
                // handled as a request from the server. It is matched a second time because the
                // groups are needed, so that check cannot fail.
                if (pattern.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher matcher = pattern.matcher((CharSequence) lines.get(0));
                    Logger2.checkArgument(matcher.matches());
                    String statusText = matcher.group(1);
                    statusText.getClass();
                    int statusCode = Integer.parseInt(statusText);
                    // Headers end at the first empty line, which must come after the status line.
                    // For ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0"], blankLine is 2, the headers
                    // are ["CSeq: 3"] and the body is "v=0".
                    int blankLine = lines.indexOf("");
                    Logger2.checkArgument(blankLine > 0);
                    List<String> subList = lines.subList(1, blankLine);
                    DefaultValues defaultValues = new DefaultValues(19);
                    defaultValues.addLines(subList);
                    FolderPickerAction folderPickerAction = new FolderPickerAction(defaultValues);
                    DiskCache diskCache = new DiskCache(FragmentFilmMusicPlayDetailBinding.LINE_SEPARATOR, 2);
                    String body = diskCache.join(lines.subList(blankLine + 1, lines.size()));
                    // CSeq, the status code and the blank-line check are all parsed outside the
                    // try below. A missing CSeq (NullPointerException) or a non-numeric one
                    // escapes run() instead of being routed through dispatchError.
                    String cSeqValue = folderPickerAction.get("CSeq");
                    cSeqValue.getClass();
                    int cSeq = Integer.parseInt(cSeqValue);
                    DefaultValues sessionListener = rtspClient.sessionListener;
                    // Responses are matched to the request that sent them by CSeq. An unknown or
                    // already answered CSeq is dropped silently. The entry is removed before
                    // handling, so a duplicate response finds nothing.
                    Callback3 callback3 = (Callback3) sparseArray.get(cSeq);
                    if (callback3 == null) {
                        return;
                    }
                    sparseArray.remove(cSeq);
                    int method = callback3.method;
                    try {
                        // Non-200 codes split four ways: 401 tries authentication, 461 reports a
                        // transport error, 301 and 302 redirect, and every other code becomes an
                        // error naming the method and code.
                        if (statusCode != 200) {
                            if (statusCode != 401) {
                                if (statusCode != 461) {
                                    if (statusCode != 301 && statusCode != 302) {
                                        RtspClient.dispatchError(rtspClient, new FileTransferException(FragmentFilmMusicPlayDetailBinding.methodName(method) + " " + statusCode));
                                        return;
                                    }
                                    // State -1 is left as it is. Any other state goes back to 0
                                    // before the request is repeated at the new location.
                                    if (rtspClient.state != -1) {
                                        rtspClient.state = 0;
                                    }
                                    String location = folderPickerAction.get("Location");
                                    if (location == null) {
                                        sessionListener.onError(null, "Redirection without new location.");
                                        return;
                                    }
                                    Uri redirectUri = Uri.parse(location);
                                    // User info is split off the redirect URI, so credentials in
                                    // Location replace the previous ones and the stored URI
                                    // carries none.
                                    rtspClient.uri = FragmentFilmMusicPlayDetailBinding.stripUserInfo(redirectUri);
                                    rtspClient.userInfo = FragmentFilmMusicPlayDetailBinding.parseUserInfo(redirectUri);
                                    Uri uri = rtspClient.uri;
                                    // Code 2 is the method the OPTIONS branch below checks as
                                    // DESCRIBE. The redirect restarts from it, reusing the current
                                    // session id.
                                    transport.send(transport.buildRequest(2, rtspClient.sessionId, lyricSink, uri));
                                    return;
                                }
                                String errorMessage = FragmentFilmMusicPlayDetailBinding.methodName(method) + " " + statusCode;
                                String transportHeader = callback3.headers.get("Transport");
                                transportHeader.getClass();
                                // For method 10, a 461 whose request Transport header lacks "TCP"
                                // raises a separate exception type. The request must carry a
                                // Transport header, or this throws NullPointerException, which is
                                // not caught below.
                                RtspClient.dispatchError(rtspClient, (method == 10 && !transportHeader.contains("TCP")) ? new SaveTimeAction(errorMessage) : new FileTransferException(errorMessage));
                                return;
                            }
                            // Only one authentication attempt is made. Without user info, or after
                            // a retry was already sent, a 401 is final.
                            if (rtspClient.userInfo == null || rtspClient.authRequested) {
                                RtspClient.dispatchError(rtspClient, new FileTransferException(FragmentFilmMusicPlayDetailBinding.methodName(method) + " " + statusCode));
                                return;
                            }
                            ViewModelFactoryProvider viewModelFactoryProvider = folderPickerAction.values;
                            Lists authHeaders = viewModelFactoryProvider.get(FolderPickerAction.normalizeName("WWW-Authenticate"));
                            if (authHeaders.isEmpty()) {
                                throw ActionTask.malformed("Missing WWW-Authenticate header in a 401 response.", null);
                            }
                            // The first header whose scheme is 2 wins. If none has it, the last
                            // parsed header stays in authInfo. A header that fails to parse aborts
                            // the loop.
                            for (int i = 0; i < authHeaders.size(); i++) {
                                String header = (String) authHeaders.get(i);
                                rtspClient.authInfo = FragmentFilmMusicPlayDetailBinding.parseAuthHeader(header);
                                if (rtspClient.authInfo.authScheme == 2) {
                                    break;
                                }
                            }
                            transport.retry();
                            // Setting this flag after the retry makes any further 401 final.
                            rtspClient.authRequested = true;
                            return;
                        }
                        // On 200, the methods listed first need nothing beyond removing the
                        // pending entry.
                        switch (method) {
                            case 1:
                            case 3:
                            case 7:
                            case 8:
                            case 9:
                            case 11:
                            case 12:
                                return;
                            case 2:
                                ApiResult apiResult = new ApiResult(16, folderPickerAction, CoroutineUtils.parse(body));
                                handler.handleDescribeResponse(apiResult);
                                return;
                            case 4:
                                // Once a keep-alive task exists, further responses here are
                                // ignored. An empty Public list counts as allowing everything.
                                // Only a non-empty list without 2 stops the DESCRIBE.
                                Lists publicMethods = Lists.copyOf(FragmentFilmMusicPlayDetailBinding.parsePublicHeader(folderPickerAction.get("Public")));
                                if (rtspClient.keepAliveTask != null) {
                                    return;
                                }
                                if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                    sessionListener.onError(null, "DESCRIBE not supported.");
                                    return;
                                }
                                Uri uri2 = rtspClient.uri;
                                transport.send(transport.buildRequest(2, rtspClient.sessionId, lyricSink, uri2));
                                return;
                            case 5:
                                handler.handlePauseResponse();
                                return;
                            case 6:
                                String range = folderPickerAction.get("Range");
                                // A missing Range uses the default timing. A missing or unparsable
                                // RTP-Info yields an empty track list instead of an error.
                                ItemClickAction2 timing = range == null ? ItemClickAction2.DEFAULT : ItemClickAction2.parse(range);
                                ObjectList trackTimings;
                                try {
                                    String rtpInfo = folderPickerAction.get("RTP-Info");
                                    if (rtpInfo == null) {
                                        ListBuilder emptyIterator = Lists.EMPTY_ITERATOR;
                                        trackTimings = ObjectList.EMPTY;
                                    } else {
                                        trackTimings = HeaderContent.parse(rtspClient.uri, rtpInfo);
                                    }
                                } catch (ActionTask unused) {
                                    ListBuilder emptyIterator = Lists.EMPTY_ITERATOR;
                                    trackTimings = ObjectList.EMPTY;
                                }
                                Lists trackTimingList = Lists.copyOf(trackTimings);
                                int currentState = rtspClient.state;
                                // Only states 1 and 2 may receive this response, and both become
                                // 2.
                                Logger2.checkState(currentState == 1 || currentState == 2);
                                rtspClient.state = 2;
                                if (rtspClient.keepAliveTask == null) {
                                    // The keep-alive task is created once and first posted 30000
                                    // ms (30 s) later. The started flag prevents posting it twice.
                                    KeepAliveTask keepAliveTask = new KeepAliveTask(rtspClient);
                                    rtspClient.keepAliveTask = keepAliveTask;
                                    if (!keepAliveTask.started) {
                                        keepAliveTask.started = true;
                                        keepAliveTask.handler.postDelayed(keepAliveTask, 30000L);
                                    }
                                }
                                // The pending seek is reset to the sentinel Long.MIN_VALUE + 1
                                // before the listener learns playback started.
                                rtspClient.pendingSeekUs = -9223372036854775807L;
                                rtspClient.playbackListener.onPlaybackStarted(VersionInfo.msToUs(timing.startMs), trackTimingList);
                                return;
                            case 10:
                                String session = folderPickerAction.get("Session");
                                String transportValue = folderPickerAction.get("Transport");
                                // Both headers are required; a missing one throws ActionTask,
                                // which the handler below turns into an error. The session id is
                                // stored before setupNextTrack, so the next request carries it.
                                if (session != null && transportValue != null) {
                                    DiskCache sessionHeader = FragmentFilmMusicPlayDetailBinding.parseSessionHeader(session);
                                    Logger2.checkState(rtspClient.state != -1);
                                    rtspClient.state = 1;
                                    rtspClient.sessionId = sessionHeader.text;
                                    rtspClient.setupNextTrack();
                                    return;
                                }
                                throw ActionTask.malformed("Missing mandatory session or transport header", null);
                            default:
                                // Any other method code throws IllegalStateException, which is not
                                // caught below.
                                throw new IllegalStateException();
                        }
                    } catch (ActionTask e) {
                        RtspClient.dispatchError(rtspClient, new FileTransferException(e));
                        return;
                    } catch (IllegalArgumentException e) {
                        RtspClient.dispatchError(rtspClient, new FileTransferException(e));
                        return;
                    }
                } else {
                    // Requests sent by the server are answered with 405 Method Not Allowed.
                    Matcher requestMatcher = FragmentFilmMusicPlayDetailBinding.REQUEST_LINE.matcher((CharSequence) lines.get(0));
                    // The request's method, URI and body are parsed only to validate it. A request
                    // line that does not match fails the check.
                    Logger2.checkArgument(requestMatcher.matches());
                    String methodText = requestMatcher.group(1);
                    methodText.getClass();
                    FragmentFilmMusicPlayDetailBinding.parseMethod(methodText);
                    String uriText = requestMatcher.group(2);
                    uriText.getClass();
                    Uri.parse(uriText);
                    int headerEnd = lines.indexOf("");
                    Logger2.checkArgument(headerEnd > 0);
                    List<String> requestLines = lines.subList(1, headerEnd);
                    DefaultValues requestValues = new DefaultValues(19);
                    requestValues.addLines(requestLines);
                    FolderPickerAction requestAction = new FolderPickerAction(requestValues);
                    DiskCache requestBody = new DiskCache(FragmentFilmMusicPlayDetailBinding.LINE_SEPARATOR, 2);
                    requestBody.join(lines.subList(headerEnd + 1, lines.size()));
                    String requestCSeqValue = requestAction.get("CSeq");
                    requestCSeqValue.getClass();
                    int requestCSeq = Integer.parseInt(requestCSeqValue);
                    RtspClient owner = (RtspClient) transport.second;
                    // The reply echoes the request's CSeq together with this client's user agent
                    // and session id.
                    DefaultValues responseValues = new DefaultValues(owner.userAgent, owner.sessionId, requestCSeq);
                    ErrorResult response = new ErrorResult(405, new FolderPickerAction(responseValues), "");
                    FolderPickerAction responseAction = (FolderPickerAction) response.first;
                    int responseCode = response.code;
                    Logger2.checkArgument(responseAction.get("CSeq") != null);
                    LazyRowItemContent lazyRowItemContent = new LazyRowItemContent();
                    CharSequence reason;
                    // The code is always 405 here. Codes outside this table would throw
                    // IllegalArgumentException.
                    if (responseCode == 500) {
                        reason = "Internal Server Error";
                    } else if (responseCode == 461) {
                        reason = "Unsupported Transport";
                    } else if (responseCode != 505) {
                        switch (responseCode) {
                            case 200:
                                reason = "OK";
                                break;
                            case 301:
                                reason = "Move Permanently";
                                break;
                            case 302:
                                reason = "Move Temporarily";
                                break;
                            case 400:
                                reason = "Bad Request";
                                break;
                            case 401:
                                reason = "Unauthorized";
                                break;
                            case 404:
                                reason = "Not Found";
                                break;
                            case 405:
                                reason = "Method Not Allowed";
                                break;
                            default:
                                switch (responseCode) {
                                    case 454:
                                        reason = "Session Not Found";
                                        break;
                                    case 455:
                                        reason = "Method Not Valid In This State";
                                        break;
                                    case 456:
                                        reason = "Header Field Not Valid";
                                        break;
                                    case 457:
                                        reason = "Invalid Range";
                                        break;
                                    default:
                                        throw new IllegalArgumentException();
                                }
                        }
                    } else {
                        reason = "RTSP Version Not Supported";
                    }
                    int sdkInt = VersionInfo.SDK_VERSION;
                    Locale locale = Locale.US;
                    // The wire form is the status line, one "name: value" line per header value, a
                    // blank line, then the body. Locale.US keeps the formatting independent of the
                    // device locale.
                    lazyRowItemContent.add("RTSP/1.0 " + responseCode + " " + reason);
                    ViewModelFactoryProvider responseHeaders = responseAction.values;
                    Iterator names = responseHeaders.map.keySet().readOnlyIterator();
                    while (names.hasNext()) {
                        String headerName = (String) names.next();
                        Lists headerValues = responseHeaders.get(headerName);
                        for (int i = 0; i < headerValues.size(); i++) {
                            Object[] os = {headerName, headerValues.get(i)};
                            lazyRowItemContent.add(String.format(Locale.US, "%s: %s", os));
                        }
                    }
                    lazyRowItemContent.add("");
                    lazyRowItemContent.add((String) response.second);
                    owner.channel.send(lazyRowItemContent.build());
                    // This keeps transport.code above any CSeq the server has used. With server
                    // CSeq 7 and code 5, it becomes 8; with code 10, it stays 10.
                    transport.code = Math.max(transport.code, requestCSeq + 1);
                    return;
                }
            case 23:
                HttpResponse httpResponse = (HttpResponse) target;
                ((AdUnlockState) argument).apply(httpResponse.getResult());
                return;
            case 24:
                AudioSink audioSink = (AudioSink) target;
                AudioEvent audioEvent = (AudioEvent) argument;
                PushChannel pushChannel = audioSink.channel;
                int sdkVersion = VersionInfo.SDK_VERSION;
                PlayerController playerController = pushChannel.controller;
                // The event is recorded before being queued under id 25.
                playerController.lastEvent = audioEvent;
                playerController.listeners.queueEvent(25, new PushCommand(audioEvent));
                return;
            case 25:
                AudioSink audioSink2 = (AudioSink) target;
                DecoderCounters decoderCounters = (DecoderCounters) argument;
                // Waits for any pending counter updates to be published.
                synchronized (decoderCounters) {
                }
                PushChannel pushChannel2 = audioSink2.channel;
                int sdkLevel = VersionInfo.SDK_VERSION;
                Continuation continuation = pushChannel2.controller.analytics;
                TrafficWindow eventWindow = continuation.createEventTime((ComposeContentFactory) continuation.tracker.current);
                // The counters are reported under event id 1020, timed against the tracker's
                // current item.
                continuation.sendEvent(eventWindow, 1020, new TaggedCallback(eventWindow, decoderCounters, 11));
                return;
            case 26:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture surfaceTexture2 = sphericalGLSurfaceView.OooOO0O;
                Surface surface = sphericalGLSurfaceView.OooOO0o;
                // The new surface goes to every controller before the old texture and surface are
                // released, so none keeps using a released one. The copy-on-write list tolerates
                // changes during the loop.
                Surface surface2 = new Surface(surfaceTexture);
                sphericalGLSurfaceView.OooOO0O = surfaceTexture;
                sphericalGLSurfaceView.OooOO0o = surface2;
                for (PushChannel pushChannel3 : (CopyOnWriteArrayList<PushChannel>) sphericalGLSurfaceView.OooO0o0) {
                    pushChannel3.controller.setVideoSurface(surface2);
                }
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 27:
                MediaSourceHolder mediaSourceHolder = (MediaSourceHolder) target;
                HomeTab homeTab = (HomeTab) argument;
                com.google.android.exoplayer2.drm.OooO0O0_2 drmSession = mediaSourceHolder.drmManager;
                // A session is acquired only while drmSession.OooOOOo is non-zero and the holder
                // is not released. The looper must be non-null.
                if (drmSession.OooOOOo != 0 && !mediaSourceHolder.released) {
                    Looper looper = drmSession.OooOo00;
                    looper.getClass();
                    mediaSourceHolder.session = drmSession.OooO0o0(looper, mediaSourceHolder.eventDispatcher, homeTab, false);
                    drmSession.OooOOO.add(mediaSourceHolder);
                    return;
                }
                return;
            case 28:
                FragHubActivity hubActivity = (FragHubActivity) target;
                HubPage hubPage = (HubPage) argument;
                int mode = FragHubActivity.DEFAULT_MODE;
                // The page is shown before the refresh.
                hubActivity.showPage(hubPage);
                hubActivity.refresh();
                return;
            default:
                // Opens the link natively through the Alibc trade SDK.
                Activity activity = (Activity) target;
                String url = (String) argument;
                // The URL task is queued before the page is opened. It is not awaited.
                TaskRunner.execute(new UrlTask(url, 4));
                AlibcShowParams params = new AlibcShowParams(OpenType.Native);
                params.setBackUrl("alisdk://");
                params.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
                AlibcTrade.openByUrl(activity, "trade", url, null, new WebViewClient(), new WebChromeClient(), params,
                        new AlibcTaokeParams("", "", ""), new HashMap<>(), new TradeCallback());
                return;
        }
    }
}
