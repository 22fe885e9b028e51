package app.calendar.lunar;

import kotlin.jvm.functions.Function0;
import app.util.Helpers;
import io.belvinor.android.box.ui.dialog.DatePickerDialogView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lunarcalendar.BirthCalendarDate;
import lunarcalendar.LunarDate;
import lunarcalendar.LunarStrings;
import lunartables.LunarTables;
import lunartables.ZodiacNames;

/**
 * Builds one line of text: the year-month-day passed in, then " || ", then the lunar date's names,
 * festivals, solar terms and almanac entries.
 */
public final class LunarDescriptionSupplier implements Function0 {
    public final int year;
    public final int month;
    public final int day;
    public final LunarDate lunarDate;

    public LunarDescriptionSupplier(int i, int i2, int i3, LunarDate lunarDate) {
        this.year = i;
        this.month = i2;
        this.day = i3;
        this.lunarDate = lunarDate;
    }

    @Override // app.platform.function.kotlin.jvm.functions.Function0
    public final Object invoke() {
        int defaultValue = DatePickerDialogView.defaultValue;
        final LunarDate lunarDate = this.lunarDate;
        final BirthCalendarDate birthCalendarDate = lunarDate.calendar;
        StringBuilder sb = new StringBuilder();
        // The stem, branch and animal tables are read at index + 1, but WEEKDAYS is read at
        // weekIndex unshifted. Keep each offset as it is.
        sb.append(lunarDate).append(" ").append(lunarDate.getYearGanZhi()).append("(").append(LunarTables.ANIMALS[lunarDate.yearIndex + 1]).append(")年 ").append(lunarDate.getMonthGanZhi()).append("(").append(LunarTables.ANIMALS[lunarDate.monthIndex + 1]).append(")月 ").append(lunarDate.getDayGanZhi()).append("(").append(LunarTables.ANIMALS[lunarDate.dayIndex + 1]).append(")日 ").append(LunarTables.BRANCHES[lunarDate.hourIndex + 1]).append("(").append(LunarTables.ANIMALS[lunarDate.hourIndex + 1]).append(")时 纳音[").append(LunarTables.NAYIN.get(lunarDate.getYearGanZhi())).append(" ").append(LunarTables.NAYIN.get(lunarDate.getMonthGanZhi())).append(" ").append(LunarTables.NAYIN.get(lunarDate.getDayGanZhi())).append(" ").append(LunarTables.NAYIN.get(LunarTables.STEMS[lunarDate.yearStemIndex + 1] + LunarTables.BRANCHES[lunarDate.hourIndex + 1])).append("] 星期").append(ZodiacNames.WEEKDAYS[lunarDate.weekIndex]);
        ArrayList arrayList = new ArrayList();
        final int i = lunarDate.month;
        final int i2 = lunarDate.day;
        String festival = (String) LunarTables.FESTIVALS.get(i + "-" + i2);
        if (festival != null) {
            arrayList.add(festival);
        }
        // New Year's Eve: last day of the twelfth month, whatever its length
        if (Math.abs(i) == 12 && i2 >= 29) {
            int lunarYear = lunarDate.year;
            BirthCalendarDate plusDays = birthCalendarDate.plusDays(1);
            // Day 29 or 30 counts only if the next day falls in another lunar year.
            if (lunarYear != new LunarDate(plusDays).year) {
                arrayList.add(LunarStrings.getString("jr.chuXi"));
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            androidx.compose.material3.OooO00o_2.OooOoOO(sb, " (", (String) it.next(), ")");
        }
        ArrayList arrayList2 = new ArrayList();
        List extraFestivals = (List) LunarTables.SOLAR_TERMS.get(i + "-" + i2);
        if (extraFestivals != null) {
            arrayList2.addAll(extraFestivals);
        }
        String dateString = birthCalendarDate.getDateString();
        // The day before the qingMing solar term gets 寒食节.
        if (dateString.equals(lunarDate.getSolarTermDate(LunarStrings.getString("jq.qingMing")).plusDays(-1).getDateString())) {
            arrayList2.add("寒食节");
        }
        BirthCalendarDate solarTermDate = lunarDate.getSolarTermDate(LunarStrings.getString("jq.liChun"));
        int xiuIndex = new LunarDate(solarTermDate).xiuIndex;
        // Days until the next day with index 4, then forty days further
        int i3 = 4 - xiuIndex;
        // For example, xiuIndex 2 gives 2 days, and xiuIndex 7 gives 14 - 7 = 7 days.
        if (i3 < 0) {
            i3 = 14 - xiuIndex;
        }
        if (dateString.equals(solarTermDate.plusDays(i3 + 40).getDateString())) {
            arrayList2.add("春社");
        }
        // The autumn day uses the same rule, counted from the liQiu solar term.
        BirthCalendarDate solarTermDate2 = lunarDate.getSolarTermDate(LunarStrings.getString("jq.liQiu"));
        int xiuIndex2 = new LunarDate(solarTermDate2).xiuIndex;
        int i4 = 4 - xiuIndex2;
        if (i4 < 0) {
            i4 = 14 - xiuIndex2;
        }
        if (dateString.equals(solarTermDate2.plusDays(i4 + 40).getDateString())) {
            arrayList2.add("秋社");
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            androidx.compose.material3.OooO00o_2.OooOoOO(sb, " (", (String) it2.next(), ")");
        }
        String solarTerm = lunarDate.getSolarTerm();
        // The solar term is empty on days that are not term days, so the bracket is added only
        // when it has text.
        if (solarTerm.length() > 0) {
            androidx.compose.material3.OooO00o_2.OooOoOO(sb, " [", solarTerm, "]");
        }
        // Most almanac tables here are read at xiuIndex + 1, the same offset rule as above.
        sb.append(" ").append(LunarTables.XIU_DIRECTIONS.get(lunarDate.getXiu())).append("方").append(LunarTables.DIRECTION_DETAILS.get(LunarTables.XIU_DIRECTIONS.get(lunarDate.getXiu()))).append(" 星宿[").append(lunarDate.getXiu()).append(LunarTables.XIU_ANIMAL_MAP.get(lunarDate.getXiu())).append(LunarTables.XIU_DUTY_MAP.get(lunarDate.getXiu())).append("](").append(LunarTables.XIU_PAIR_MAP.get(lunarDate.getXiu())).append(") 彭祖百忌[").append(LunarTables.DAY_LUCKY[lunarDate.xiuIndex + 1]).append(" ").append(LunarTables.DAY_HIDDEN[lunarDate.dayIndex + 1]).append("] 喜神方位[").append(LunarTables.XI_SHEN[lunarDate.xiuIndex + 1]).append("](").append(LunarTables.DIRECTION_MAP.get(LunarTables.XI_SHEN[lunarDate.xiuIndex + 1])).append(") 阳贵神方位[").append(LunarTables.YANG_GUI[lunarDate.xiuIndex + 1]).append("](").append(LunarTables.DIRECTION_MAP.get(LunarTables.YANG_GUI[lunarDate.xiuIndex + 1])).append(") 阴贵神方位[").append(LunarTables.FU_SHEN[lunarDate.xiuIndex + 1]).append("](").append(LunarTables.DIRECTION_MAP.get(LunarTables.FU_SHEN[lunarDate.xiuIndex + 1])).append(") 福神方位[").append(LunarTables.CAI_SHEN[lunarDate.xiuIndex + 1]).append("](").append(LunarTables.DIRECTION_MAP.get(LunarTables.CAI_SHEN[lunarDate.xiuIndex + 1])).append(") 财神方位[").append(LunarTables.CHONG[lunarDate.xiuIndex + 1]).append("](").append(LunarTables.DIRECTION_MAP.get(LunarTables.CHONG[lunarDate.xiuIndex + 1])).append(") 冲[");
        StringBuilder sb2 = new StringBuilder("(");
        // XIU_NAMES and DAY_BRANCHES are read without the + 1 offset.
        sb2.append(LunarTables.XIU_NAMES[lunarDate.xiuIndex]).append(LunarTables.DAY_BRANCHES[lunarDate.dayIndex]).append(")");
        String dayBranch = LunarTables.DAY_BRANCHES[lunarDate.dayIndex];
        String animal;
        int i5 = 0;
        // Scans the first 13 BRANCHES entries for the day branch. If none matches, the animal is
        // left empty.
        while (true) {
            if (i5 >= 13) {
                animal = "";
                break;
            }
            if (LunarTables.BRANCHES[i5].equals(dayBranch)) {
                animal = LunarTables.ANIMALS[i5];
                break;
            }
            i5++;
        }
        sb2.append(animal);
        String details = Helpers.appendTwoStrings(sb.append(sb2.toString()).append("] 煞["), (String) LunarTables.BRANCH_MAP.get(LunarTables.BRANCHES[lunarDate.dayIndex + 1]), "]");
        return androidx.appcompat.view.menu.OooO00o_2.OooOOo(this.year, this.month, "阴历", "-", "-").append(this.day).append(" || ").append(details).toString();
    }
}
