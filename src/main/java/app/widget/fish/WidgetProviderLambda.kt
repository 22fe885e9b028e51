/*
 * Creates a new renderer, chosen by mode, each time it is invoked. It passes the fragment's
 * context and, for modes 0 and 1, its countdownViewModel. requireContext throws if the fragment is
 * not attached.
 */
package app.widget.fish

import countdown2.CountDownItemFactory as ContextWidgetRenderer

/**
 * 为 [FishWidgetFragment] 按 mode 创建渲染器：
 * - mode=0 → [FishStateWidgetRenderer]
 * - mode=1 → [FishWorkPresenter]
 * - 其余 → [ContextWidgetRenderer]
 */
class WidgetProviderLambda (
    private val fragment: app.widget.fish.FishWidgetFragment,
    private val mode: Int
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> FishStateWidgetRenderer(fragment.requireContext(), fragment.countdownViewModel)
            1 -> FishWorkPresenter(fragment.requireContext(), fragment.countdownViewModel)
            else -> ContextWidgetRenderer(fragment.requireContext())
        }
    }
}
