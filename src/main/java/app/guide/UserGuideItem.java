/*
 * Describes one page of the user guide: string resources for its title and subtitle, a placeholder
 * drawable, and the asset path of its video. ITEMS holds six fixed entries in display order.
 * Equality, hashing and toString all cover the same four fields, so two items built from the same
 * values compare equal.
 */
package app.guide;

import com.bradalor.birth.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserGuideItem {
    /**
     * Each video path is paired with the placeholder drawable of the same number;
     * VideoGuidePagerAdapter pages through only the first five entries.
     */
    public static final List ITEMS = CollectionsKt.listOf(new UserGuideItem[]{new UserGuideItem(R.string.user_guide_title_1,
            R.string.user_guide_subtitle_1, R.drawable.ill_guide_video_placeholder_01, "video/user_guide_01.mp4"),
            new UserGuideItem(R.string.user_guide_title_2, R.string.user_guide_subtitle_2,
            R.drawable.ill_guide_video_placeholder_02, "video/user_guide_02.mp4"),
            new UserGuideItem(R.string.user_guide_title_3, R.string.user_guide_subtitle_3,
            R.drawable.ill_guide_video_placeholder_03, "video/user_guide_03.mp4"),
            new UserGuideItem(R.string.user_guide_title_4, R.string.user_guide_subtitle_4,
            R.drawable.ill_guide_video_placeholder_04, "video/user_guide_04.mp4"),
            new UserGuideItem(R.string.user_guide_title_5, R.string.user_guide_subtitle_5,
            R.drawable.ill_guide_video_placeholder_05, "video/user_guide_05.mp4"),
            new UserGuideItem(R.string.user_guide_title_6, R.string.user_guide_subtitle_6,
            R.drawable.ill_guide_video_placeholder_06, "video/user_guide_06.mp4")});
    public final int placeholderRes;
    public final String previewAsset;
    public final int subtitleRes;
    public final int titleRes;

    /**
     * The placeholder comes before the asset name here, unlike the field order, so callers must
     * pass arguments in this order.
     */
    public UserGuideItem(int titleRes, int subtitleRes, int placeholderRes, String previewAssetName) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.previewAsset = previewAssetName;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserGuideItem)) {
            return false;
        }
        UserGuideItem userGuideItem = (UserGuideItem) other;
        return this.titleRes == userGuideItem.titleRes && this.subtitleRes == userGuideItem.subtitleRes && this.previewAsset.equals(userGuideItem.previewAsset) && this.placeholderRes == userGuideItem.placeholderRes;
    }

    @Override
    public final int hashCode() {
        // Starts from the title hash times 31, folds in the subtitle and then the asset name
        // through the helpers, and adds the placeholder hash last; it must stay in step with
        // equals, which compares the same four fields.
        return Integer.hashCode(this.placeholderRes) + androidx.compose.animation.core.OooO0O0_2.foldStringHash(androidx.compose.animation.core.OooO0O0_2.OooO0O0(this.subtitleRes, Integer.hashCode(this.titleRes) * 31, 31), 31, this.previewAsset);
    }

    @Override
    public final String toString() {
        int i = this.titleRes;
        int i2 = this.subtitleRes;
        // The title, subtitle and placeholder values printed are raw resource ids, not resolved
        // strings or drawables.
        return androidx.appcompat.view.menu.OooO00o_2.OooOOo(i, i2, "UserGuideItem(title=", ", subtitle=", ", previewAssetName=") + this.previewAsset + ", placeholder=" + this.placeholderRes + ')';
    }
}
