/*
 * Computes period boundaries for repeating sign widgets and rolls a widget's counters over once
 * its period has ended. refreshPeriod asks nextPeriodStart for the next reset instant, then writes
 * the row back through the sign widget DAO.
 */
package app.util.calendar;

import java.util.Calendar;

import app.data.store.PermissionDialogHelper;

import app.data.repository.WidgetRepository;

import app.widget.dao.SignWidgetDaoImpl;

import app.widget.dao.WidgetDataDao;

import app.widget.data.SignWidgetDbData;

public final class DateRangeUtil {

    // Midnight at the start of the next week (Monday) for mode 1, or of the next month for mode 2.
    public static final long nextPeriodStart(int repeatMode) {
        Calendar instance = Calendar.getInstance();

        // Uses Calendar fields by number: 4 is WEEK_OF_MONTH, 7 is DAY_OF_WEEK with 2 meaning
        // MONDAY, 2 is MONTH and 5 is DAY_OF_MONTH.
        if (repeatMode == 1) {
            instance.add(4, 1);
            instance.set(7, 2);
        } else if (repeatMode == 2) {
            instance.add(2, 1);
            instance.set(5, 1);
        } else {
            // Any mode other than 1 or 2 has no period, so it gets 0.
            return 0L;
        }

        // Clearing HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND moves the chosen day to local
        // midnight.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);

        long timeInMillis = instance.getTimeInMillis();
        return timeInMillis;
    }

    public static SignWidgetDbData refreshPeriod(SignWidgetDbData data) {
        int repeatMode = data.getRepeatMode();
        // The comparison is strict. A reset time equal to now does not yet count as over.
        boolean periodTimeOver = System.currentTimeMillis() > data.getNextResetTimeInMilliseconds();

        SignWidgetDbData updated = data;
        // Monthly
        if (repeatMode == 2 && periodTimeOver) {
            // For example, in a 30-day month the count becomes 30, the next two values become 0
            // and 0L, and the reset time moves to the first of next month.
            updated = data.copy(
                    data.getId(), data.getFamily(), data.getType(), data.getName(), data.getSelectedStyle(), data.getRepeatMode(), data.getTitle(),
                    Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH),
                    0,
                    0L,
                    nextPeriodStart(repeatMode)
            );
        }

        // Weekly
        if (repeatMode == 1 && periodTimeOver) {
            // Modes 1 and 2 exclude each other, so at most one rebuild happens.
            updated = data.copy(
                    data.getId(), data.getFamily(), data.getType(), data.getName(), data.getSelectedStyle(), data.getRepeatMode(), data.getTitle(),
                    7,
                    0,
                    0L,
                    nextPeriodStart(repeatMode)
            );
        }

        Object lazyValue = WidgetRepository.lazyInstance;
        WidgetDataDao dao = WidgetRepository.getInstance().getDb().signWidgetDao();
        // The row is written even when no period ended or the mode has no period, and is then
        // returned unchanged.
        SignWidgetDbData[] rows = new SignWidgetDbData[]{updated};
        ((SignWidgetDaoImpl) dao).update(rows);

        return updated;
    }
}
