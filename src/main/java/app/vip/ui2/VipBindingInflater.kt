/*
 * Inflates the VIP fragment layout and builds its view binding by finding each required child by
 * id. missingId is moved forward before each lookup, so the first absent view ends the run block
 * and its resource name goes into a NullPointerException. A single shared instance is kept in the
 * companion object and returned by VipFragment.
 */
package app.vip.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import io.belvinor.android.box.databinding.FragmentVipBinding

internal class VipBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVipBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentVipBinding {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // this root is what the lookups search.
        val root = inflater.inflate(R.layout.fragment_vip, parent, false)
        // If attachToParent is true, parent must be non-null, otherwise the non-null assertion
        // throws before any lookup.
        if (attachToParent) parent!!.addView(root)
        // Id of the required child that was not found, reported in the exception below
        var missingId = R.id.ivAvatar
        // return@run only leaves this block. A full set of views returns from invoke inside it, so
        // reaching the code after the block means a lookup failed.
        run {
            val ivAvatar = ViewBindings.findChildViewById<ImageView>(root, R.id.ivAvatar) ?: return@run
            missingId = R.id.ivBg
            // ivBg is checked but not given to the binding, yet a missing ivBg still fails the
            // inflation.
            ViewBindings.findChildViewById<ImageView>(root, R.id.ivBg) ?: return@run
            missingId = R.id.ivImage
            val ivImage = ViewBindings.findChildViewById<ImageView>(root, R.id.ivImage) ?: return@run
            missingId = R.id.layBottom
            val layBottom = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layBottom) ?: return@run
            // The root itself must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val layMain = root as ConstraintLayout
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar) ?: return@run
            missingId = R.id.tvBuy
            val tvBuy = ViewBindings.findChildViewById<TextView>(root, R.id.tvBuy) ?: return@run
            missingId = R.id.tvContent
            val tvContent = ViewBindings.findChildViewById<TextView>(root, R.id.tvContent) ?: return@run
            missingId = R.id.tvNickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(root, R.id.tvNickname) ?: return@run
            missingId = R.id.tvOpenVipTips
            val tvOpenVipTips = ViewBindings.findChildViewById<TextView>(root, R.id.tvOpenVipTips) ?: return@run
            missingId = R.id.tvProtocol
            val tvProtocol = ViewBindings.findChildViewById<TextView>(root, R.id.tvProtocol) ?: return@run
            missingId = R.id.tvTime
            val tvTime = ViewBindings.findChildViewById<TextView>(root, R.id.tvTime) ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle) ?: return@run
            missingId = R.id.tvTrial
            val tvTrial = ViewBindings.findChildViewById<TextView>(root, R.id.tvTrial) ?: return@run
            return FragmentVipBinding(
                layMain,
                ivAvatar,
                ivImage,
                layBottom,
                toolbar,
                tvBuy,
                tvContent,
                tvNickname,
                tvOpenVipTips,
                tvProtocol,
                tvTime,
                tvTitle,
                tvTrial,
            )
        }
        // missingId holds the last id set before the failing lookup, for example R.id.tvTime if
        // tvNickname through tvProtocol were all found.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    internal companion object {
        val BINDING_INFLATER = VipBindingInflater()
    }
}
