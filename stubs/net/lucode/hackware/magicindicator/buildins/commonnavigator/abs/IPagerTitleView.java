// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by the registry):
// a tab title, told how far it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** enterPercent 1 means fully selected. */
    void onEnter(float enterPercent, int index, int totalCount, boolean leftToRight);

    /** leavePercent 1 means fully unselected. */
    void onLeave(float leavePercent, int index, int totalCount, boolean leftToRight);
}
