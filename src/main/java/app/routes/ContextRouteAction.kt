package app.routes

import android.content.Context
import androidx.core.os.bundleOf
import app.widget4.AppUtils
import io.belvinor.android.box.main.AgreementActivity

/**
 * Click actions that open a page of the home screen from a setting row.
 * Kind 28: the charging-animation theme square, i.e. the home page on its square tab with the
 * charging-animation list (the same page the "charging animation" deep link opens, without an id).
 */
class ContextRouteAction(private val context: Context, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            28 -> AppUtils.startPage(
                context, AgreementActivity::class,
                bundleOf("home_square_tab_type" to "home_square_tab_type_charging_animation")
            )
        }
    }
}
