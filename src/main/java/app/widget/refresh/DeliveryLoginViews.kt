/*
 * Inflates the delivery login layout without a parent and checks that its logo image and tip text
 * are present before returning the root as a ConstraintLayout.
 */
package app.widget.refresh

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R

object DeliveryLoginViews {
    fun createLoginView(context: Context): ConstraintLayout {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_delivery_login, null as ViewGroup?, false)
        // i holds the ID being checked, so the exception names the first child that is missing.
        var i = R.id.ivLogo
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivLogo) != null) {
            i = R.id.tvTip
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTip) != null) {
                return view as ConstraintLayout
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(i)))
    }
}
