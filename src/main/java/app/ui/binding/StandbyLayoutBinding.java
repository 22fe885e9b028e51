/*
 * Holds the views of a standby screen rooted in a StandbyRootFrameLayout. It keeps a ViewPager2, a
 * MagicIndicator, two icons, a setting view and a nested binding, each set once in the
 * constructor, and getRoot returns the root as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.belvinor.android.box.standby.StandbyRootFrameLayout;
import io.belvinor.android.box.standby.ui.StandbySettingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StandbyLayoutBinding implements ViewBinding {
    public final ImageView firstIcon;
    public final MagicIndicator indicator;
    public final ViewPager2 pager;
    /**
     * Another binding object rather than a view, stored exactly as passed.
     */
    public final DistanceExceptionBinding pageSwitcher;
    public final ImageView secondIcon;
    public final StandbySettingView settingView;
    public final StandbyRootFrameLayout root;

    /**
     * Arguments are stored in order, but the two ImageViews share a type, so swapping them
     * compiles silently.
     */
    public StandbyLayoutBinding(StandbyRootFrameLayout root, MagicIndicator magicIndicator, ImageView imageView, ImageView imageView2, DistanceExceptionBinding distanceExceptionBinding, StandbySettingView standbySettingView, ViewPager2 viewPager2) {
        this.root = root;
        this.indicator = magicIndicator;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.pageSwitcher = distanceExceptionBinding;
        this.settingView = standbySettingView;
        this.pager = viewPager2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
