/*
 * Supplies the ad SDK's TTCustomController answers, with the branch picked by the kind code given
 * to the constructor. Kind 1 turns off the alist check, MAC address and Wi-Fi state. Kind 0 hands
 * the location decision to PermissionUtils. Every other method and kind pair falls through to the
 * superclass default.
 */
package app.home;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class AdCustomController extends TTCustomController {
    /**
     * Fixed at construction; each override switches on it and runs its own branch.
     */
    public final int kind;

    public AdCustomController(int i) {
        this.kind = i;
    }

    @Override
    public boolean alist() {
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.alist();
        }
    }

    @Override
    public String getMacAddress() {
        switch (this.kind) {
            case 1:
                return null;
            default:
                return super.getMacAddress();
        }
    }

    @Override
    public boolean isCanUseLocation() {
        switch (this.kind) {
            case 0:
                // Location is allowed only while a distance or weather widget type is added.
                return PermissionUtils.isLocationOrWeatherEnabled();
            default:
                return super.isCanUseLocation();
        }
    }

    @Override
    public boolean isCanUseWifiState() {
        switch (this.kind) {
            case 1:
                return false;
            default:
                return super.isCanUseWifiState();
        }
    }
}
