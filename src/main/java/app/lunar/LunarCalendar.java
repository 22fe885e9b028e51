/*
 * A GregorianCalendar subclass that keeps a Chinese lunar year, month, day and leap flag in step
 * with its Gregorian date. The fromCalendar factory and every add, set and roll call pass the
 * normalised year, zero-based month and day to setSolarDate. setSolarDate looks up that year's row
 * in CalendarNames.lunarInfo, finds the last listed month start on or before the date, and derives
 * the lunar fields from the day offset. toString, getLunarDateText and getGanZhiYear format those
 * fields with CalendarNames' name tables, and equals, hashCode and clone include them.
 */
package app.lunar;

import app.util.Helpers;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class LunarCalendar extends GregorianCalendar {
    private static final long serialVersionUID = 7241031233810655166L;
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    /**
     * Taken from element 0 of the year's lunarInfo row. 0 means no leap month; otherwise it is the
     * month number that repeats, as the isLeap tests in setSolarDate use it.
     */
    public int leapMonth;
    /**
     * True when the current lunar month is the repeated one, shown with a leading 闰 in the text
     * methods.
     */
    public boolean isLeap;

    /**
     * Copies the wall-clock fields down to the second, so milliseconds are dropped and the new
     * instance uses the GregorianCalendar constructor's default time zone.
     */
    public static LunarCalendar fromCalendar(Calendar cal) {
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int s = cal.get(Calendar.SECOND);
        LunarCalendar solarCalendar = new LunarCalendar(y, m, d, h, min, s);
        // Reset first because setSolarDate returns early for unsupported dates, which then leaves
        // isLeap false, leapMonth 0 and the other lunar fields at their defaults.
        solarCalendar.isLeap = false;
        solarCalendar.leapMonth = 0;
        solarCalendar.setSolarDate(solarCalendar.get(Calendar.YEAR), solarCalendar.get(Calendar.MONTH), solarCalendar.get(Calendar.DAY_OF_MONTH));
        return solarCalendar;
    }

    @Override
    public final void add(int field, int amount) {
        // Reading the date back through get makes the calendar resolve the change first, so the
        // lunar fields always describe the new normalised date rather than the old one.
        super.add(field, amount);
        setSolarDate(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public final void set(int field, int value) {
        super.set(field, value);
        setSolarDate(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public final void roll(int field, int amount) {
        super.roll(field, amount);
        setSolarDate(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public final Object clone() {
        // The lunar fields are copied explicitly so the clone reports the same lunar date without
        // a recomputation.
        LunarCalendar clonedCal = (LunarCalendar) super.clone();
        clonedCal.lunarYear = lunarYear;
        clonedCal.lunarMonth = lunarMonth;
        clonedCal.lunarDay = lunarDay;
        clonedCal.leapMonth = leapMonth;
        clonedCal.isLeap = isLeap;
        return clonedCal;
    }

    @Override
    public final boolean equals(Object otherLunarCalendar) {
        if (this == otherLunarCalendar) {
            return true;
        }
        if (!(otherLunarCalendar instanceof LunarCalendar)) {
            return false;
        }
        // super.equals compares the Gregorian instant and calendar settings; the lunar fields are
        // compared only after that matches.
        if (!super.equals(otherLunarCalendar)) {
            return false;
        }
        LunarCalendar lunarCalendar = (LunarCalendar) otherLunarCalendar;
        return lunarYear == lunarCalendar.lunarYear &&
                lunarMonth == lunarCalendar.lunarMonth &&
                lunarDay == lunarCalendar.lunarDay &&
                isLeap == lunarCalendar.isLeap &&
                leapMonth == lunarCalendar.leapMonth;
    }

    @Override
    public final int hashCode() {
        // Mixes the same lunar fields that equals compares, using the usual multiplier 31; any int
        // overflow simply wraps.
        return (((((super.hashCode() * 31) + lunarYear) * 31 + lunarMonth) * 31 + lunarDay) * 31 +
                leapMonth) * 31 + (isLeap ? 1 : 0);
    }

    @Override
    public final String toString() {
        String s;
        // These bounds keep every index valid: month 1 to 12 for monthNames, day 1 to 30 for
        // dayNames, and a four-digit year.
        if (lunarYear < 1850 || lunarYear > 2150 ||
                lunarMonth < 1 || lunarMonth > 12 ||
                lunarDay < 1 || lunarDay > 30) {
            s = String.format("Wrong lunar date: %d %d %d", lunarYear, lunarMonth, lunarDay);
        } else {
            char[] digits = CalendarNames.digits;
            // Each decimal digit of the year indexes digits separately; for example, 2024 uses
            // indexes 2, 0, 2, 4.
            String result = "" + digits[lunarYear / 1000]
                    + digits[(lunarYear % 1000) / 100] + digits[(lunarYear % 100) / 10] + digits[lunarYear % 10]
                    + "年" + (isLeap ? "闰" : "")
                    + CalendarNames.monthNames[lunarMonth - 1]
                    + "月" + CalendarNames.dayNames[lunarDay - 1];
            s = result;
        }
        return s;
    }

    public final void setSolarDate(int solarYear, int solarMonth, int solarDay) {
        short[][] lunarInfo = CalendarNames.lunarInfo;
        // Dates outside 1850-02-12 .. 2150-12-31 leave the lunar fields unchanged
        if (solarYear < 1850 || (solarYear == 1850 && (solarMonth < 1 || (solarMonth == 1 && solarDay < 12)))
                || solarYear > 2150 || (solarYear == 2150 && (solarMonth > 11 || (solarMonth == 11 && solarDay > 31)))) {
            return;
        }
        // solarMonth is Calendar's zero-based month, so it is shifted by one to build a YYYYMMDD
        // code: 2024, month 1, day 10 gives 20240210.
        int yearBase = solarYear * 10000;
        int solarCode = (solarMonth + 1) * 100 + yearBase + solarDay;
        int yearDiff = solarYear - 1850;
        short[] yearInfo = lunarInfo[yearDiff];
        // Row index 0 belongs to 1850; element 0 of each row holds the leap month.
        this.leapMonth = yearInfo[0];
        if (solarYear < 1850 || solarYear > 2150) {
            throw new IllegalArgumentException(Helpers.appendIntToString(solarYear, "Illegal solar year: "));
        }
        int length = yearInfo.length;
        int[] codes = new int[length];
        // Turns the row into comparable date codes. Element 0 stays a small raw number, below
        // every YYYYMMDD code.
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                codes[i] = lunarInfo[yearDiff][i];
            } else if (1 == i) {
                short[] info = lunarInfo[yearDiff];
                // An entry above 999 has a month of 10 or later and is dated in the previous solar
                // year; for example, for 2024 a value of 1105 becomes 20231105.
                if (info[1] > 999) {
                    codes[i] = ((solarYear - 1) * 10000) + info[i];
                } else {
                    codes[i] = info[i] + yearBase;
                }
            } else {
                // Other entries are MMDD in the current solar year; for example, 305 becomes
                // 20240305.
                codes[i] = lunarInfo[yearDiff][i] + yearBase;
            }
        }
        // Binary search for the entry at or just before solarCode
        int index;
        search:
        {
            if (length == 0) {
                index = -1;
            } else {
                // The result is the largest index whose code is at most solarCode. A date at or
                // after the last code keeps the last index, and 0 means the date precedes
                // codes[1].
                index = length - 1;
                if (solarCode <= codes[0]) {
                    index = 0;
                } else if (solarCode < codes[index]) {
                    int low = 0;
                    while (index - low > 1) {
                        int mid = (index + low) / 2;
                        int value = codes[mid];
                        if (value > solarCode) {
                            index = mid;
                            continue;
                        }
                        if (value >= solarCode) {
                            index = mid;
                            break search;
                        }
                        // Keeps codes[low] below solarCode and codes[index] above it until the gap
                        // closes to one.
                        low = mid;
                    }
                    if (codes[index] != solarCode) {
                        index = low;
                    }
                }
            }
        }
        // Reached only when the row is empty.
        if (index == -1) {
            throw new IllegalArgumentException(Helpers.appendIntToString(solarCode, "No lunarInfo found by solarCode: "));
        }
        // The returned value is used as the number of days since that month's start, so day 1
        // corresponds to an offset of 0.
        int dayOffset = Long.valueOf(CalendarNames.daysBetween(solarCode, codes[index])).intValue();
        // The date falls before this year's first listed month start, so it belongs to the end of
        // the previous lunar year and is resolved from the previous row.
        if (index == 0) {
            int previousYear = solarYear - 1;
            short[] previousInfo = lunarInfo[solarYear - 1851];
            this.leapMonth = previousInfo[0];
            int lastCode = previousInfo[previousInfo.length - 1];
            // A month part of 13 marks a start in January of the current solar year: 1305 becomes
            // solarYear * 10000 + 105. Any other value is dated in the previous year.
            int lastMonth = lastCode / 100;
            int startCode = (lastMonth != 13 ? previousYear : solarYear) * 10000
                    + (lastMonth == 13 ? lastCode - 1200 : lastCode);
            int month = 12;
            // If even that last start lies after the date, the second-to-last entry is used
            // instead, as month 11.
            if (startCode > solarCode) {
                startCode = previousYear * 10000 + previousInfo[previousInfo.length - 2];
                month = 11;
            }
            int previousOffset = Long.valueOf(CalendarNames.daysBetween(solarCode, startCode)).intValue();
            if (previousOffset < 0) {
                throw new IllegalArgumentException(Helpers.appendIntToString(solarCode, "Wrong solarCode: "));
            }
            this.lunarDay = previousOffset + 1;
            this.lunarYear = previousYear;
            this.lunarMonth = month;
            int leap = this.leapMonth;
            this.isLeap = leap != 0 && leap == month;
            return;
        }
        // This is the normal case: any entry but the last, or fewer than 30 days past the last
        // start.
        if (length != index + 1 || dayOffset < 30) {
            if (dayOffset < 0) {
                throw new IllegalArgumentException(Helpers.appendIntToString(solarCode, "Wrong solarCode: "));
            }
            this.lunarDay = dayOffset + 1;
            this.lunarYear = solarYear;
            int leap = this.leapMonth;
            // Example with leapMonth 4: index 3 gives month 3, index 5 gives leap month 4, and
            // index 6 gives month 5.
            this.isLeap = leap != 0 && leap + 1 == index;
            if (leap != 0 && leap < index) {
                this.lunarMonth = index - 1;
                return;
            } else {
                this.lunarMonth = index;
                return;
            }
        }
        // The date is 30 or more days past the last start, so it becomes month 1 of the next lunar
        // year. That year's row entry 1 is placed in the current solar year through yearBase.
        int nextYear = solarYear + 1;
        int nextOffset = Long.valueOf(CalendarNames.daysBetween(solarCode, yearBase + lunarInfo[solarYear - 1849][1])).intValue();
        if (nextOffset < 0) {
            throw new IllegalArgumentException(Helpers.appendIntToString(solarCode, "Wrong solarCode: "));
        }
        this.lunarDay = nextOffset + 1;
        this.lunarYear = nextYear;
        this.lunarMonth = 1;
        this.isLeap = false;
    }

    public final String getGanZhiYear() {
        // Stems repeat every 10 years and branches every 12. For example, 1864 gives i = 60, so
        // index 0 of both tables, and 1865 gives index 1 of both. A lunarYear below 1804 makes a
        // negative remainder and an array index exception.
        int i = this.lunarYear - 1804;
        return "" + CalendarNames.heavenlyStems[i % 10]
                + CalendarNames.earthlyBranches[i % 12] + "年";
    }

    public final String getLunarDateText() {
        // Unlike toString, this method throws on bad fields instead of returning text, and it
        // omits the year.
        if (this.lunarMonth < 1 || this.lunarMonth > 12 || this.lunarDay < 1 || this.lunarDay > 30) {
            throw new IllegalArgumentException(String.format("Wrong lunar dayOfLunarMonth: %d %d", this.lunarMonth, this.lunarDay));
        }
        return (this.isLeap ? "闰" : "")
                + CalendarNames.monthNames[this.lunarMonth - 1]
                + "月" + CalendarNames.dayNames[this.lunarDay - 1];
    }

    public LunarCalendar(int year, int month, int date, int hourOfDay, int minute, int second) {
        super(year, month, date, hourOfDay, minute, second);
    }
}
