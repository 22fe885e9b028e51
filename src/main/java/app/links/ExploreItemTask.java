/*
 * Answers one of three questions about an explore item's VIP configuration, selected by index, and
 * returns the answer only when invoked. Index 0 and index 1 return formatted state from two static
 * formatters of the config. Any other index returns whether the item can be bought singly, boxed
 * as a Boolean.
 */
package app.links;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.ui.base.VipPurchaseMaskView;

import kotlin.jvm.functions.Function0;

public final class ExploreItemTask implements Function0 {
    public final ExploreItemConfig config;
    public final int index;

    public ExploreItemTask(ExploreItemConfig exploreItemConfig, int i) {
        this.index = i;
        this.config = exploreItemConfig;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ExploreItemConfig config = this.config;
        switch (i) {
            case 0:
                return ExploreItemConfig.formatVipFeatureState(config);
            case 1:
                return ExploreItemConfig.formatVipPageState(config);
            default:
                int i2 = VipPurchaseMaskView.STABILITY_FLAG;
                return Boolean.valueOf(config.canSinglePurchase());
        }
    }
}
