// Stand-in for the OPPO/Heytap push SDK (com.umeng.umsdk:oppo-push, not served by the registry):
// there is no push service to report statistics to, so events are dropped.
package com.heytap.msp.push.statis;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

import java.util.List;
import java.util.Map;

public final class StatisticUtils {
    private StatisticUtils() {
    }

    public static void statisticEvent(Context context, Map<String, List<DataMessage>> events) {
    }
}
