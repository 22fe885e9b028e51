/*
 * Lazily supplies a value chosen by kind. Most kinds yield fixed log text, but some build a new
 * monitor or store from AppGlobals' context and scope, fetch a database DAO or identity UUID,
 * return null, or throw. Each invoke returns a fresh object for the constructor-backed kinds.
 */
package app.music.notification;

import android.view.WindowManager;

import androidx.compose.runtime.ProvidableCompositionLocal;


import app.standby.StandbyCompositionLocals;

import app.island.ZenteNixController;
import app.island.IslandLauncher;
import app.island.LyricFetcher;

import app.core3.AppGlobals;
import app.core3.BatteryStateMonitor;
import app.core3.BluetoothStateMonitor;
import app.core3.DateChangeMonitor;
import app.core3.DateFlowWrapper;
import app.core3.MusicNotificationHolder;
import app.core3.MusicNotificationStore;
import app.core3.StateHolder;

import app.data.repository.WidgetRepository;

import app.data.store.PermissionDialogHelper;

import identity.IdentityManager;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class MusicShareLogSupplier implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0 to 28 takes the default text.
     */
    public final int kind;

    public MusicShareLogSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Kinds 0, 26 and 27 return the same log prefix followed by different labels.
                return "音乐分享->metaDataChanged";
            case 1:
                return Boolean.TRUE;
            case 2:
                return "Failed to get standby explore data";
            case 3:
                // Only reads the static composition local and then gives null to the caller.
                ProvidableCompositionLocal providableCompositionLocal = StandbyCompositionLocals.LocalStandbyState;
                return null;
            case 4:
                Lazy lazyValue = WidgetRepository.lazyInstance;
                // Forces the lazy WidgetRepository on first use, then returns its database's
                // standbyPresentDao.
                return ((WidgetRepository) lazyValue.getValue()).getDb().standbyPresentDao();
            case 5:
                return "standby render remote views failure";
            case 6:
                // Kinds 6 to 11 each construct a new instance on every call. Callers wanting one
                // shared object must cache it themselves.
                return new BatteryStateMonitor(AppGlobals.appContext, AppGlobals.appScope);
            case 7:
                return new BluetoothStateMonitor(AppGlobals.appContext, AppGlobals.appScope);
            case 8:
                return new DateChangeMonitor(AppGlobals.appContext, AppGlobals.appScope);
            case 9:
                return new DateFlowWrapper(AppGlobals.getStore());
            case 10:
                return new MusicNotificationStore(AppGlobals.appContext, AppGlobals.appScope);
            case 11:
                return new MusicNotificationHolder(AppGlobals.appContext, AppGlobals.appScope);
            case 12:
                // Unit is passed as the holder's initial value.
                return new StateHolder(unitValue);
            case 13:
                return "onRewarded success ";
            case 14:
                // Reads the identity's UUID each time rather than caching it.
                return IdentityManager.getIdentity().getUuid();
            case 15:
                return "LorlaZaReceiver showWindow";
            case 16:
                return "updateZenteNixMusic play";
            case 17:
                return "updateZenteNixMusic";
            case 18:
                // Reading this static field loads ZenteNixController before the value is
                // returned. Cases 20–22 do the same.
                WindowManager windowManager = ZenteNixController.sharedWindowManager;
                return unitValue;
            case 19:
                // Appends islandEnabled as read at call time, e.g. "registerSessionCallbacks
                // updateMusicPlayOrPauseUI true".
                return "registerSessionCallbacks updateMusicPlayOrPauseUI " + IslandLauncher.islandEnabled;
            case 20:
                WindowManager windowManager2 = ZenteNixController.sharedWindowManager;
                return "BluetoothDeviceReceiver updateGifView";
            case 21:
                WindowManager windowManager3 = ZenteNixController.sharedWindowManager;
                return "BluetoothDeviceReceiver inner";
            case 22:
                WindowManager windowManager4 = ZenteNixController.sharedWindowManager;
                return "initOrUpdateMusicUI ";
            case 23:
                // Both flags are read when invoked, so the message shows their state at logging
                // time, e.g. "pauseMusicNeedDismiss false true".
                return "pauseMusicNeedDismiss " + ZenteNixController.isEnabled + " " + IslandLauncher.islandEnabled;
            case 24:
                // LyricFetcher.isEnabled() is called on every invoke, not captured at
                // construction.
                return "MusicLyricHelper " + LyricFetcher.isEnabled();
            case 25:
                return "MusicLyricHelper destroy";
            case 26:
                return "音乐分享->准备开始播放歌曲";
            case 27:
                return "音乐分享->开始播放歌曲";
            case 28:
                // Kind 28 never returns; invoking it always raises IllegalStateException.
                throw new IllegalStateException("CompositionLocal TrackPage not present");
            default:
                // Reached for kind values outside 0 to 28, including negatives.
                return " AlbumApi.readPho onResume";
        }
    }
}
