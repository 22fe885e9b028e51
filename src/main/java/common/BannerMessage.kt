package common

import io.belvinor.android.box.data.ExploreBanner

/**
 * Debug log text of the explore header when it binds a recommended-widget banner (kind 11, the
 * only one built: ExploreHeaderView.bindBanner).
 */
class BannerMessage(
    private val banner: ExploreBanner,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        "bindBanner: ${banner.widgetType} ${banner.widgetFamily} pinned=${banner.pinned} ${banner.imgUrl}"
}
