/*
 * Inflates the album login layout, attaches it to the parent only when asked, and builds a
 * LoginFormBinding from the root plus thirteen child views looked up by id. Eight more children
 * are looked up only to confirm they exist. The first missing child stops the lookups and throws a
 * NullPointerException naming that view's resource.
 */
package app.album.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ui.binding.LoginFormBinding
import com.bradalor.birth.R

object LoginAlbumInflater : (LayoutInflater, ViewGroup?, Boolean) -> LoginFormBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, attachToParent: Boolean): LoginFormBinding {
        // Inflating with attachToRoot false makes the returned view the layout root, which is then
        // added by hand; `p2!!` throws when attachToParent is true but the parent is null.
        val view = p1.inflate(R.layout.fragment_login_album, p2, false)
        if (attachToParent) {
            p2!!.addView(view)
        }
        // Holds the id of the required child looked up last, reported when it is missing
        var id = R.id.btnVerifyCode
        // Each `?: return@run` leaves the block with `id` still set to the view that was missing;
        // a complete lookup returns from invoke directly, so the code after the block runs only on
        // failure.
        run {
            val btnVerifyCode = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.btnVoucherCode
            val btnVoucherCode = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.checkboxAgreement
            val checkboxAgreement = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run
            id = R.id.etPhone
            val etPhone = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.etPwd
            val etPwd = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.etVoucher
            val etVoucher = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@run
            id = R.id.guideline
            val guideline = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.ivCover
            val ivCover = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.layLogin
            val layLogin = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layPhone
            // Presence-only checks: the view must exist, but it is not passed to the binding.
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.layPwd
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.layVoucher
            val layVoucher = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.layVoucherInput
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.tvConfirm
            val tvConfirm = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvLoginTips
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvTips
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvToolbarTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvVoucherConfirm
            val tvVoucherConfirm = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvVoucherTitle
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The root is cast to ConstraintLayout, so a layout whose root is another view type
            // throws ClassCastException here.
            return LoginFormBinding(view as ConstraintLayout,
                btnVerifyCode, btnVoucherCode, checkboxAgreement, etPhone, etPwd, etVoucher,
                guideline, ivCover, layLogin, layVoucher,
                toolbar, tvConfirm, tvVoucherConfirm)
        }
        // getResourceName returns the full "package:type/name" form, which makes the message name
        // the exact missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
