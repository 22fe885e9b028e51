/*
 * Click handler for a material item card that first records the click through trackCardClick and
 * then navigates. Branch 0 treats the item as a widget: it looks up matching widget data in the
 * ExploreRepository singleton by type and family, and opens the widget settings only when a match
 * exists. Any other branch treats the item as a theme and starts FragHubActivity hosting
 * ThemePreviewFragment, with the item id as an extra.
 */
package app.ui.material;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import io.belvinor.android.box.base.FragHubActivity;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.ExploreItemDefaultEntry;
import io.belvinor.android.box.data.MaterialItem;

import app.birth.action.ExploreRepository;
import app.bundle.CoreUtilsKt;
import app.navigation.CommonUtils;
import app.theme.preview.ThemePreviewFragment;
import app.track.WidgetInfoProvider;
import app.widget4.WidgetHelper;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MaterialItemClickAction2 implements Function0 {
    // 0 opens the widget settings, otherwise the theme preview.
    public final int branch;
    public final WidgetInfoProvider viewModel;
    public final MaterialItem item;
    public final Context context;

    public MaterialItemClickAction2(WidgetInfoProvider viewModel, MaterialItem item, Context context, int i) {
        this.branch = i;
        this.viewModel = viewModel;
        this.item = item;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                WidgetInfoProvider widgetInfoProvider = this.viewModel;
                MaterialItem materialItem = this.item;
                String id = materialItem.getItem().getId();
                // Null item fields become empty strings, so the tracking call never receives null.
                // The family and pattern below follow the same rule.
                if (id == null) {
                    id = "";
                }
                String widgetFamily = materialItem.getItem().getWidgetFamily();
                if (widgetFamily == null) {
                    widgetFamily = "";
                }
                ExploreItemDefaultEntry entry = materialItem.getItem().getEntry();
                // A missing entry yields a null pattern, which then becomes an empty string.
                String pattern = entry != null ? entry.getPattern() : null;
                if (pattern == null) {
                    pattern = "";
                }
                MaterialKt.trackCardClick(widgetInfoProvider, "widget", id, widgetFamily, pattern);
                ExploreRepository repository = ExploreRepository.getInstance();
                String widgetType = materialItem.getItem().getWidgetType();
                if (widgetType == null) {
                    widgetType = "";
                }
                String widgetFamily2 = materialItem.getItem().getWidgetFamily();
                // The lookup passes an empty third argument. When nothing matches, the click is
                // still tracked but no screen opens.
                ExploreItemData findItem = repository.findItem(widgetType, widgetFamily2 != null ? widgetFamily2 : "", "");
                if (findItem != null) {
                    WidgetHelper.startWidgetSettings(this.context, findItem, "");
                }
                return Unit.INSTANCE;
            default:
                WidgetInfoProvider widgetInfoProvider2 = this.viewModel;
                MaterialItem materialItem2 = this.item;
                String id2 = materialItem2.getItem().getId();
                // Theme clicks track only the id, with empty family and pattern.
                MaterialKt.trackCardClick(widgetInfoProvider2, "theme", id2 == null ? "" : id2, "", "");
                // The id goes into the bundle as is, so a null id is kept here, unlike in the
                // tracking call above.
                Bundle bundleOf = BundleKt.bundleOf(new Pair("id", materialItem2.getItem().getId()));
                Context context = this.context;
                Intent intent = new Intent(context, FragHubActivity.class);
                // The fragment_hub extra names the fragment class to host. The id bundle is merged
                // in afterwards, so both travel with the one intent.
                Bundle bundleOf2 = androidx.core.os.BundleKt.bundleOf(new Pair("fragment_hub", ThemePreviewFragment.class));
                if (bundleOf != null) {
                    bundleOf2.putAll(bundleOf);
                }
                CommonUtils.startActivityWithExtras(intent, bundleOf2, intent, context, intent);
                return Unit.INSTANCE;
        }
    }
}
