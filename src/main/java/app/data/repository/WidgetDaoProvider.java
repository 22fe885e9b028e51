/*
 * Works like DaoProvider: a final index picks one of nineteen DAO implementations, and invoke()
 * constructs it fresh against the stored database. As a Function0 it can be passed wherever a lazy
 * no-argument supplier is needed. The caller casts the returned Object to the DAO type that
 * matches the index.
 */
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

public final class WidgetDaoProvider implements Function0 {
    /**
     * Valid selectors run from 0 to 17; any other value reaches the default branch.
     */
    public final int index;
    public final AppDb_Impl database;

    /**
     * The database comes first in the parameter list and the index second; neither is checked.
     */
    public WidgetDaoProvider(AppDb_Impl appDb_Impl, int i) {
        this.index = i;
        this.database = appDb_Impl;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        AppDb_Impl appDb_Impl = this.database;
        switch (i) {
            case 0:
                return new GarnoNixWidgetDaoImpl(appDb_Impl);
            case 1:
                return new SystemInfoOSWidgetDaoImpl(appDb_Impl);
            case 2:
                return new DigitalClockWidgetDao_Impl(appDb_Impl);
            case 3:
                return new WatermarkPhotoWidgetDaoImpl(appDb_Impl);
            case 4:
                return new PaintingWidgetDaoImpl(appDb_Impl);
            case 5:
                return new TrendWidgetDaoImpl(appDb_Impl);
            case 6:
                return new WidgetSlotDaoImpl(appDb_Impl);
            case 7:
                return new WeatherWidgetDaoImpl(appDb_Impl);
            case 8:
                return new TimeWidgetDaoImpl(appDb_Impl);
            case 9:
                return new GenshinWidgetDaoImpl(appDb_Impl);
            case 10:
                return new CountDownWidgetDaoImpl(appDb_Impl);
            case 11:
                return new CountDownEventDaoImpl(appDb_Impl);
            case 12:
                return new FilmMusicWidgetDaoImpl(appDb_Impl);
            case 13:
                return new FileIdentifierDaoImpl(appDb_Impl);
            case 14:
                return new BirthWidgetDaoImpl(appDb_Impl);
            case 15:
                return new GifWidgetDaoImpl(appDb_Impl);
            case 16:
                return new BluetoothAnimationDao(appDb_Impl);
            case 17:
                return new NotificationDaoImpl(appDb_Impl);
            // Every index outside 0 to 17, negatives included, returns an
            // InvocationTextWidgetDaoImpl instead of throwing.
            default:
                return new InvocationTextWidgetDaoImpl(appDb_Impl);
        }
    }
}
