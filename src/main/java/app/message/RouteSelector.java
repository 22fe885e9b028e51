package app.message;

import headers.HeaderSupplier;

import java.nio.charset.Charset;
import java.util.ArrayList;

import results.ErrorResult;

import compose.ComposeContentFactory;

import collections.Lists;
import collections.LyricSink;

import app.core2.ConfigReader;
import app.core2.MultiCallback;
import app.core2.RequestParams;
import app.core2.ResultCallback;

import app.push.DeviceSelectContent;
import app.push.PlayerController;
import app.push.TimeBudget;
import app.push.WidgetDataDao;

import app.network.sign.PushMessageProxy;
import app.bufferpool.UpdateManager;
import app.prefs2.AppUtils;
import push.queue.TaskBatch;

import util.VersionInfo;

import http.HttpResponse;
import http.UserAgentProvider;

import upload.UploadClient;

import tasks.TaskInfo;

import org.json.JSONObject;

public final class RouteSelector {
    public Object primaryTarget;
    public Object secondaryTarget;
    public Object targets;
    public Object routes;
    public Object fallbackTarget;
    public Object userAgent;

    /**
     * Builds one UploadClient from the list under region "sdkEmptyRegionId" and uses it for both
     * handler roles.
     */
    public RouteSelector(ArrayList arrayList, UpdateManager updateManager) {
        this(new UpdateManager(new MultiCallback(1)), new PushMessageProxy(null, null), updateManager);
        UploadClient uploadClient = new UploadClient();
        uploadClient.create(TaskInfo.create(arrayList, null, "sdkEmptyRegionId"));
        this.bindHandlers(uploadClient, uploadClient);
    }

    /**
     * The first list entry matching the current playback position wins. The given factory is tried
     * only when the list is empty. Returns null when nothing matches.
     */
    public static ComposeContentFactory pickCandidate(WidgetDataDao widgetDao, Lists lists, ComposeContentFactory composeContentFactory, TimeBudget budget) {
        PlayerController playerController = (PlayerController) widgetDao;
        DeviceSelectContent content = playerController.getSelectContent();
        int groupIndex = playerController.getIndex();
        Object nextGroup = content.isEmpty() ? null : content.getPeriod(groupIndex);
        // This is -1 when playing locally or when the content is empty. Otherwise the timestamp is
        // taken relative to budget.startTime, so 5000 with a start of 1000 looks up 4000.
        int subIndex = playerController.isLocal() || content.isEmpty() ? -1 : content.getWindow(groupIndex, budget, false).indexOfTime(VersionInfo.toIntSaturated(playerController.getTimestamp()) - budget.startTime);
        for (int i = 0; i < lists.size(); ++i) {
            ComposeContentFactory framebuffer = (ComposeContentFactory) lists.get(i);
            if (!RouteSelector.matchesRoute(framebuffer, nextGroup, playerController.isLocal(), playerController.getGroupIndex(), playerController.getSubIndex(), subIndex)) continue;
            return framebuffer;
        }
        if (lists.isEmpty() && composeContentFactory != null && RouteSelector.matchesRoute(composeContentFactory, nextGroup, playerController.isLocal(), playerController.getGroupIndex(), playerController.getSubIndex(), subIndex)) {
            return composeContentFactory;
        }
        return null;
    }

    /**
     * Groups must be equal. Local playback then needs groupIndex and subIndex to match. Non-local
     * playback needs groupIndex -1 and fallbackIndex equal to rtcSubIndex.
     */
    public static boolean matchesRoute(ComposeContentFactory route, Object calendar, boolean playLocal, int lastGroup, int playSubIndex, int rtcSubIndex) {
        Object currentGroup = route.groupId;
        int index = route.groupIndex;
        if (!currentGroup.equals(calendar)) {
            return false;
        }
        return playLocal && index == lastGroup && route.subIndex == playSubIndex || !playLocal && index == -1 && route.fallbackIndex == rtcSubIndex;
    }

    /**
     * A null route is skipped. A route whose group is absent from content is added only if routes
     * yields a schedule for it.
     */
    public void addCandidate(ErrorResult errorResult, ComposeContentFactory route, DeviceSelectContent content) {
        if (route != null) {
            if (content.indexOf(route.groupId) != -1) {
                errorResult.add(route, content);
            } else {
                DeviceSelectContent schedule = (DeviceSelectContent) ((LyricSink) this.routes).get(route);
                if (schedule != null) {
                    errorResult.add(route, schedule);
                }
            }
        }
    }

