// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served by the registry):
// the view a MagicIndicator shows, told of the pager's scroll events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onDetachFromMagicIndicator();

    /** The page count or layout changed: lay the items out again. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
