/*
 * Deferred checks on a NormalWidgetEditFragment, chosen by kind. Kind 0 reports whether its
 * exploreItem's widget type is in WidgetTemplates.extendedTemplates, and kind 1 returns a log line
 * with its items. Every other kind tests membership in basicTemplates.
 */
package app.widget.config;

import io.belvinor.android.box.data.ExploreItemData;

import java.util.List;

import app.widget4.WidgetTemplates;
import kotlin.collections.CollectionsKt;

public final class WidgetTypeListSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final NormalWidgetEditFragment owner;

    public WidgetTypeListSupplier(NormalWidgetEditFragment normalWidgetEditFragment, int kind) {
        this.kind = kind;
        this.owner = normalWidgetEditFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                NormalWidgetEditFragment normalWidgetEditFragment = this.owner;
                List list = WidgetTemplates.extendedTemplates;
                ExploreItemData exploreItemData = normalWidgetEditFragment.exploreItem;
                // With a null exploreItem the searched value is null, so the answer is true only
                // if the list holds a null entry.
                return CollectionsKt.contains(list, exploreItemData != null ? exploreItemData.getWidgetType() : null);
            }
            case 1: {
                NormalWidgetEditFragment normalWidgetEditFragment = this.owner;
                Object items = normalWidgetEditFragment.items;
                // items is appended through its toString, or as "null", after two spaces.
                return "setupPatternSelector  " + items;
            }
            default: {
                NormalWidgetEditFragment normalWidgetEditFragment = this.owner;
                List list = WidgetTemplates.basicTemplates;
                ExploreItemData exploreItemData = normalWidgetEditFragment.exploreItem;
                // Same null handling as kind 0, but against basicTemplates.
                return CollectionsKt.contains(list, exploreItemData != null ? exploreItemData.getWidgetType() : null);
            }
        }
    }
}