    /**
     * Both targets are cleared before the callback runs, so the callback sees them as null.
     */
    public void reset(HttpResponse httpResponse, TaskBatch taskBatch, JSONObject json, ResultCallback callback) {
        this.primaryTarget = null;
        this.secondaryTarget = null;
        callback.onResult2(httpResponse, taskBatch, json);
    }

    /**
     * Needs fallbackTarget to be an UpdateManager already, so every constructor sets it before
     * calling this. primaryTarget becomes the RequestParams.
     */
    public void bindHandlers(UploadClient uploadClient, UploadClient uploadClient2) {
        HeaderSupplier headerSupplier = new HeaderSupplier();
        RequestParams requestParams = new RequestParams();
        this.primaryTarget = requestParams;
        requestParams.scope = uploadClient.config.params;
        requestParams.locale = uploadClient2.config.params;
        UpdateManager fallback = (UpdateManager) this.fallbackTarget;
        requestParams.domain = (String) fallback.third;
        this.secondaryTarget = new ConfigReader((UpdateManager) this.targets, (PushMessageProxy) this.routes, fallback, uploadClient2, requestParams, headerSupplier);
    }

    /**
     * With no listed targets, primary, secondary and fallback are each added once, and equal ones
     * are skipped. Otherwise all listed targets are added, plus fallback if it is not in the list.
     * The result replaces routes.
     */
    public void resolveTargets(DeviceSelectContent content) {
        ErrorResult result = new ErrorResult(4);
        Lists targetList = (Lists) this.targets;
        if (targetList.isEmpty()) {
            this.addCandidate(result, (ComposeContentFactory) this.primaryTarget, content);
            if (!AppUtils.equalsNullSafe((ComposeContentFactory) this.secondaryTarget, (ComposeContentFactory) this.primaryTarget)) {
                this.addCandidate(result, (ComposeContentFactory) this.secondaryTarget, content);
            }
            if (!AppUtils.equalsNullSafe((ComposeContentFactory) this.fallbackTarget, (ComposeContentFactory) this.primaryTarget) && !AppUtils.equalsNullSafe((ComposeContentFactory) this.fallbackTarget, (ComposeContentFactory) this.secondaryTarget)) {
                this.addCandidate(result, (ComposeContentFactory) this.fallbackTarget, content);
            }
        } else {
            for (int i = 0; i < targetList.size(); ++i) {
                this.addCandidate(result, (ComposeContentFactory) targetList.get(i), content);
            }
            if (!targetList.contains((ComposeContentFactory) this.fallbackTarget)) {
                this.addCandidate(result, (ComposeContentFactory) this.fallbackTarget, content);
            }
        }
        this.routes = result.build();
    }

    /**
     * cookieInfo supplies scope and errorFilePath supplies locale.
     */
    public RouteSelector(UpdateManager updateManager, PushMessageProxy list, UploadClient cookieInfo, UploadClient errorFilePath, UpdateManager cookie) {
        this(updateManager, list, cookie);
        this.bindHandlers(cookieInfo, errorFilePath);
    }

    public RouteSelector(UpdateManager updateManager, PushMessageProxy proxy, UpdateManager fallback) {
        this.targets = updateManager;
        this.routes = proxy;
        this.fallbackTarget = fallback;
        UserAgentProvider provider = UserAgentProvider.INSTANCE;
        String label = (String) fallback.second;
        // A null label becomes empty. After trimming, a 20-character label is cut to 16
        // characters, and one of 16 or fewer is kept whole.
        String value = label == null ? "" : label;
        String trimmed = value.trim();
        // Longer values are cut to their first 16 characters.
        String shortLabel = trimmed.length() > 15 ? trimmed.substring(0, Math.min(16, trimmed.length())) : trimmed;
        // Encoding to ISO-8859-1 replaces characters outside that set. Decoding then uses the
        // platform default charset.
        this.userAgent = new String((provider.userAgentPrefix + "; " + shortLabel + ")").getBytes(Charset.forName("ISO-8859-1")));
    }

    /**
     * Leaves every field null.
     */
    public RouteSelector() {
    }
}
