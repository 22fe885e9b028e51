/*
 * Wraps one stored function object so it can be used as an RxJava Consumer or Function, with the
 * integer kind deciding which concrete type the target is cast to before it is invoked. accept
 * serves the kinds used as consumers and drops the result, while apply serves the kinds used as
 * mappers and returns the result. A kind that does not match the target's real class throws
 * ClassCastException on the first call, not when the adapter is built.
 */
package app.vip.ui2

import app.lanvino.SwitchCallback
import app.enums.ClickActionHandler
import app.enums.WidgetActionHandler
import app.lifeservice.ui.PyramidSwitchBinder
import app.ui.labels.ResultDispatcher
import app.locale.PermissionTipsAction
import app.picker.MatissePickHandler
import app.setup.PermissionDialogHandler
import app.shortcut.ShortcutActionHandler
import app.ui.callback.CallbackLambda
import app.ui.vip.VipDialogCallback
import app.widget4.CallbackDispatcher
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class CallbackAdapter(
    private val target: Function1<*, *>,
    private val kind: Int,
) : Consumer<Any>, Function<Any, Any?> {

    /**
     * Kinds missing from this list, including 4, 5, 6, 10, 17, 18 and 21, fall to the
     * ClickActionHandler cast. Several kinds share a type, for example 8 and 9 both cast to
     * ShortcutActionHandler.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> (target as VipPageBinder).invoke(value)
            1 -> (target as CallbackLambda).invoke(value)
            2 -> (target as VipDialogCallback).invoke(value)
            3 -> (target as SwitchCallback).invoke(value)
            7 -> (target as MatissePickHandler).invoke(value)
            8 -> (target as ShortcutActionHandler).invoke(value)
            9 -> (target as ShortcutActionHandler).invoke(value)
            11 -> (target as SwitchCallback).invoke(value)
            12 -> (target as PermissionTipsAction).invoke(value)
            // The cast to a plain function type is unchecked for its generic types, so any
            // Function1 target passes here, unlike the casts to named classes.
            13 -> (target as (Any?) -> Any?).invoke(value)
            14 -> (target as CallbackLambda).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            16 -> (target as CallbackLambda).invoke(value)
            19 -> (target as ResultDispatcher).invoke(value)
            20 -> (target as ClickActionHandler).invoke(value)
            22 -> (target as SwitchCallback).invoke(value)
            23 -> (target as CallbackLambda).invoke(value)
            24 -> (target as CallbackDispatcher).invoke(value)
            25 -> (target as ClickActionHandler).invoke(value)
            26 -> (target as PermissionDialogHandler).invoke(value)
            27 -> (target as ClickActionHandler).invoke(value)
            28 -> (target as PermissionDialogHandler).invoke(value)
            else -> (target as ClickActionHandler).invoke(value)
        }
    }

    /**
     * Any kind other than 4, 5, 6 and 10 ends up casting to CallbackDispatcher, because 17, 18, 21
     * and the else branch take the same path.
     */
    override fun apply(value: Any): Any? = when (kind) {
        4 -> (target as WidgetActionHandler).invoke(value)
        5 -> (target as ShortcutActionHandler).invoke(value)
        6 -> (target as PyramidSwitchBinder).invoke(value)
        10 -> (target as ShortcutActionHandler).invoke(value)
        17 -> (target as CallbackDispatcher).invoke(value)
        18 -> (target as CallbackDispatcher).invoke(value)
        21 -> (target as CallbackDispatcher).invoke(value)
        else -> (target as CallbackDispatcher).invoke(value)
    }
}
