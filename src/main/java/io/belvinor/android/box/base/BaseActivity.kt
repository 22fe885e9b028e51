/*
 * Base for the app's activities: it wraps the context with the chosen language, sets up the
 * window, status bar and back handling, and records widget launch events from the intent. onCreate
 * keeps an order: cutout mode before super.onCreate, then content view, widget tracking, status
 * bar and setupContent, then the agreement check and, on the home page, the hub delegate.
 * Subclasses adjust behaviour through the open flags and hooks. AppLifecycle's stack supplies the
 * page beneath for getCompactStyle and the exit check in onPause.
 */
package io.belvinor.android.box.base

import app.drink.WidgetActionHandler
import app.analytics.WidgetUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bluetooth3.BluetoothHeadsetAlertManager
import app.fragment2.ActivityPageAdapter
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.i18n.LanguageSettingActivity
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.main.HomeActivity
import kotlinx.coroutines.launch
import app.locale.ActivityLaunchCoroutine
import app.locale.LanguageManager
import app.prefs2.AppUtils.setLogTag
import page.PageType
import app.lanvino.PreferenceKeys
import app.data.ObservableStateHolder
import app.util5.StatusBarUtils
import app.track.EventReporter
import app.track.WidgetInfoProvider
import app.enums.EventTrackingBlock
import app.widget5.WidgetRegistry

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), WidgetInfoProvider {

  companion object {
    private const val DEFAULT_ID = -1
  }

  /**
   * Set in onCreate before the content view is inflated; AppLifecycle.findBaseActivity ignores
   * pages where it is still false.
   */
  var isCreated = false
  /**
   * True between onResume and onPause.
   */
  @JvmField
  var isResumed = false
  /**
   * Filled only on the home page, from the launching intent's widget_data extra.
   */
  @JvmField
  var widgetData: ExploreItemData<*>? = null

  /**
   * Stays DEFAULT_ID (-1) unless the launching intent carries a widget_id extra.
   */
  open var widgetId = DEFAULT_ID

  /**
   * Takes the large style of the second live BaseActivity on AppLifecycle's stack, which is the
   * page under this one while this one is on top, and falls back to this page's own large style
   * when there is none.
   */
  final override fun getCompactStyle(): PageType {
    return AppLifecycle.getSecondBaseActivity()?.getLargeStyle() ?: getLargeStyle()
  }

  override fun getLargeStyle(): PageType {
    return PageType.PAGE_NAME_UNSPECIFIED
  }

  override fun getConfigureAction(): Function1<EventReporter, Unit> {
    return WidgetActionHandler(17) as (EventReporter) -> Unit
  }

  /**
   * Final so no subclass can skip the LanguageManager wrapping of its base context.
   */
  final override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(LanguageManager.wrapContext(this, newBase))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The cutout layout goes into the window attributes before super.onCreate and before any
    // content is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      cn.jiguang.bk.CutoutModeHelper.layoutInShortEdges(window.attributes)
    }

    super.onCreate(savedInstanceState)

    // Back presses go through the dispatcher to handleBack, which finishes the page unless a
    // subclass overrides it.
    onBackPressedDispatcher.addCallback(this) { handleBack() }

    if (isTrackingEnabled()) {
      lifecycleScope.launch(block = ActivityLaunchCoroutine(this))
    }
    // Marked created before the layout is set, so AppLifecycle lookups made during inflation
    // already count this page as live.
    isCreated = true

    getLayoutRes()?.also { setContentView(it) }
    getLeaveAction()(intent)

    trackWidgetIntent(intent)

    // Read before setupContent, so subclasses can use the widget id there.
    widgetId = intent.getIntExtra("widget_id", DEFAULT_ID)
    setupStatusBar()

    // Runs before the agreement check, so a page that requires the agreement has already built its
    // content when navigateToAgreement is called.
    setupContent(savedInstanceState)

    // A page that can only be used with the app agreement accepted hands over to the agreement
    // page while it is not.
    if (requiresAgreement() && !PreferenceKeys.appAgreement.read()) {
      navigateToAgreement()
    }

    if (isHomeActivity()) {
      val isFromWidgetTutorialMiui = intent.getBooleanExtra(
        "show_widget_add_tutorial_if_need_is_from_miui",
        false
      )
      widgetData = intent.getParcelableExtra<ExploreItemData<*>>("widget_data")
      val hubDelegate = createHubDelegate()
      // The hub either proceeds now or waits for the agreement dialog's confirmation.
      if (!hubDelegate.isNotDerived()) {
        hubDelegate.onStart()
        return
      }
      PermissionDialogHelper.showAgreementDialogIfNeeded(hubDelegate.activity as FragmentActivity) { hubDelegate.onStart() }
    }
  }

  /**
   * A reused page receives new launch intents here, so widget launches that do not recreate the
   * page are still tracked.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    trackWidgetIntent(intent)
  }

  override fun onPause() {
    super.onPause()
    isResumed = false

    // Only a closing page with the agreement accepted may relaunch HomeActivity, and CLEAR_TASK
    // with NEW_TASK makes the relaunch replace the old task.
    if (isFinishing) {
      val stack = AppLifecycle.activityStack
      val appAgreement = PreferenceKeys.appAgreement.read() as Boolean
      if (appAgreement) {
        setLogTag(null) { "app finish" }
        // Relaunch needs no trackable page on the stack, an empty stack, and this closing page
        // being trackable itself; closing one of the seven excluded pages never relaunches Home.
        if (stack.none { AppLifecycle.isTrackable(it) }) {
          if (stack.size == 0 && AppLifecycle.isTrackable(this)) {
            setLogTag(null) { "all view fished" }
            // no any activity
            val intent = Intent(this, HomeActivity::class.java)
            intent.flags =
              Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
          }
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    isResumed = true
  }

  override fun onStart() {
    super.onStart()
    // App-view tracking runs on every start, but only for the language setting page.
    if (isLanguageSettingActivity()) {
      WidgetUtils.trackAppView(this, getConfigureAction())
    }
  }

  /**
   * Extras take precedence: when widget_track_name is an extra, the id and widget_family extras
   * are used and the data URI is ignored; otherwise the same names are read as query parameters of
   * the intent's data. A widget pattern is looked up only for ids above -1. Example: id 5 with a
   * matching registered widget gives its pattern(5); id -1 or no match gives "".
   */
  fun trackWidgetIntent(intent: Intent) {
    if (this is AgreementActivity) return
    intent.getStringExtra("widget_track_name")?.also { widgetName ->
      val id = intent.getIntExtra("id", -1)
      val widgetFamily = intent.getStringExtra("widget_family") ?: ""
      val extraPath = if (id > DEFAULT_ID) {
        val st = WidgetRegistry.findWidget(widgetName, widgetFamily)
        st?.pattern(id) ?: ""
      } else {
        ""
      }
      WidgetUtils.trackEvent(
        "open_app_from_widget", null, EventTrackingBlock(widgetName, widgetFamily, extraPath, 0) as (EventReporter) -> Unit
      )
      // Stops here so a launch is reported once even when both extras and a data URI carry a
      // widget name.
      return
    }
    intent.data?.getQueryParameter("widget_track_name")?.also { widgetName ->
      val id = intent.data?.getQueryParameter("widget_data_id")?.toInt() ?: -1
      val widgetFamily = intent.data?.getQueryParameter("widget_family") ?: ""
      val extraPath = if (id > DEFAULT_ID) {
        val st = WidgetRegistry.findWidget(widgetName, widgetFamily)
        st?.pattern(id) ?: ""
      } else {
        ""
      }
      WidgetUtils.trackEvent(
        "open_app_from_widget", null, EventTrackingBlock(widgetName, widgetFamily, extraPath, 0) as (EventReporter) -> Unit
      )
    }
  }

  open fun getLayoutRes(): Int? = null

  /**
   * Applies either a translucent or a white status bar, then sets the icon tint from
   * isLightStatusBar, then optional full screen and stable-fullscreen layout, in that order.
   */
  open fun setupStatusBar() {
    if (isTransparentStatusBar()) StatusBarUtils.setTranslucentStatusBar(this) else StatusBarUtils.setStatusBarColor(this, Color.WHITE)
    StatusBarUtils.setLightStatusBarIcons(this, isLightStatusBar)
    if (isFullScreen) StatusBarUtils.applyFullScreen(this, false)
    if (isImmersive()) StatusBarUtils.setStableFullscreen(this)
  }

  open fun isTransparentStatusBar(): Boolean = false

  open val isLightStatusBar: Boolean = true

  open val isFullScreen: Boolean = false

  override fun isImmersive(): Boolean = false

  open fun isEdgeToEdge(): Boolean = false

  open val isPreviewEnabled: Boolean = false

  open fun shouldShowToolbar(): Boolean = false

  /** Whether the page shows its title-bar action; off unless a page turns it on. */
  open val isTitleVisible: Boolean = false

  /** The title-bar action (context, position); null when the page has none. */
  open val titleProvider: ((Context, Int) -> Unit)? = null

  /** The page's own hook; null when the page sets none. */
  open val pageCallback: callback.PageCallback? = null

  /** Whether the page can only be used with the app agreement accepted; off unless a page turns it on. */
  open fun requiresAgreement(): Boolean = false

  /** Leaves the page for the agreement page (onCreate calls it when requiresAgreement and not yet accepted). */
  open fun navigateToAgreement() {
  }

  open fun setupContent(bundle: Bundle?) {
  }

  /**
   * When the last Bluetooth headset alert window was recorded under this class's simple name, the
   * page sends a dismiss broadcast restricted to its own package instead of finishing;
   * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a stopped package.
   */
  open fun dismissBluetoothOrFinish() {
    if (BluetoothHeadsetAlertManager.lastWindowType == javaClass.simpleName) {
      sendBroadcast(
        Intent()
          .setAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_DISMISS")
          .setPackage(packageName)
          .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
      )
    } else {
      finish()
    }
  }

  open fun isTrackingEnabled(): Boolean = true

  open fun handleBack() {
    finish()
  }

  open fun getLeaveAction(): Function1<Intent, Unit> {
    return WidgetActionHandler(18) as (Intent) -> Unit
  }

  /**
   * Decides whether onCreate reads widget_data and starts the hub delegate.
   */
  open fun isHomeActivity(): Boolean = this is HomeActivity

  open fun isLanguageSettingActivity(): Boolean = this is LanguageSettingActivity

  // The plain page hub (variant 0); HomeActivity overrides it with its startup checks (LogBuffer kind 0),
  // which cast the page to HomeActivity.
  open fun createHubDelegate(): ObservableStateHolder {
    return ActivityPageAdapter(this, 0)
  }
}
