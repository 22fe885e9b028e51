// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by the registry):
// supplies the titles and the indicator line of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract LinePagerIndicator getIndicator(Context context);
}
