/*
 * Lets the Baidu ad adapter use location only while a distance or weather widget type is added.
 */
package app.home;

import com.anythink.network.baidu.BaiduATCustomController;

public final class BaiduCustomController extends BaiduATCustomController {
    @Override
    public final boolean getPermissionLocation() {
        return PermissionUtils.isLocationOrWeatherEnabled();
    }
}
