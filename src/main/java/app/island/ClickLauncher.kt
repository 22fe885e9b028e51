/*
 * Turns a view click into one of several navigation actions, chosen by a type code fixed at
 * construction. Types 0, 1 and 2 run the callback first, then open either a purchase page for the
 * charging-animation item or AgreementActivity with a tab argument. Any other type tries to start
 * the still-image camera and runs the callback afterwards. The two-argument constructor passes
 * type 3, so it always takes the camera branch.
 */
package app.island

import android.content.ContextWrapper
import android.os.Parcelable
import app.errors.failure
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.birth.action.ExploreRepository
import app.widget4.WidgetHelper
import app.widget4.prepareIntent
import app.widget4.AppUtils.startPage
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.main.AgreementActivity

class ClickLauncher(
    private val callback: () -> Unit,
    private val context: ContextWrapper,
    private val type: Int
) : (View) -> Unit {
    constructor(context: ContextWrapper, callback: () -> Unit) : this(callback, context, 3)

    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                callback()
                // If the repository has no item for that key and size, a locally built item with
                // the same identifiers is passed, so the purchase page never receives null.
                WidgetHelper.openPurchaseVip(
                    context, ExploreRepository.getInstance()
                        .findItem("charging-animation", "medium", "")
                        ?: ExploreItemData<Parcelable>("", "widget", "charging-animation", "charging-animation", "medium")
                )
            }
            1 -> {
                callback()
                startPage(context, AgreementActivity::class,
                    bundleOf("home_main_tab_type" to "home_main_tab_type_charging_animation")
                )
            }
            2 -> {
                callback()
                startPage(context, AgreementActivity::class,
                    bundleOf("home_main_tab_type" to "home_main_tab_type_charging_animation")
                )
            }
            else -> {
                // 打开相机
                try {
                    val intent = Intent()
                    intent.action = "android.media.action.STILL_IMAGE_CAMERA"
                    context.prepareIntent(intent)
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    // Any Throwable from the launch, such as ActivityNotFoundException when no app
                    // handles the camera action, goes to failure instead of escaping the click
                    // handler.
                    failure(t)
                }
                // This sits after the try/catch, so the callback runs whether or not the camera
                // started.
                callback()
            }
        }
    }
}
