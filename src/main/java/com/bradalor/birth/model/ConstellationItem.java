/*
 * Pairs a display label with a query-string fragment and builds three fixed option lists (sort
 * order, gender, astrology) from such pairs. Each list is created anew on every call, so callers
 * may change their copy freely. The first entry of every list has an empty param, which selects
 * the unfiltered default.
 */
package com.bradalor.birth.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A single selectable option: name is the text shown, param is the key=value fragment sent with
 * the request.
 */
public class ConstellationItem {
    private String name;
    /**
     * Empty for the default option, otherwise one key=value pair with no leading separator.
     */
    private String param;

    public ConstellationItem(String name, String param) {
        this.name = name;
        this.param = param;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * Two entries: the default with no param, and one that adds s=score.
     */
    public static List<ConstellationItem> getSortList() {
        List<ConstellationItem> list = new ArrayList<ConstellationItem>();
        list.add(new ConstellationItem("最新心愿在前", ""));
        list.add(new ConstellationItem("最热心愿在前", "s=score"));
        return list;
    }

    /**
     * The gender codes are 1 and 0, with the empty-param entry first meaning no gender filter.
     */
    public static List<ConstellationItem> getGenderList() {
        List<ConstellationItem> list = new ArrayList<ConstellationItem>();
        list.add(new ConstellationItem("全部", ""));
        list.add(new ConstellationItem("男", "gender=1"));
        list.add(new ConstellationItem("女", "gender=0"));
        return list;
    }

    /**
     * Thirteen entries: the empty default, then twelve labels whose astrology codes run 3 through
     * 11 and then 0 through 2, so list position and code differ.
     */
    public static List<ConstellationItem> getConstellationList() {
        List<ConstellationItem> list = new ArrayList<ConstellationItem>();
        list.add(new ConstellationItem("全部", ""));
        list.add(new ConstellationItem("白羊座", "astrology=3"));
        list.add(new ConstellationItem("金牛座", "astrology=4"));
        list.add(new ConstellationItem("双子座", "astrology=5"));
        list.add(new ConstellationItem("巨蟹座", "astrology=6"));
        list.add(new ConstellationItem("狮子座", "astrology=7"));
        list.add(new ConstellationItem("处女座", "astrology=8"));
        list.add(new ConstellationItem("天秤座", "astrology=9"));
        list.add(new ConstellationItem("天蝎座", "astrology=10"));
        list.add(new ConstellationItem("射手座", "astrology=11"));
        list.add(new ConstellationItem("摩羯座", "astrology=0"));
        list.add(new ConstellationItem("水瓶座", "astrology=1"));
        list.add(new ConstellationItem("双鱼座", "astrology=2"));
        return list;
    }
}
