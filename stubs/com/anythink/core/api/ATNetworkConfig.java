// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// the ad networks' start-up settings.
package com.anythink.core.api;

import java.util.ArrayList;
import java.util.List;

public class ATNetworkConfig {
    private final List<ATInitConfig> initConfigList;

    private ATNetworkConfig(List<ATInitConfig> initConfigList) {
        this.initConfigList = initConfigList;
    }

    public static class Builder {
        private final List<ATInitConfig> initConfigList = new ArrayList<>();

        public Builder withInitConfigList(List<ATInitConfig> list) {
            initConfigList.clear();
            if (list != null) {
                initConfigList.addAll(list);
            }
            return this;
        }

        public ATNetworkConfig build() {
            return new ATNetworkConfig(new ArrayList<>(initConfigList));
        }
    }
}
