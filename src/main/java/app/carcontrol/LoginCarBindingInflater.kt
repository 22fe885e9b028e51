/*
 * Builds the ProfileFormBinding that CarLoginFragment returns as its binding inflater, from one
 * inflation of fragment_login_car. The lambda inflates the layout and attaches it on request. It
 * then checks nineteen ids under the root in a fixed order. Twelve of the views it finds go with
 * the root into the binding, and the other seven are only checked for presence. The layout's root
 * must be a ConstraintLayout, or the final cast throws.
 */
package app.carcontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProfileFormBinding
import com.bradalor.birth.R
import com.google.android.material.textfield.TextInputEditText

// Inflates fragment_login_car; every view must exist, even those the binding does not keep.
object LoginCarBindingInflater {

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the root's descendants. A
   * missing id becomes a NullPointerException whose message carries the name from getResourceName,
   * so the first absent view in lookup order is the one reported. The ProfileFormBinding
   * constructor takes its arguments by position: root, then btnLogin, cbAgreement, cbRememberPwd,
   * etCode, etLogin, etVouchers, ivCarType, layCarType, toolbar, tvCarType, tvGetVouchers and
   * tvJoinGroup. Any reordering, or any view added to the binding, must match that constructor. A
   * new lookup for a view that a layout variant lacks makes every inflation of that variant fail.
   */
  @JvmField
  val BINDING_INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFormBinding = { layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
      val rootView = layoutInflater.inflate(R.layout.fragment_login_car, parent, false)
      if (attachToParent) {
          // The inflate call above passes parent only for layout params and does not attach, so
          // this addView is the only place the root joins parent. parent must not be null when
          // attachToParent is true, or the !! throws. When the flag is false, a null parent is
          // allowed and the root stays detached for the caller to place. The add happens before
          // the id checks, so a missing view throws after the root is already attached.
          parent!!.addView(rootView)
      }
      val btnLogin_s = ViewBindings.findChildViewById<TextView>(rootView,
                R.id.btnLogin) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.btnLogin)))
        val cbAgreement_s = ViewBindings.findChildViewById<CheckBox>(rootView,
                R.id.cbAgreement) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.cbAgreement)))
        val cbRememberPwd_s = ViewBindings.findChildViewById<CheckBox>(rootView,
                R.id.cbRememberPwd) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.cbRememberPwd)))
        val etCode_s = ViewBindings.findChildViewById<TextInputEditText>(rootView,
                R.id.etCode) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.etCode)))
        val etLogin_s = ViewBindings.findChildViewById<TextInputEditText>(rootView,
                R.id.etLogin) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.etLogin)))
        val etVouchers_s = ViewBindings.findChildViewById<TextInputEditText>(rootView,
                R.id.etVouchers) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.etVouchers)))
        val ivCarType_s = ViewBindings.findChildViewById<ImageView>(rootView,
                R.id.ivCarType) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.ivCarType)))
        ViewBindings.findChildViewById<ImageView>(rootView,
                R.id.ivVouchers) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.ivVouchers)))
        val layCarType_s = ViewBindings.findChildViewById<LinearLayout>(rootView,
                R.id.layCarType) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.layCarType)))
        ViewBindings.findChildViewById<LinearLayout>(rootView,
                R.id.layPassword) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.layPassword)))
        ViewBindings.findChildViewById<LinearLayout>(rootView,
                R.id.layPhone) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.layPhone)))
        ViewBindings.findChildViewById<ConstraintLayout>(rootView,
                R.id.layVouchers) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.layVouchers)))
        val toolbar_s = ViewBindings.findChildViewById<Toolbar>(rootView,
                R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.toolbar)))
        val tvCarType_s = ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvCarType) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvCarType)))
        val tvGetVouchers_s = ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvGetVouchers) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvGetVouchers)))
        val tvJoinGroup_s = ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvJoinGroup) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvJoinGroup)))
        ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvTips) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvTips)))
        ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvToolbarTitle) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvToolbarTitle)))
        ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvTop) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvTop)))
        ProfileFormBinding(rootView as ConstraintLayout, btnLogin_s, cbAgreement_s,
                cbRememberPwd_s, etCode_s, etLogin_s, etVouchers_s, ivCarType_s,
                layCarType_s, toolbar_s, tvCarType_s,
                tvGetVouchers_s, tvJoinGroup_s)
        }
}
