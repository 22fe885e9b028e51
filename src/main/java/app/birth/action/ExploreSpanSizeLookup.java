package app.birth.action;

import androidx.recyclerview.widget.GridLayoutManager;

import io.belvinor.android.box.data.ExploreClassify;
import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.ExploreItemDefaultEntry;

import java.util.List;

/**
 * Maps an item's widget size to grid columns: small takes 2, medium 4, large 3, and anything else
 * 2.
 */
public final class ExploreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ExploreClassify classify;

    public ExploreSpanSizeLookup(ExploreClassify exploreClassify) {
        this.classify = exploreClassify;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        int smallWidget;
        List<ExploreItemData<ExploreItemDefaultEntry>> exploreItemList = this.classify.getItems();
        // A null items list gives span 2. A position beyond the list throws, so the list must
        // match the adapter's item count.
        ExploreItemData<ExploreItemDefaultEntry> exploreItemData = exploreItemList == null ? null : exploreItemList.get(i);
        boolean mediumWidget = true;
        if (exploreItemData == null || !exploreItemData.isSmallWidget()) {
            smallWidget = 0;
        } else {
            smallWidget = 1;
        }
        if (exploreItemData == null || !exploreItemData.isMediumWidget()) {
            mediumWidget = false;
        }
        boolean isLargeWidget = exploreItemData == null ? false : exploreItemData.isLargeWidget();
        if (smallWidget != 0) {
            return 2;
        }
        // Small is checked first, then medium before large, so an item flagged as both medium and
        // large gets 4.
        return mediumWidget ? 4 : isLargeWidget ? 3 : 2;
    }
}
