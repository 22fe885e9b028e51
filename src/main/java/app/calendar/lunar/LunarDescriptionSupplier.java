/*
 * Builds one long text description of a lunar date for the date picker from the Lunar and Solar
 * types and the LunarUtil lookup tables. invoke derives almost everything from lunarDate: the
 * year, month, day and hour pillars with their zodiac animals, nayin and weekday, then festivals,
 * the solar term, mansion data, daily directions, clash and sha. The year, month and day fields
 * only form the prefix placed before " || ".
 */
package app.calendar.lunar;

import kotlin.jvm.functions.Function0;
import app.util.Helpers;
import io.belvinor.android.box.ui.dialog.DatePickerDialogView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.nlf.calendar.Solar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;

public final class LunarDescriptionSupplier implements Function0 {
    public final int year;
    public final int month;
    public final int day;
    public final Lunar lunarDate;

    public LunarDescriptionSupplier(int i, int i2, int i3, Lunar lunarDate) {
        this.year = i;
        this.month = i2;
        this.day = i3;
        this.lunarDate = lunarDate;
    }

    @Override // app.platform.function.kotlin.jvm.functions.Function0
    public final Object invoke() {
        int defaultValue = DatePickerDialogView.$stable;
        final Lunar lunarDate = this.lunarDate;
        final Solar birthCalendarDate = lunarDate.getSolar();
        StringBuilder sb = new StringBuilder();
        // Most table lookups add 1 to the library index, so entry 0 of arrays such as GAN, ZHI and
        // SHENGXIAO is never read here. The hour pillar's nayin key is formed by joining its GAN
        // and ZHI entries.
        sb.append(lunarDate).append(" ").append(lunarDate.getYearInGanZhi()).append("(").append(LunarUtil.SHENGXIAO[lunarDate.getYearZhiIndex() + 1]).append(")年 ").append(lunarDate.getMonthInGanZhi()).append("(").append(LunarUtil.SHENGXIAO[lunarDate.getMonthZhiIndex() + 1]).append(")月 ").append(lunarDate.getDayInGanZhi()).append("(").append(LunarUtil.SHENGXIAO[lunarDate.getDayZhiIndex() + 1]).append(")日 ").append(LunarUtil.ZHI[lunarDate.getTimeZhiIndex() + 1]).append("(").append(LunarUtil.SHENGXIAO[lunarDate.getTimeZhiIndex() + 1]).append(")时 纳音[").append(LunarUtil.NAYIN.get(lunarDate.getYearInGanZhi())).append(" ").append(LunarUtil.NAYIN.get(lunarDate.getMonthInGanZhi())).append(" ").append(LunarUtil.NAYIN.get(lunarDate.getDayInGanZhi())).append(" ").append(LunarUtil.NAYIN.get(LunarUtil.GAN[lunarDate.getTimeGanIndex() + 1] + LunarUtil.ZHI[lunarDate.getTimeZhiIndex() + 1])).append("] 星期").append(SolarUtil.WEEK[lunarDate.getWeek()]);
        ArrayList arrayList = new ArrayList();
        final int i = lunarDate.getMonth();
        final int i2 = lunarDate.getDay();
        // Fixed festivals are keyed by "month-day" from the raw lunar numbers, e.g. month 1 day 15
        // gives the key "1-15".
        String festival = (String) LunarUtil.FESTIVAL.get(i + "-" + i2);
        if (festival != null) {
            arrayList.add(festival);
        }
        // New Year's Eve: last day of the twelfth month, whatever its length
        if (Math.abs(i) == 12 && i2 >= 29) {
            int lunarYear = lunarDate.getYear();
            Solar plusDays = birthCalendarDate.next(1);
            // Tomorrow falls in a different lunar year only when today is the year's last day: on
            // day 29 of a 29-day twelfth month the next day is month 1, day 1 of the new year, so
            // 除夕 is added. Math.abs lets a negative month value of 12 pass too.
            if (lunarYear != new Lunar(plusDays).getYear()) {
                arrayList.add("除夕");
            }
        }
        // Primary festivals go first, each handed to appendAll with round brackets around it.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            androidx.compose.material3.OooO00o_2.appendAll(sb, " (", (String) it.next(), ")");
        }
        ArrayList arrayList2 = new ArrayList();
        List extraFestivals = (List) LunarUtil.OTHER_FESTIVAL.get(i + "-" + i2);
        if (extraFestivals != null) {
            arrayList2.addAll(extraFestivals);
        }
        String dateString = birthCalendarDate.toYmd();
        // 寒食节 is the day before the 清明 term date. Dates are compared as toYmd strings, so only the
        // calendar day matters.
        if (dateString.equals(lunarDate.getJieQiTable().get("清明").next(-1).toYmd())) {
            arrayList2.add("寒食节");
        }
        Solar solarTermDate = lunarDate.getJieQiTable().get("立春");
        int xiuIndex = new Lunar(solarTermDate).getDayGanIndex();
        // Days until the next day with index 4, then forty days further
        int i3 = 4 - xiuIndex;
        // Worked numbers: index 2 gives 2 days and a target of next(42). Index 7 gives -3, so
        // 14-7=7 days are used instead and the target is next(47).
        if (i3 < 0) {
            i3 = 14 - xiuIndex;
        }
        if (dateString.equals(solarTermDate.next(i3 + 40).toYmd())) {
            arrayList2.add("春社");
        }
        // Same rule as above, applied from 立秋 to find 秋社.
        Solar solarTermDate2 = lunarDate.getJieQiTable().get("立秋");
        int xiuIndex2 = new Lunar(solarTermDate2).getDayGanIndex();
        int i4 = 4 - xiuIndex2;
        if (i4 < 0) {
            i4 = 14 - xiuIndex2;
        }
        if (dateString.equals(solarTermDate2.next(i4 + 40).toYmd())) {
            arrayList2.add("秋社");
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            androidx.compose.material3.OooO00o_2.appendAll(sb, " (", (String) it2.next(), ")");
        }
        String solarTerm = lunarDate.getJieQi();
        // When getJieQi is empty nothing is added, so only days that carry a term name get the
        // bracketed entry.
        if (solarTerm.length() > 0) {
            androidx.compose.material3.OooO00o_2.appendAll(sb, " [", solarTerm, "]");
        }
        sb.append(" ").append(LunarUtil.GONG.get(lunarDate.getXiu())).append("方").append(LunarUtil.SHOU.get(LunarUtil.GONG.get(lunarDate.getXiu()))).append(" 星宿[").append(lunarDate.getXiu()).append(LunarUtil.ZHENG.get(lunarDate.getXiu())).append(LunarUtil.ANIMAL.get(lunarDate.getXiu())).append("](").append(LunarUtil.XIU_LUCK.get(lunarDate.getXiu())).append(") 彭祖百忌[").append(LunarUtil.PENGZU_GAN[lunarDate.getDayGanIndex() + 1]).append(" ").append(LunarUtil.PENGZU_ZHI[lunarDate.getDayZhiIndex() + 1]).append("] 喜神方位[").append(LunarUtil.POSITION_XI[lunarDate.getDayGanIndex() + 1]).append("](").append(LunarUtil.POSITION_DESC.get(LunarUtil.POSITION_XI[lunarDate.getDayGanIndex() + 1])).append(") 阳贵神方位[").append(LunarUtil.POSITION_YANG_GUI[lunarDate.getDayGanIndex() + 1]).append("](").append(LunarUtil.POSITION_DESC.get(LunarUtil.POSITION_YANG_GUI[lunarDate.getDayGanIndex() + 1])).append(") 阴贵神方位[").append(LunarUtil.POSITION_YIN_GUI[lunarDate.getDayGanIndex() + 1]).append("](").append(LunarUtil.POSITION_DESC.get(LunarUtil.POSITION_YIN_GUI[lunarDate.getDayGanIndex() + 1])).append(") 福神方位[").append(LunarUtil.POSITION_FU_2[lunarDate.getDayGanIndex() + 1]).append("](").append(LunarUtil.POSITION_DESC.get(LunarUtil.POSITION_FU_2[lunarDate.getDayGanIndex() + 1])).append(") 财神方位[").append(LunarUtil.POSITION_CAI[lunarDate.getDayGanIndex() + 1]).append("](").append(LunarUtil.POSITION_DESC.get(LunarUtil.POSITION_CAI[lunarDate.getDayGanIndex() + 1])).append(") 冲[");
        StringBuilder sb2 = new StringBuilder("(");
        sb2.append(LunarUtil.CHONG_GAN[lunarDate.getDayGanIndex()]).append(LunarUtil.CHONG[lunarDate.getDayZhiIndex()]).append(")");
        String dayBranch = LunarUtil.CHONG[lunarDate.getDayZhiIndex()];
        String animal;
        // Scans the 13 ZHI entries for the clashing branch and takes the zodiac animal at the same
        // index. If none matches, animal stays empty.
        int i5 = 0;
        while (true) {
            if (i5 >= 13) {
                animal = "";
                break;
            }
            if (LunarUtil.ZHI[i5].equals(dayBranch)) {
                animal = LunarUtil.SHENGXIAO[i5];
                break;
            }
            i5++;
        }
        sb2.append(animal);
        // The 煞 entry is looked up by the day branch name and closed with "]" through
        // Helpers.appendTwoStrings, whose result is the full details text.
        String details = Helpers.appendTwoStrings(sb.append(sb2.toString()).append("] 煞["), (String) LunarUtil.SHA.get(LunarUtil.ZHI[lunarDate.getDayZhiIndex() + 1]), "]");
        // Year, month and the fixed strings go to OooOOo. The day, " || " and details are then
        // appended to the builder it returns.
        return androidx.appcompat.view.menu.OooO00o_2.OooOOo(this.year, this.month, "阴历", "-", "-").append(this.day).append(" || ").append(details).toString();
    }
}
