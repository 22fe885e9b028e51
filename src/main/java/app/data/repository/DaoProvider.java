/*
 * Builds one widget DAO on demand: the index fixed at construction selects which implementation
 * invoke() creates, and every DAO is wired to the database passed in. Implementing Kotlin's
 * Function0 lets a caller pass this object wherever a no-argument factory is expected and defer
 * construction until it is first needed. Both fields are final, so a given provider always yields
 * the same DAO type, and each invoke call allocates a new DAO object.
 */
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

public final class DaoProvider implements Function0 {
    /**
     * Selects a specific DAO when it is 0 to 28; every other value, negatives included, reaches
     * the default branch.
     */
    public final int index;
    /**
     * Passed unchanged to whichever DAO constructor the index selects.
     */
    public final AppDb_Impl database;

    /**
     * Takes the database before the index, and checks neither, so an out-of-range index only shows
     * up later as the default DAO when invoke runs.
     */
    public DaoProvider(AppDb_Impl appDb_Impl, int i) {
        this.index = i;
        this.database = appDb_Impl;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        AppDb_Impl appDb_Impl = this.database;
        switch (i) {
            case 0:
                return new MyLocalWidgetDaoImpl(appDb_Impl);
            case 1:
                return new InvocationImageWidgetDaoImpl(appDb_Impl);
            case 2:
                return new DesktopWidgetDaoImpl(appDb_Impl);
            case 3:
                return new FolderWidgetDao_Impl(appDb_Impl);
            case 4:
                return new InvocationTempleDaoImpl(appDb_Impl);
            case 5:
                return new SystemInfoWidgetDaoImpl(appDb_Impl);
            case 6:
                return new ShortcutToolDaoImpl(appDb_Impl);
            case 7:
                return new IpodMusicWidgetDaoImpl(appDb_Impl);
            case 8:
                return new SignWidgetDaoImpl(appDb_Impl);
            case 9:
                return new JalteRioDaoImpl(appDb_Impl);
            case 10:
                return new WidgetAppearanceDaoImpl(appDb_Impl);
            case 11:
                return new NucleicAcidDaoImpl(appDb_Impl);
            case 12:
                return new DistanceWidgetDaoImpl(appDb_Impl);
            case 13:
                return new RenleVelWidgetDaoImpl(appDb_Impl);
            case 14:
                return new PhotoWidgetDaoImpl(appDb_Impl);
            case 15:
                return new BatteryWidgetDao(appDb_Impl);
            case 16:
                return new ShareMusicWidgetDaoImpl(appDb_Impl);
            case 17:
                return new SubsidyWidgetDaoImpl(appDb_Impl);
            case 18:
                return new DailyMoodWidgetDaoImpl(appDb_Impl);
            case 19:
                return new SentenceWidgetDaoImpl(appDb_Impl);
            case 20:
                return new EnglishSentenceWidgetDaoImpl(appDb_Impl);
            case 21:
                return new WordWidgetDaoImpl(appDb_Impl);
            case 22:
                return new WidgetStyleDaoImpl(appDb_Impl);
            case 23:
                return new AliveWidgetDao2(appDb_Impl);
            case 24:
                return new CalendarWidgetDao(appDb_Impl);
            case 25:
                return new WealthGodImageWidgetDaoImpl(appDb_Impl);
            case 26:
                return new NormalWidgetDaoImpl(appDb_Impl);
            case 27:
                return new MbtiWidgetDaoImpl(appDb_Impl);
            case 28:
                return new MoonWidgetDaoImpl(appDb_Impl);
            // Any index outside 0 to 28 yields a StandbyPresentDaoImpl, so no index ever raises an
            // exception here.
            default:
                return new StandbyPresentDaoImpl(appDb_Impl);
        }
    }
}
