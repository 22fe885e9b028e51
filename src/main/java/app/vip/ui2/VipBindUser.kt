package app.vip.ui2

import app.ui.binding.ToolbarGridBinding
import io.belvinor.android.box.data.User
import io.belvinor.android.box.databinding.FragmentVipBinding

/**
 * bindUser for callers holding the VIP page's binding under its generic name (VipPageBinder): the
 * page's binding is always a FragmentVipBinding (VipBindingInflater builds it), which is a
 * ToolbarGridBinding.
 */
internal fun VipFragment.bindUser(binding: ToolbarGridBinding, user: User?) =
    bindUser(binding as FragmentVipBinding, user)
