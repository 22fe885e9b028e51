/*
 * Adapts a stored function into a LiveData Observer, with an integer tag choosing which handler
 * type the function is cast to. onChanged, equals, hashCode and getFunctionDelegate all switch on
 * the same tag with the same mapping. When the tag and the function agree, every call works; when
 * they disagree, whichever of these methods runs first throws ClassCastException. Equality and
 * hashing go through the wrapped function rather than the wrapper, so a second wrapper around the
 * same function can stand in for a registered one when observers are looked up or removed.
 */
package app.bootstrap

import app.drink.Callback2
import app.drink.WidgetActionHandler
import app.photo.setting.WidgetSetupCallback
import app.photo.setting.WidgetSetupHandler
import app.photo.setting.WidgetSettingsAction
import app.shortcut.ShortcutActionHandler
import app.ui.base.VipPurchaseMaskHandler
import app.ui.callback.CallbackLambda
import app.vip.ui2.PurchaseVipHandler
import app.widget.config.ListUpdater
import app.widget.config.WidgetStateConsumer
import app.widget.gif.WidgetSettingLambda

/**
 * f is the handler to call and kind selects its expected type. Values 0 to 15 each name a type,
 * and every other value, negatives included, falls to ShortcutActionHandler. Both are fixed at
 * construction, so an instance always dispatches the same way.
 */
class DelegatingObserver(
    val f: Function1<*, *>,
    val kind: Int
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    /**
     * Passes each emitted value to f unchanged, null included, and drops the result. For example,
     * kind 7 with a WidgetStateConsumer calls it with the value, while kind 7 with any other type
     * fails at the cast before anything is invoked.
     */
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> (f as WidgetActionHandler).invoke(value)
            // Kinds 1 and 5 both treat f as a plain one-argument function, so they behave the same
            // here.
            1 -> (f as (Any?) -> Any?).invoke(value)
            // Kinds 2 and 3 both expect Callback2, and kinds 12 and 15 both expect CallbackLambda;
            // in each pair only the tag value differs.
            2 -> (f as Callback2).invoke(value)
            3 -> (f as Callback2).invoke(value)
            4 -> (f as VipPurchaseMaskHandler).invoke(value)
            5 -> (f as (Any?) -> Any?).invoke(value)
            6 -> (f as ListUpdater).invoke(value)
            7 -> (f as WidgetStateConsumer).invoke(value)
            8 -> (f as WidgetSettingLambda).invoke(value)
            9 -> (f as WidgetSettingsAction).invoke(value)
            10 -> (f as WidgetSetupHandler).invoke(value)
            11 -> (f as WidgetSetupCallback).invoke(value)
            12 -> (f as CallbackLambda).invoke(value)
            13 -> (f as app.fliptime.WidgetSetupHandler).invoke(value)
            14 -> (f as PurchaseVipHandler).invoke(value)
            15 -> (f as CallbackLambda).invoke(value)
            else -> (f as ShortcutActionHandler).invoke(value)
        }
    }

    /**
     * Returns true only when other is also an Observer and a FunctionAdapter whose
     * functionDelegate equals f. Kind itself is not compared, so wrappers with different tags
     * around the same function are equal. The cast in each branch still throws if f does not match
     * this wrapper's own tag.
     */
    override fun equals(other: Any?): Boolean {
        val thisKind = this.kind
        return when(thisKind) {
            0 -> {
                 other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as WidgetActionHandler).equals(other.functionDelegate)
            }
            1 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as (Any?) -> Any?).equals(other.functionDelegate)
            }
            2 -> {
                 other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as Callback2).equals(other.functionDelegate)
            }
            3 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as Callback2).equals(other.functionDelegate)
            }
            4 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as VipPurchaseMaskHandler).equals(other.functionDelegate)
            }
            5 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as (Any?) -> Any?).equals(other.functionDelegate)
            }
            6 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as ListUpdater).equals(other.functionDelegate)
            }
            7 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as WidgetStateConsumer).equals(other.functionDelegate)
            }
            8 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as WidgetSettingLambda).equals(other.functionDelegate)
            }
            9 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as WidgetSettingsAction).equals(other.functionDelegate)
            }
            10 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as WidgetSetupHandler).equals(other.functionDelegate)
            }
            11 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as WidgetSetupCallback).equals(other.functionDelegate)
            }
            12 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as CallbackLambda).equals(other.functionDelegate)
            }
            13 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as app.fliptime.WidgetSetupHandler).equals(other.functionDelegate)
            }
            14 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as PurchaseVipHandler).equals(other.functionDelegate)
            }
            15 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as CallbackLambda).equals(other.functionDelegate)
            }
            else -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && (f as ShortcutActionHandler).equals(other.functionDelegate)
            }
        }
    }

    /**
     * Hashes by f alone, matching equals, so wrappers that compare equal because they share a
     * function also share a hash code.
     */
    override fun hashCode(): Int {
        val thisKind = this.kind
        return when(thisKind) {
            0 -> (f as WidgetActionHandler).hashCode()
            1 -> (f as (Any?) -> Any?).hashCode()
            2 -> (f as Callback2).hashCode()
            3 -> (f as Callback2).hashCode()
            4 -> (f as VipPurchaseMaskHandler).hashCode()
            5 -> (f as (Any?) -> Any?).hashCode()
            6 -> (f as ListUpdater).hashCode()
            7 -> (f as WidgetStateConsumer).hashCode()
            8 -> (f as WidgetSettingLambda).hashCode()
            9 -> (f as WidgetSettingsAction).hashCode()
            10 -> (f as WidgetSetupHandler).hashCode()
            11 -> (f as WidgetSetupCallback).hashCode()
            12 -> (f as CallbackLambda).hashCode()
            13 -> (f as app.fliptime.WidgetSetupHandler).hashCode()
            14 -> (f as PurchaseVipHandler).hashCode()
            15 -> (f as CallbackLambda).hashCode()
            else -> (f as ShortcutActionHandler).hashCode()
        }
    }

    /**
     * Exposes f, checked against the tag's type, as the delegate that equals reads from the other
     * observer. Returning anything other than f would break equality between wrappers.
     */
    override fun getFunctionDelegate(): Function<*>
        {
            val kind = this.kind
            return when (kind) {
                0 -> f as WidgetActionHandler
                1 -> f as (Any?) -> Any?
                2 -> f as Callback2
                3 -> f as Callback2
                4 -> f as VipPurchaseMaskHandler
                5 -> f as (Any?) -> Any?
                6 -> f as ListUpdater
                7 -> f as WidgetStateConsumer
                8 -> f as WidgetSettingLambda
                9 -> f as WidgetSettingsAction
                10 -> f as WidgetSetupHandler
                11 -> f as WidgetSetupCallback
                12 -> f as CallbackLambda
                13 -> f as app.fliptime.WidgetSetupHandler
                14 -> f as PurchaseVipHandler
                15 -> f as CallbackLambda
                else -> f as ShortcutActionHandler
            }
        }

}
