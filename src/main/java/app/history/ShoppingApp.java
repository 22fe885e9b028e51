package app.history;

/**
 * Several entries share a package and differ only by activity, so both names are needed to tell
 * them apart.
 */
public enum ShoppingApp {
    /**
     * Unknown has empty names and is the starting value of ShoppingAppMonitor.currentApp.
     */
    Unknown("", "", "UNKNOWN"),
    Pdd("com.xunmeng.pinduoduo", "com.xunmeng.pinduoduo.activity.NewPageActivity", "DUODUO"),
    Jd("com.jingdong.app.mall", "com.jd.lib.productdetail.ProductDetailActivity", "JD"),
    Taobao("com.taobao.taobao", "com.taobao.android.detail.wrapper.activity.DetailActivity", "TAOBAO"),
    /**
     * Tmall reuses the TAOBAO label. History and every entry after it have an empty label.
     */
    Tmall("com.tmall.wireless", "com.tmall.wireless.xdetail.activity.TMXDetailActivity", "TAOBAO"),
    History("com.bradalor.birth", "io.belvinor.android.box.base.FragHubActivity", ""),
    Elem("me.ele", "me.ele.application.ui.Launcher.LauncherActivity", ""),
    Elem2("me.ele", "me.ele.shopdetailv2.ShopDetailV2Activity", ""),
    Meituan("com.sankuai.meituan", "com.sankuai.waimai.business.page.homepage.TakeoutActivity", ""),
    Meituan2("com.sankuai.meituan", "com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity", ""),
    MeituanWaimai("com.sankuai.meituan.takeoutnew", "com.sankuai.waimai.business.page.homepage.MainActivity", ""),
    MeituanWaimai2("com.sankuai.meituan.takeoutnew", "com.sankuai.waimai.business.restaurant.poicontainer.WMRestaurantActivity", ""),
    Didi("com.sdu.didi.psnger", "com.didi.sdk.app.MainActivity", "");

    public final String activityName;
    public final String label;
    public final String packageName;

    ShoppingApp(String str, String str2, String str3) {
        this.packageName = str;
        this.activityName = str2;
        this.label = str3;
    }

    public final boolean isUnknown() {
        return this == Unknown;
    }
}
