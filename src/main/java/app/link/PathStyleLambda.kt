package app.link

import app.birth.action.ExploreClickHandler
import app.headers.ActionHandler
import app.router.handler.PathHandler

/**
 * Path configuration callback; [kind] selects the intent customizer installed on the path.
 */
class PathStyleLambda(
    val source: DeepLinkHandler,
    val kind: Int
) : (PathHandler) -> Unit {

    /**
     * Each call replaces any customizer already set on the path.
     */
    override operator fun invoke(p: PathHandler) {
        when (kind) {
            0 -> p.intentCustomizer = ActionHandler(p, source, 16)
            1 -> p.intentCustomizer = WidgetActionHandler(p, source)
            2 -> p.intentCustomizer = ActionHandler(source)
            3 -> p.intentCustomizer = ExploreClickHandler(source, 1)
            else -> p.intentCustomizer = ActionHandler(p, source, 28)
        }
    }
}
