package io.belvinor.android.box.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.os.BundleKt;

import io.belvinor.android.box.data.User;

import tracking.WidgetSizeType;

import app.prefs2.AppUtils;

import app.accessibility.StringLogMessage;

import app.home.IndexedSupplier;

import app.ui.components.SubmitKt;

import app.user.UserManager;

import app.widget4.AppSettings;
import app.widget4.DeviceUtils;
import app.widget4.WidgetHelper;

import kotlin.Pair;

import app.util7.AppHelper;

import app.client.ApiClient;

import app.data.repository.WidgetRepository;

@StabilityInferred(parameters = 1)
public final class WidgetPinnedReceiver extends BroadcastReceiver {
  /** Read by log messages that name this receiver; reading it initialises the class. */
  public static int initMarker;

  @Override
  public final void onReceive(Context context, Intent intent) {
    AppUtils.setLogTag(null, new IndexedSupplier(15));
    // Nothing is done when the system passes no context or intent.
    if (context == null || intent == null) {
      return;
    }
    // -1 marks a missing widget id. Missing ids and MIUI devices skip everything below, including
    // recording the widget.
    int appWidgetId = intent.getIntExtra("appWidgetId", -1);
    if (appWidgetId != -1 && !DeviceUtils.isMiui()) {
      String widgetType = intent.getStringExtra("WIDGET_TYPE");
      // Without a widget type nothing is recorded for the pinned widget.
      if (widgetType != null) {
        int dataId = intent.getIntExtra("WIDGET_DATA_ID", 0);
        String widgetFamily = intent.getStringExtra("WIDGET_FAMILY");
        if (widgetFamily == null) {
          // A missing family becomes empty, which the size mapping below treats as large.
          widgetFamily = "";
        }
        String finalWidgetFamily = widgetFamily;
        if (intent.getBooleanExtra("WIDGET_SHOW_TUTORIAL", false)) {
          AppUtils.setLogTag(null, new StringLogMessage(finalWidgetFamily, 17));
          UserManager userManager = UserManager.pool.getInstance();
          boolean vip = false;
          // VIP only counts for a logged-in user with a non-empty session token
          if ((Boolean) AppSettings.get(Boolean.FALSE, "key_user_wechat_is_login")
                  && AppHelper.getCurrentUser() != null
                  && ((CharSequence) ApiClient.INSTANCE.getCredentials().token).length() > 0) {
            User user = userManager.user;
            // The token and current user are checked again after reading the cached user.
            if (user != null && user.isVip()
                    && ((CharSequence) ApiClient.INSTANCE.getCredentials().token).length() > 0
                    && AppHelper.getCurrentUser() != null) {
              vip = true;
            }
          }
          boolean showRewardAd = SubmitKt.shouldShowRewardAd();
          // The purchase screen opens only for non-VIP users, and only when shouldShowRewardAd
          // allows it.
          if (!vip && showRewardAd) {
            // "small" maps to SMALL and "medium" to MIDDLE. Any other value, including empty, maps
            // to LARGE.
            WidgetSizeType widgetSizeType =
                    finalWidgetFamily.equals("small") ? WidgetSizeType.SMALL
                            : finalWidgetFamily.equals("medium") ? WidgetSizeType.MIDDLE
                            : WidgetSizeType.LARGE;
            Bundle args = BundleKt.bundleOf(new Pair("widget_size_type", widgetSizeType),
                    new Pair("widget_track_style", widgetType));
            WidgetHelper.openPurchaseVipPage(context, args);
          }
        }
        // Runs whether or not the tutorial flag was set. When it was set, this runs after any
        // purchase screen is started.
        WidgetRepository.getInstance().recordWidget(false, appWidgetId, widgetType, dataId, finalWidgetFamily);
      }
    }
  }
}
