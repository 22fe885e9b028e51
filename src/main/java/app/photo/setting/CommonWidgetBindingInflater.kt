/*
 * Wraps CommonWidgetBinding.inflate as a three-argument function value, so a fragment can return
 * it as its binding inflater.
 */
package app.photo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CommonWidgetBinding

object CommonWidgetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CommonWidgetBinding {
	public override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommonWidgetBinding = CommonWidgetBinding.inflate(inflater, parent, attachToParent)
}
