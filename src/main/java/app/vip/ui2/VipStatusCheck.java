/*
 * Answers a yes/no question about a possibly null user, chosen by index, and returns it boxed as a
 * Boolean.
 */
package app.vip.ui2;

import kotlin.jvm.functions.Function0;

import io.belvinor.android.box.data.User;

public final class VipStatusCheck implements Function0 {
    public final int index;
    public final User user;

    public VipStatusCheck(User user, int index) {
        this.index = index;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        // Only index 0 skips the isVip check; every other index takes the default branch.
        switch (this.index) {
            case 0:
                // A known user without a lifetime membership.
                User user2 = this.user;
                return Boolean.valueOf(user2 != null && !user2.isLifeVip());
            default:
                // A known user with a regular, non-lifetime membership.
                User user3 = this.user;
                return Boolean.valueOf(user3 != null && !user3.isLifeVip() && user3.isVip());
        }
    }
}
