package app.enums

import com.ralrero.widgetbox.proto.ContentInfo

/**
 * Fills the content part of an explore card's event: the card's widget type as content id, and
 * whether the card sits in the header/banner (true) or in the item list (false).
 * Kind 0 is the "card_view" filler (BoxReadRecyclerView, ExploreHeaderView), kind 1 the
 * "card_click" one (ClickActionHandler kind 0); both fill the same fields.
 */
class ContentInfoAction(
    private val kind: Int,
    private val widgetType: String,
    private val fromBanner: Boolean,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as ContentInfo.Builder
        builder.setContentId(widgetType)
        builder.setContentType(if (fromBanner) "banner" else "widget")
        return Unit
    }
}
