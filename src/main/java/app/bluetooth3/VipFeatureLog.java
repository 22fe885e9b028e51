/*
 * Formats a debug line from the two VIP flags given at construction, building the string anew on
 * each invoke.
 */
package app.bluetooth3;

public final class VipFeatureLog implements kotlin.jvm.functions.Function0 {

    public final boolean canUseVip;

    public final boolean hasVip;

    public VipFeatureLog(boolean canUseVip, boolean hasVip) {
        this.canUseVip = canUseVip;
        this.hasVip = hasVip;
    }

    @Override
    public final Object invoke() {
        return "BluetoothHeadsetViewModel---->canUseVipFeature=" + canUseVip + " hasVipFeature=" + hasVip + " ";
    }
}
