/*
 * Refreshes small home-screen widgets when the battery level changes, in one of two modes picked
 * by the type passed to the constructor: type 0 serves widgets stored under "bluetooth" and any
 * other value serves "electric-fan-sys-info". handleIntent turns a battery broadcast into a whole
 * percentage and compares it with the last value kept in batteryLevel. Only when the percentage
 * changes does it load the matching small widgets from WidgetRepository's desktop widget DAO. Type
 * 0 redraws each widget itself through CommonBluetooth2x2Widget and AppHelper, while other types
 * hand the id list to a WidgetActionBlock; isRunning and the lifecycle callbacks branch on the
 * same type.
 */
package app.bluetooth3;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.widget.RemoteViews;

import com.bradalor.birth.R;

import io.belvinor.android.box.widget.bluetooth.CommonBluetooth2x2Widget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.data.repository.WidgetRepository;
import app.enums.WidgetActionBlock;
import app.errors.AppUtils;
import kotlin.Result;
import kotlin.Lazy;
import app.widget.data.WidgetFormState;
import app.widget.dao.DesktopWidgetDaoImpl;
import app.widget.lifecycle.WidgetServiceCallback;
import app.util7.AppHelper;
import app.widget5.WidgetRegistry;

public final class BatteryWidgetUpdater implements WidgetServiceCallback {
    /**
     * Selects the mode: 0 for the bluetooth widget family, anything else for the
     * electric-fan-sys-info family. It is fixed for the object's life.
     */
    public final int type;
    /**
     * Last percentage acted on. It starts at 0, so a first broadcast that also reports 0 causes no
     * redraw.
     */
    public int batteryLevel;

    public BatteryWidgetUpdater(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Service service) {
        if (this.type == 0) {
            startService(service);
        } else {
            restartService(service);
        }
    }

    @Override
    public void onDestroy(Service service) {
        if (this.type == 0) {
            stopService(service);
        } else {
            destroyService(service);
        }
    }

    @Override
    public boolean isRunning() {
        // Reports whether a widget of this mode's type has been added, using the same type strings
        // that handleIntent queries.
        switch (this.type) {
            case 0:
                return WidgetRegistry.isTypeAdded("bluetooth");
            default:
                return WidgetRegistry.isTypeAdded("electric-fan-sys-info");
        }
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        int type = this.type;
        Object emptyList = EmptyList.INSTANCE;
        String action;
        int intExtra;
        switch (type) {
            case 0:
                action = intent.getAction();
                if (action != null) {
                    // The case constant is compared with action.hashCode() and then confirmed with
                    // equals, so only the exact battery-changed action goes on. Any other action,
                    // or a null action, returns at once.
                    switch (action.hashCode()) {
                        default:
                            return;

                        case -1538406691:
                            if (!action.equals("android.intent.action.BATTERY_CHANGED")) {
                                return;
                            }

                            // Scales level to a percentage with integer division: level 45 and
                            // scale 50 give 4500/50 = 90, and level 7 and scale 9 give 700/9 = 77.
                            // With no extras bundle the result is 0 * 100 / 100 = 0.
                            intExtra = (intent.getExtras() != null ? intent.getExtras().getInt("level") : 0) * 100 / (intent.getExtras() != null ? intent.getExtras().getInt("scale") : 100);
                            // Skips all database and widget work when the percentage equals the
                            // last one handled, so repeated broadcasts at the same level cost
                            // nothing.
                            if (batteryLevel != intExtra) {
                                batteryLevel = intExtra;
                                Object result;
                                // Any exception from the repository or DAO is captured as a
                                // Result.Failure instead of escaping, and the instanceof check
                                // below then skips the update.
                                try {
                                    Lazy widgetRepository = WidgetRepository.lazyInstance;
                                    result = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao())
                                            .getByTypeAndFamily("bluetooth", "small");
                                } catch (Throwable th) {
                                    result = kotlin.ResultKt.createFailure(th);
                                }
                                if (!(result instanceof Result.Failure)) {
                                    List byTypeAndFamily = (List) (!(result instanceof Result.Failure) ? result : emptyList);
                                    if (!byTypeAndFamily.isEmpty()) {
                                        // Collects the layoutColumn value of each stored widget
                                        // state, and these values are used as the widget ids to
                                        // render. collectionSizeOrDefault presizes the list to the
                                        // source list's size.
                                        ArrayList widgetIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(byTypeAndFamily, 10));
                                        Iterator iterator = byTypeAndFamily.iterator();
                                        while (iterator.hasNext()) {
                                            widgetIds.add(Integer.valueOf(((WidgetFormState) iterator.next()).getLayoutColumn()));
                                        }
                                        Iterator idIterator = widgetIds.iterator();
                                        while (idIterator.hasNext()) {
                                            int widgetId = ((Number) idIterator.next()).intValue();
                                            // Builds fresh RemoteViews for each id, has
                                            // CommonBluetooth2x2Widget fill them for that id, and
                                            // pushes them through AppHelper.updateWidgets under
                                            // the bluetooth type.
                                            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_bluetooth);
                                            new CommonBluetooth2x2Widget(context).renderRequest(remoteViews, widgetId);
                                            AppHelper.updateWidgets(context, remoteViews, "bluetooth");
                                        }
                                    }
                                }
                            }
                            return;
                    }
                }
                return;
            default:
                action = intent.getAction();
                if (action != null) {
                    switch (action.hashCode()) {
                        default:
                            return;

                        case -1538406691:
                            if (!action.equals("android.intent.action.BATTERY_CHANGED")) {
                                return;
                            }

                            // Same percentage formula and change check as the type 0 branch.
                            intExtra = (intent.getExtras() != null ? intent.getExtras().getInt("level") : 0) * 100 / (intent.getExtras() != null ? intent.getExtras().getInt("scale") : 100);
                            if (batteryLevel != intExtra) {
                                batteryLevel = intExtra;
                                // The block captures this updater, the context and the new
                                // percentage. It is created before the query but is only invoked
                                // when widgets are found.
                                WidgetActionBlock batteryBlock = new WidgetActionBlock(this, context, intExtra);
                                Object result;
                                try {
                                    Lazy widgetRepository2 = WidgetRepository.lazyInstance;
                                    result = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao())
                                            .getByTypeAndFamily("electric-fan-sys-info", "small");
                                } catch (Throwable th2) {
                                    result = kotlin.ResultKt.createFailure(th2);
                                }
                                if (!(result instanceof Result.Failure)) {
                                    List byTypeAndFamily = (List) (!(result instanceof Result.Failure) ? result : emptyList);
                                    if (!byTypeAndFamily.isEmpty()) {
                                        ArrayList widgetIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(byTypeAndFamily, 10));
                                        Iterator iterator = byTypeAndFamily.iterator();
                                        while (iterator.hasNext()) {
                                            widgetIds.add(Integer.valueOf(((WidgetFormState) iterator.next()).getLayoutColumn()));
                                        }
                                        // Hands the whole id list to the block in one call rather
                                        // than rendering each id here.
                                        batteryBlock.invoke(widgetIds);
                                    }
                                }
                            }
                            return;
                    }
                }
                return;
        }
    }

    private void startService(Service context) {
    }

    private void stopService(Service context) {
    }

    private void restartService(Service context) {
    }

    private void destroyService(Service context) {
    }
}
