package app.data.repository;

import io.belvinor.android.box.db.AppDb_Impl;

import kotlin.jvm.functions.Function0;

import app.widget.dao.BatteryWidgetDao;
import app.widget.dao.CalendarWidgetDao;
import app.widget.dao.DailyMoodWidgetDaoImpl;
import app.widget.dao.DesktopWidgetDaoImpl;
import app.widget.dao.DistanceWidgetDaoImpl;
import app.widget.dao.RenleVelWidgetDaoImpl;
import app.widget.dao.JalteRioDaoImpl;
import app.widget.dao.EnglishSentenceWidgetDaoImpl;
import app.widget.dao.FolderWidgetDao_Impl;
import app.widget.dao.InvocationImageWidgetDaoImpl;
import app.widget.dao.InvocationTempleDaoImpl;
import app.widget.dao.PhotoWidgetDaoImpl;
import app.widget.dao.SentenceWidgetDaoImpl;
import app.widget.dao.StandbyPresentDaoImpl;
import app.widget.dao.ShareMusicWidgetDaoImpl;
import app.widget.dao.ShortcutToolDaoImpl;
import app.widget.dao.SubsidyWidgetDaoImpl;
import app.widget.dao.SystemInfoWidgetDaoImpl;
import app.widget.dao.WealthGodImageWidgetDaoImpl;
import app.widget.dao.WidgetAppearanceDaoImpl;
import app.widget.dao.WidgetStyleDaoImpl;
import app.widget.dao.SignWidgetDaoImpl;
import app.widget.dao.WordWidgetDaoImpl;
import app.widget.dao.NucleicAcidDaoImpl;
import app.widget.dao.IpodMusicWidgetDaoImpl;
import app.widget.dao.MoonWidgetDaoImpl;
import app.widget.dao.MbtiWidgetDaoImpl;
import app.widget.dao.NormalWidgetDaoImpl;
import app.widget.dao.MyLocalWidgetDaoImpl;
import app.widget.dao.AliveWidgetDao2;

/**
 * Deferred factory for one DAO. The index picks which implementation invoke builds, bound to the
 * given database.
 */
public final class DaoProvider implements Function0 {
    public final int index;
    public final AppDb_Impl database;

    public DaoProvider(AppDb_Impl appDb_Impl, int i) {
        this.index = i;
        this.database = appDb_Impl;
    }

    /**
     * Builds a fresh DAO on every call, so any caching is up to whoever holds this provider.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        AppDb_Impl appDb_Impl = this.database;
        // Each index is a contract with the code that creates these providers. Reordering cases
        // changes which DAO an index yields. Any value other than 0 to 28, including negatives,
        // falls to the default and builds StandbyPresentDaoImpl instead of failing.
        switch (i) {
            case 0:
                int i2 = AppDb_Impl.$stable;
                return new MyLocalWidgetDaoImpl(appDb_Impl);
            case 1:
                int i3 = AppDb_Impl.$stable;
                return new InvocationImageWidgetDaoImpl(appDb_Impl);
            case 2:
                int i4 = AppDb_Impl.$stable;
                return new DesktopWidgetDaoImpl(appDb_Impl);
            case 3:
                int i5 = AppDb_Impl.$stable;
                return new FolderWidgetDao_Impl(appDb_Impl);
            case 4:
                int i6 = AppDb_Impl.$stable;
                return new InvocationTempleDaoImpl(appDb_Impl);
            case 5:
                int i7 = AppDb_Impl.$stable;
                return new SystemInfoWidgetDaoImpl(appDb_Impl);
            case 6:
                int i8 = AppDb_Impl.$stable;
                return new ShortcutToolDaoImpl(appDb_Impl);
            case 7:
                int i9 = AppDb_Impl.$stable;
                return new IpodMusicWidgetDaoImpl(appDb_Impl);
            case 8:
                int i10 = AppDb_Impl.$stable;
                return new SignWidgetDaoImpl(appDb_Impl);
            case 9:
                int i11 = AppDb_Impl.$stable;
                return new JalteRioDaoImpl(appDb_Impl);
            case 10:
                int i12 = AppDb_Impl.$stable;
                return new WidgetAppearanceDaoImpl(appDb_Impl);
            case 11:
                int i13 = AppDb_Impl.$stable;
                return new NucleicAcidDaoImpl(appDb_Impl);
            case 12:
                int i14 = AppDb_Impl.$stable;
                return new DistanceWidgetDaoImpl(appDb_Impl);
            case 13:
                int i15 = AppDb_Impl.$stable;
                return new RenleVelWidgetDaoImpl(appDb_Impl);
            case 14:
                int i16 = AppDb_Impl.$stable;
                return new PhotoWidgetDaoImpl(appDb_Impl);
            case 15:
                int i17 = AppDb_Impl.$stable;
                return new BatteryWidgetDao(appDb_Impl);
            case 16:
                int i18 = AppDb_Impl.$stable;
                return new ShareMusicWidgetDaoImpl(appDb_Impl);
            case 17:
                int i19 = AppDb_Impl.$stable;
                return new SubsidyWidgetDaoImpl(appDb_Impl);
            case 18:
                int i20 = AppDb_Impl.$stable;
                return new DailyMoodWidgetDaoImpl(appDb_Impl);
            case 19:
                int i21 = AppDb_Impl.$stable;
                return new SentenceWidgetDaoImpl(appDb_Impl);
            case 20:
                int i22 = AppDb_Impl.$stable;
                return new EnglishSentenceWidgetDaoImpl(appDb_Impl);
            case 21:
                int i23 = AppDb_Impl.$stable;
                return new WordWidgetDaoImpl(appDb_Impl);
            case 22:
                int i24 = AppDb_Impl.$stable;
                return new WidgetStyleDaoImpl(appDb_Impl);
            case 23:
                int i25 = AppDb_Impl.$stable;
                return new AliveWidgetDao2(appDb_Impl);
            case 24:
                int i26 = AppDb_Impl.$stable;
                return new CalendarWidgetDao(appDb_Impl);
            case 25:
                int i27 = AppDb_Impl.$stable;
                return new WealthGodImageWidgetDaoImpl(appDb_Impl);
            case 26:
                int i28 = AppDb_Impl.$stable;
                return new NormalWidgetDaoImpl(appDb_Impl);
            case 27:
                int i29 = AppDb_Impl.$stable;
                return new MbtiWidgetDaoImpl(appDb_Impl);
            case 28:
                int i30 = AppDb_Impl.$stable;
                return new MoonWidgetDaoImpl(appDb_Impl);
            default:
                int i31 = AppDb_Impl.$stable;
                return new StandbyPresentDaoImpl(appDb_Impl);
        }
    }
}
