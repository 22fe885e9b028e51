/*
 * Builds a TabPagerBinding for the car settings screen from one inflation of fragment_car_setting.
 * The lambda inflates the layout and attaches it if asked. It then looks up eight views by id
 * under the root and passes seven of them, with the root, to the binding constructor. If any of
 * the eight views is missing, construction stops with an exception that names that id.
 */
package app.carcontrol

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabPagerBinding
import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayout

// Inflates fragment_car_setting; the toolbar must exist but is not kept by the binding.
object CarSettingBindingInflater {

  /**
   * The parameters follow the usual view-binding inflate shape: inflater, optional parent and
   * attach flag. Inflating with the parent but with attach set to false lets the layout take its
   * layout params from the parent without being added to it. The explicit addView below then
   * attaches it only when asked. Each call inflates a new view tree and returns a new binding;
   * nothing is cached.
   */
  @JvmField
  val BINDING_INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> TabPagerBinding = { layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
      val rootView = layoutInflater.inflate(R.layout.fragment_car_setting, parent, false)
      if (attachToParent) {
          // Precondition: parent must not be null whenever attachToParent is true, or the !!
          // throws. The root is added before the id checks below, so a missing view throws after
          // the root is already inside parent.
          parent!!.addView(rootView)
      }
      val ivMore_s = ViewBindings.findChildViewById<ImageView>(rootView,
                R.id.ivMore) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.ivMore)))
        val layBeta_s = ViewBindings.findChildViewById<LinearLayout>(rootView,
                R.id.layBeta) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.layBeta)))
        val pager_s = ViewBindings.findChildViewById<ViewPager2>(rootView,
                R.id.pager) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.pager)))
        val tabLayout_s = ViewBindings.findChildViewById<TabLayout>(rootView,
                R.id.tabLayout) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tabLayout)))
        ViewBindings.findChildViewById<Toolbar>(rootView,
                R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.toolbar)))
        val tvBeta_s = ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvBeta) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvBeta)))
        val tvJoinGroup_s = ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvJoinGroup) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvJoinGroup)))
        val tvLogin_s = ViewBindings.findChildViewById<TextView>(rootView,
                R.id.tvLogin) ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.getResources().getResourceName(R.id.tvLogin)))
        TabPagerBinding(rootView as ConstraintLayout, ivMore_s, layBeta_s, pager_s,
                tabLayout_s, tvBeta_s, tvJoinGroup_s, tvLogin_s)
        }
}
