/*
 * A single-fragment host activity that reads the fragment class from the "fragment_hub" intent
 * extra, or takes the fragment from createFragment. It places that fragment into lay_container and
 * lets the fragment drive the page style, status bar, back handling and new-intent extras.
 * onCreate must set fragment before the base setup runs, because setupContent and setupStatusBar
 * both read it.
 */
package io.belvinor.android.box.base

import app.analytics.WidgetUtils
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.drink.SwitchRunnable
import app.ui.binding.ToolbarLayoutBinding
import com.bradalor.birth.R
import app.fragment2.BaseFragment
import io.belvinor.android.box.main.HomeActivity
import page.PageType
import app.util5.StatusBarUtils
import ui.base.BindingFragment

open class FragHubActivity : BaseActivity() {

  @JvmField
  var fragmentClass: Class<*>? = null

  @JvmField
  var fragment: BaseFragment? = null

  /**
   * The toolbar binding is built on first access and cast to ToolbarLayoutBinding.
   */
  val binding: ToolbarLayoutBinding by lazy {
    SwitchRunnable(this, 4).invoke() as ToolbarLayoutBinding
  }

  /**
   * The check is true for HomeActivity and any subclass of it.
   */
  override fun isHomeActivity(): Boolean = this is HomeActivity

  /**
   * Uses the fragment's style when a fragment exists, otherwise the base style.
   */
  override fun getLargeStyle(): PageType = fragment?.getLargeStyle() ?: super.getLargeStyle()

  final override fun getLayoutRes(): Int? = R.layout.activity_fragment

  /**
   * The hosted fragment comes from createFragment, or else from the class under "fragment_hub".
   * It is set before BaseActivity.onCreate, whose status bar and content setup read it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    fragmentClass = intent.getSerializableExtra("fragment_hub") as Class<*>?
    fragment = createFragment() ?: fragmentClass?.newInstance() as BaseFragment?
    super.onCreate(savedInstanceState)
  }

  /**
   * Returns the fragment's handler, or a no-op when no fragment is hosted.
   */
  fun getExtrasHandler(): (Bundle) -> Unit = fragment?.createFallbackBuilder() ?: {}

  /**
   * The returned lambda ignores its Bundle and finishes this activity.
   */
  fun getFinishAction(): (Bundle) -> Unit {
    return { finish() }
  }

  override fun handleBack() {
    val current = fragment
    // The fragment gets the first chance to consume the back action.
    if (current != null && current.isAdded && current.handleBackPressed()) {
      return
    }
    super.handleBack()
  }

  /**
   * The intent extras become the fragment's arguments before the transaction commits. onReady runs
   * only after that commit completes.
   */
  override fun setupContent(savedInstanceState: Bundle?) {
    binding.toolbar.setNavigationIcon(R.drawable.ic_navbar_back)
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    fragment?.let { current ->
      current.arguments = intent.extras
      supportFragmentManager.beginTransaction()
          .replace(R.id.lay_container, current)
          .runOnCommit { onReady() }
          .commit()
      hideToolbar(current)
    }
  }

  /**
   * A trackable fragment gets a translucent bar. Otherwise the bar is drawn opaque white.
   * Light-bar icons follow shouldLogExposure and default to true without a fragment.
   */
  final override fun setupStatusBar() {
    if (fragment?.isTrackable() == true) {
      StatusBarUtils.setTranslucentStatusBar(this)
    } else {
      window.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        statusBarColor = Color.WHITE
      }
    }
    StatusBarUtils.setLightStatusBarIcons(this, fragment?.shouldLogExposure() ?: true)
  }

  open fun onReady() {
  }

  open fun createFragment(): BaseFragment? = null

  /**
   * The app bar is hidden whatever fragment is passed.
   */
  fun hideToolbar(fragment: BaseFragment) {
    binding.appBar.visibility = View.GONE
  }

  /**
   * Only an added BindingFragment receives the new extras. Missing extras are replaced with an
   * empty Bundle before the refresh.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    val bindingFragment = fragment as? BindingFragment<*>
    if (bindingFragment != null && bindingFragment.isAdded) {
      bindingFragment.createFallbackBuilder().invoke(intent.extras ?: Bundle())
      BaseFragment.refreshOnce(bindingFragment)
    }
  }

  override fun onResume() {
    super.onResume()
    if (isHomeActivity()) {
      WidgetUtils.createServiceIntent(this)
    }
  }
}
