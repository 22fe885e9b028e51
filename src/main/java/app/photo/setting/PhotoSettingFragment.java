/*
 * Tabbed photo setting screen that inflates its layout through the watermark main inflater. It
 * owns two child pages, a WatermarkFragment and a WatermarkPhotoFragment, created together with
 * the fragment itself. Refreshing the screen always refreshes both children too.
 */
package app.photo.setting;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.fragment2.PageAdapter;
import ui.base.BindingFragment;
import app.ui.binding.TabPagerBinding3;
import app.widget.util.WidgetUtil;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import page.PageType;

@StabilityInferred(parameters = 0)
public final class PhotoSettingFragment extends BindingFragment<TabPagerBinding3> {
    /**
     * Left null until assigned; PhotoPageChangeCallback checks for null before using it.
     */
    public PageAdapter pageAdapter;
    /**
     * Created on first access by a synchronized lazy, so concurrent first reads share one
     * instance.
     */
    public final Lazy stateHolder = WidgetUtil.createSynchronizedLazy(new SettingsValueSupplier(3));
    public final WatermarkFragment watermarkFragment = new WatermarkFragment();
    public final WatermarkPhotoFragment watermarkPhotoFragment = new WatermarkPhotoFragment();
    public Bundle pageBundle = new Bundle();

    @Override
    public final Function3 createBindingInflater() {
        return WatermarkMainInflaterKt.getWatermarkMainInflater();
    }

    @Override
    public final Function1 createViewReadyAction() {
        // View-ready and fallback both use PhotoSettingCallback, in modes 1 and 2.
        return new PhotoSettingCallback(this, 1);
    }

    @Override
    public final Function1 createFallbackBuilder() {
        return new PhotoSettingCallback(this, 2);
    }

    @Override
    public final void refreshData(boolean z) {
        // The argument is ignored: the parent and both child pages always receive true.
        super.refreshData(true);
        this.watermarkFragment.refreshData(true);
        this.watermarkPhotoFragment.refreshData(true);
    }

    @Override
    public final PageType getLargeStyle() {
        return PageType.WATER_MARK_PHOTO_DETAIL;
    }
}
