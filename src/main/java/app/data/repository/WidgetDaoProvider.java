package app.data.repository;

import io.belvinor.android.box.db.AppDb_Impl;

import kotlin.jvm.functions.Function0;

import app.widget.dao.BluetoothAnimationDao;
import app.widget.dao.GarnoNixWidgetDaoImpl;
import app.widget.dao.BirthWidgetDaoImpl;
import app.widget.dao.CountDownEventDaoImpl;
import app.widget.dao.CountDownWidgetDaoImpl;
import app.widget.dao.DigitalClockWidgetDao_Impl;
import app.widget.dao.FileIdentifierDaoImpl;
import app.widget.dao.FilmMusicWidgetDaoImpl;
import app.widget.dao.GenshinWidgetDaoImpl;
import app.widget.dao.GifWidgetDaoImpl;
import app.widget.dao.PaintingWidgetDaoImpl;
import app.widget.dao.SystemInfoOSWidgetDaoImpl;
import app.widget.dao.WatermarkPhotoWidgetDaoImpl;
import app.widget.dao.WidgetSlotDaoImpl;
import app.widget.dao.WeatherWidgetDaoImpl;
import app.widget.dao.TimeWidgetDaoImpl;
import app.widget.dao.TrendWidgetDaoImpl;
import app.widget.dao.NotificationDaoImpl;
import app.widget.dao.InvocationTextWidgetDaoImpl;

/**
 * Deferred factory for a second set of DAOs. The index picks which implementation invoke builds on
 * the given database.
 */
public final class WidgetDaoProvider implements Function0 {
    public final int index;
    public final AppDb_Impl database;

    public WidgetDaoProvider(AppDb_Impl appDb_Impl, int i) {
        this.index = i;
        this.database = appDb_Impl;
    }

    /**
     * Creates a new instance per call, so callers own any caching.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        AppDb_Impl appDb_Impl = this.database;
        // Indices are fixed by whoever creates these providers, so keep cases in place. Anything
        // outside 0 to 17 falls to the default and yields InvocationTextWidgetDaoImpl rather than
        // throwing.
        switch (i) {
            case 0:
                int i2 = AppDb_Impl.$stable;
                return new GarnoNixWidgetDaoImpl(appDb_Impl);
            case 1:
                int i3 = AppDb_Impl.$stable;
                return new SystemInfoOSWidgetDaoImpl(appDb_Impl);
            case 2:
                int i4 = AppDb_Impl.$stable;
                return new DigitalClockWidgetDao_Impl(appDb_Impl);
            case 3:
                int i5 = AppDb_Impl.$stable;
                return new WatermarkPhotoWidgetDaoImpl(appDb_Impl);
            case 4:
                int i6 = AppDb_Impl.$stable;
                return new PaintingWidgetDaoImpl(appDb_Impl);
            case 5:
                int i7 = AppDb_Impl.$stable;
                return new TrendWidgetDaoImpl(appDb_Impl);
            case 6:
                int i8 = AppDb_Impl.$stable;
                return new WidgetSlotDaoImpl(appDb_Impl);
            case 7:
                int i9 = AppDb_Impl.$stable;
                return new WeatherWidgetDaoImpl(appDb_Impl);
            case 8:
                int i10 = AppDb_Impl.$stable;
                return new TimeWidgetDaoImpl(appDb_Impl);
            case 9:
                int i11 = AppDb_Impl.$stable;
                return new GenshinWidgetDaoImpl(appDb_Impl);
            case 10:
                int i12 = AppDb_Impl.$stable;
                return new CountDownWidgetDaoImpl(appDb_Impl);
            case 11:
                int i13 = AppDb_Impl.$stable;
                return new CountDownEventDaoImpl(appDb_Impl);
            case 12:
                int i14 = AppDb_Impl.$stable;
                return new FilmMusicWidgetDaoImpl(appDb_Impl);
            case 13:
                int i15 = AppDb_Impl.$stable;
                return new FileIdentifierDaoImpl(appDb_Impl);
            case 14:
                int i16 = AppDb_Impl.$stable;
                return new BirthWidgetDaoImpl(appDb_Impl);
            case 15:
                int i17 = AppDb_Impl.$stable;
                return new GifWidgetDaoImpl(appDb_Impl);
            case 16:
                int i18 = AppDb_Impl.$stable;
                return new BluetoothAnimationDao(appDb_Impl);
            case 17:
                int i19 = AppDb_Impl.$stable;
                return new NotificationDaoImpl(appDb_Impl);
            default:
                int i20 = AppDb_Impl.$stable;
                return new InvocationTextWidgetDaoImpl(appDb_Impl);
        }
    }
}
