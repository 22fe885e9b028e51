/*
 * Dispatches settings-screen actions by an integer case, with one instance per action, each
 * invoked with an argument whose type depends on the case. Case 3 is the setup path. Given the
 * SettingsBinding, it styles rows, sets switch states and wires most rows to new
 * SettingsClickHandler instances with other cases, so later clicks come back into invoke. The
 * other cases open system settings, permission requests, external links or another activity. The
 * else branch shows or hides a banner from ConfigBasicInfo. The fragment is shared by all
 * instances and must be attached when invoke runs, since several branches call requireActivity or
 * requireContext.
 */
package app.settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.bundle.bundleOf
import app.callback.CallbackDispatcher
import app.lanvino.PreferenceKeys
import app.drink.Callback2
import app.guide.SettingsNavigator
import app.link.PathCommandLambda
import app.navigation.CommonUtils as ActivityLauncher
import app.push.core.ToastUtils
import app.birth.util.getDrawableRes
import app.ui.binding.SettingsBinding
import app.util.ViewWalker
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.NotificationStatus
import app.widget4.PermissionUtils
import app.widget4.WidgetHelper
import app.widget4.setClickAction
import com.bradalor.birth.R
import io.belvinor.android.permission.IfPer
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.ConfigBasicInfo
import io.belvinor.android.box.setting.SettingItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * case selects the branch in invoke. Values 0 to 9 have their own branches, and any other value
 * falls to the banner branch.
 */
class SettingsClickHandler(
    val fragment: AdvancedSettingsFragment,
    val case: Int,
) : Function1<Any?, Any?> {

  // The binding is accepted but not kept.
  constructor(binding: SettingsBinding, fragment: AdvancedSettingsFragment, case: Int) : this(fragment, case)

  /**
   * Always returns Unit. p is read only in case 3, where it must be a SettingsBinding, and in the
   * else branch, where it must be a ConfigBasicInfo or null. Any other type makes the cast throw.
   */
  override fun invoke(p: Any?): Any? {
    when (case) {
      0 -> {
        // The host activity must be an AppCompatActivity, or this cast throws.
        PermissionUtils.requestNotificationPermission(fragment.requireActivity() as AppCompatActivity, true)
      }

      1 -> {
        WidgetHelper.openAutoStartSettings(fragment.rootContext)
      }

      2 -> {
        try {
          // Both reports run before the toast. If either throws, the catch only prints the trace,
          // so no toast appears and no reload is scheduled.
          DeviceUtils.reportCpuInfo(fragment.rootContext);
          DeviceUtils.reportDeviceInfo(fragment.rootContext);
          ToastUtils.showToast(fragment.getString(R.string.advanced_setting_reload_finish))
          // The reload runs in the fragment's lifecycle scope, so it is cancelled if that
          // lifecycle is destroyed during the one-second delay.
          fragment.lifecycleScope.launch {
            reloadDelayTask()
          }
        } catch (t: Throwable) {
          t.printStackTrace()
        }
      }

      3 -> {
        // From here p is used as the binding for the whole setup.
        p as SettingsBinding
        // The insets listener goes on the container of fragment.binding rather than on p.
        p.switch3.let { switchItem ->
          ViewCompat.setOnApplyWindowInsetsListener(
            (fragment.binding as SettingsBinding).container,
            CallbackDispatcher(10)
          )
          p.toolbar.apply {
            // The back arrow is tinted black and finishes the host activity rather than popping
            // the fragment.
            navigationIcon = DeviceUtils.tintDrawable(
              fragment.rootContext.getDrawableRes(R.drawable.ic_navbar_back),
              Color.BLACK
            )

            setNavigationOnClickListener {
              fragment.requireActivity().finish()
            }
          }
          // row5 is hidden but still gets a background below.
          p.row5.visibility = View.GONE
          // row7 and item3 receive 12.0f; every other row and item here receives 0.0f.
          p.row7.background = GlideImageEngine.createRippleRounded(12.0f)
          p.row4.background = GlideImageEngine.createRippleRounded(0.0f)
          p.row5.background = GlideImageEngine.createRippleRounded(0.0f)
          p.row2.background = GlideImageEngine.createRippleRounded(0.0f)
          p.row6.background = GlideImageEngine.createRippleRounded(0.0f)
          p.row1.background = GlideImageEngine.createRippleRounded(0.0f)
          p.row3.background = GlideImageEngine.createRippleRounded(0.0f)
          p.item3.background = GlideImageEngine.createRippleRounded(12.0f)
          p.item4.background = GlideImageEngine.createRippleRounded(0.0f)
          p.item1.background = GlideImageEngine.createRippleRounded(0.0f)
          p.item2.background = GlideImageEngine.createRippleRounded(0.0f)
          // Each click target gets a handler with its own case, so invoke is entered again with
          // that case. Cases 0 to 9 other than 3 do not read p.
          p.row7.setClickAction(
            SettingsClickHandler(fragment, case = 0)
          )
          p.switch2.let {
            // The switch shows on only when NotificationStatus reports enabled and, on API 33 and
            // above, POST_NOTIFICATIONS is also granted. Below 33 there is no such runtime
            // permission, so the enabled status alone decides.
            it.isOpened = if (NotificationStatus.isEnabled()) {
              if (Build.VERSION.SDK_INT < 33) {
                true
              } else {
                IfPer.check(
                  fragment.requireContext(),
                  "android.permission.POST_NOTIFICATIONS"
                )
              }
            } else {
              false
            }
            // switch2 and switch3 use NotifySwitchListener constructors with the fragment and
            // binding arguments in opposite order.
            it.setOnClickListener(NotifySwitchListener(fragment, p))
          }

          // switch3 starts from the stored appHideBackground preference.
          switchItem.isOpened = PreferenceKeys.appHideBackground.read()
          switchItem.setOnClickListener(NotifySwitchListener(p, fragment))
          p.row2.setClickAction(SettingsClickHandler(fragment, case = 1))
          (ViewWalker.findFirst(p.item3) { it is SettingItemView } as SettingItemView?)
            ?.setClickAction(PathCommandLambda(27))
          p.item4.run {
            setClickAction(SettingsClickHandler(fragment, case = 2))
            // item4 has a short click for case 2 and a separate long-click listener.
            setOnLongClickListener(DebugInfoLongClickListener(fragment, 0))
          }
          // icon1 and icon2 use the three-argument constructor, which drops p and keeps only the
          // fragment and case.
          p.icon1.setClickAction(
            SettingsClickHandler(p, fragment, case = 4)
          )
          p.icon2.setClickAction(
            SettingsClickHandler(p, fragment, case = 5)
          )
          p.row6.setClickAction(
            SettingsClickHandler(fragment, case = 6)
          )
          // switch4 and switch1 report state changes through PersonalitySwitchListener, with
          // arguments 0 and 1 respectively.
          p.switch4.setOnStateChangedListener(PersonalitySwitchListener(0))
          p.row3.setClickAction(SettingsClickHandler(fragment, case = 7))
          p.switch1.setOnStateChangedListener(PersonalitySwitchListener(1))
          // item2 is forced visible here, so its visibility does not depend on the layout's
          // initial value.
          p.item2.apply {
            visibility = View.VISIBLE
            setClickAction(
              SettingsClickHandler(fragment, case = 8)
            )
          }
          p.row1.setClickAction(
            SettingsClickHandler(fragment, case = 9)
          )
          // The size is computed on the IO dispatcher; cacheSizeTask switches to Main itself
          // before touching the view.
          fragment.lifecycleScope.launch(Dispatchers.IO) {
            cacheSizeTask(fragment, p)
          }
          p.item1.setClickAction(
            Callback2(9, fragment, p)
          )
        }
      }

      4 -> {
        try {
          // The app-scheme URI is tried first. If no activity handles it, startActivity throws,
          // and the catch opens the fixed web URL in the in-app web view instead.
          fragment.startActivity(
            Intent(
              Intent.ACTION_VIEW,
              Uri.parse("eleme://web?url=https%3A%2F%2Fs.click.ele.me%2Ft%3Funion_lens%3DlensId%253AMAPI%25401641977060%25402127d4b5_0ac9_17e4d759bfb_0b49%254001%253BeventPageId%253A20150318019998877%26%26e%3D-s023GaOpNZCxvgtXDx3YB3jEjm1ISPsOgEpDE309AXxbmeFkrv79GROZlHch4WQ5TnC9Kvl4Ofq5S3ALKgpZmL1FpZiSSZU8VKiXJVStDNIzBKwS2VTsdwJn7aRW6OLn4lCKtVXYpZRk63xR9Y3EWcJUSsqsWGeWmQlpYHlAOVUYZ36dSLBSTrOAkOHxMsTUcTQt31GIspBxWZ6YHrvBCpQToUJH9ZugUEsBRNHvzbB5t5nDYYh1X4kpG1DveitKDYrdchBo5idY7o0cMtaJ0sq63rRBhmDfo1wG1aKwKehwZmDqCcIuS2xBctelIQ7AmnEmEEhMo6hZyKzexkcJlCT0Mj7b1cL7LOH4VPFIFt8DENyLKtAHUPvE8y6Vl2lXEnipNFmrptutTCiABYvk3UerKYUGEw6aLMcmZavyOpCMlzl28Zj5R417h3NZKBDiURVQX1caWj9oUJaTKOXcC6uUoxUsNPIDqT6rj8ezJPEEHPDMd0K2k8u2mr3MvqRXvtuhfhXtzEUS4vkoqmWAM3glg0XssjhlR59MmoCskT8KPXDY2gw6CvjArthvzqDz8UHklz3k%26")
            )
          )
        } catch (e: Throwable) {
          WidgetHelper.openWebView(
            fragment.rootContext,
            "https://s.click.ele.me/t?union_lens=lensId%3AMAPI%401641977060%402127d4b5_0ac9_17e4d759bfb_0b49%4001%3BeventPageId%3A20150318019998877&&e=-s023GaOpNZCxvgtXDx3YB3jEjm1ISPsOgEpDE309AXxbmeFkrv79GROZlHch4WQ5TnC9Kvl4Ofq5S3ALKgpZmL1FpZiSSZU8VKiXJVStDNIzBKwS2VTsdwJn7aRW6OLn4lCKtVXYpZRk63xR9Y3EWcJUSsqsWGeWmQlpYHlAOVUYZ36dSLBSTrOAkOHxMsTUcTQt31GIspBxWZ6YHrvBCpQToUJH9ZugUEsBRNHvzbB5t5nDYYh1X4kpG1DveitKDYrdchBo5idY7o0cMtaJ0sq63rRBhmDfo1wG1aKwKehwZmDqCcIuS2xBctelIQ7AmnEmEEhMo6hZyKzexkcJlCT0Mj7b1cL7LOH4VPFIFt8DENyLKtAHUPvE8y6Vl2lXEnipNFmrptutTCiABYvk3UerKYUGEw6aLMcmZavyOpCMlzl28Zj5R417h3NZKBDiURVQX1caWj9oUJaTKOXcC6uUoxUsNPIDqT6rj8ezJPEEHPDMd0K2k8u2mr3MvqRXvtuhfhXtzEUS4vkoqmWAM3glg0XssjhlR59MmoCskT8KPXDY2gw6CvjArthvzqDz8UHklz3k&", false, false, false, 510
          )
        }
      }

      5 -> {
        try {
          // Same fallback pattern as case 4: the app-scheme URI first, then the fixed web URL on
          // any throw.
          fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://web?url=https%3A%2F%2Fclick.meituan.com%2Ft%3Ft%3D1%26c%3D1%26p%3DOWMpZ-uzIFOVe6JyOONs3VzolOCHG2b7aH-XB09jFlbbAeBCxOxg6qjsKAN88woECqGz2skMgwlWvtuPQnzDUJpl0BzGcFqUMfMWeTKTuMC3Afb5fTJljtvffGECCwemfKnlnDoGEWkcax2qVd7rAde_5qDksH6i9g8IDaBvOU64dTYZ6kt8oUKhKJN7lXUPN1972bQRtsUn9WI1Ff4db1JG6PD95Kh2CtsGvvWe9XI5wRLjayGbWJ23x4Tn0ynGg12k4R0bJTk2WNsdcu8iUT3gIk8gxydz7kOjULoOiHF63lmny91eUXoWi0vCbDwZ4RnahP3rSlEaXpgKQWFDFLdcu--s8G8Fc6lSsP3Hw1JpAbsKJURtzatl4f6JSsyke7R2MbjQQAhnC-3Dsd4kGDJ3yKc8kA-b1QsWm4iTY4pg1hVe1SGuwifBCd1p295o-khKl8zZ9eNT8IF7xdGDMnuTuArga4X9ymIXu88GM1pGZQDnUMQo-PI0amXtZHWIpN90aRTNBGLCpuvNcNha1n2wyLcHk1-lLLzpqV3wc-P9xH1blNDx8HDUbtEDPLsdawEsbAfF7oDrhfDLLFqbaw"))
          )
        } catch (e: Throwable) {
          WidgetHelper.openWebView(
            fragment.rootContext,
            "https://click.meituan.com/t?t=1&c=1&p=OWMpZ-uzIFOVe6JyOONs3VzolOCHG2b7aH-XB09jFlbbAeBCxOxg6qjsKAN88woECqGz2skMgwlWvtuPQnzDUJpl0BzGcFqUMfMWeTKTuMC3Afb5fTJljtvffGECCwemfKnlnDoGEWkcax2qVd7rAde_5qDksH6i9g8IDaBvOU64dTYZ6kt8oUKhKJN7lXUPN1972bQRtsUn9WI1Ff4db1JG6PD95Kh2CtsGvvWe9XI5wRLjayGbWJ23x4Tn0ynGg12k4R0bJTk2WNsdcu8iUT3gIk8gxydz7kOjULoOiHF63lmny91eUXoWi0vCbDwZ4RnahP3rSlEaXpgKQWFDFLdcu--s8G8Fc6lSsP3Hw1JpAbsKJURtzatl4f6JSsyke7R2MbjQQAhnC-3Dsd4kGDJ3yKc8kA-b1QsWm4iTY4pg1hVe1SGuwifBCd1p295o-khKl8zZ9eNT8IF7xdGDMnuTuArga4X9ymIXu88GM1pGZQDnUMQo-PI0amXtZHWIpN90aRTNBGLCpuvNcNha1n2wyLcHk1-lLLzpqV3wc-P9xH1blNDx8HDUbtEDPLsdawEsbAfF7oDrhfDLLFqbaw", false, false, false, 510
          )
        }
      }

      6 -> {
        // This call needs the host activity, not just a context, so the fragment must be attached.
        WidgetHelper.requestIgnoreBatteryOptimization(fragment.requireActivity())
      }

      7 -> {
        SettingsNavigator.goBackgroundSettingUnSafe(fragment.rootContext)
      }

      8 -> {
        // The same intent object is passed in three argument positions of
        // ActivityLauncher.startActivityWithExtras.
        val context = fragment.rootContext
        val intent = Intent(context, FragHubActivity::class.java)
        // The extra carries SettingsStateHolder's class under "fragment_hub", which FragHubActivity
        // receives in the intent.
        ActivityLauncher.startActivityWithExtras(
          intent,
          bundleOf("fragment_hub" to SettingsStateHolder::class.java),
          intent,
          context,
          intent
        )
      }

      9 -> {
        // The tutorial is shown over the host activity, so the fragment must be attached.
        SettingsNavigator.showAccessibilityTutorial(fragment.requireActivity())
      }

      else -> {
        // Reached for any case outside 0 to 9. A null p or a false
        // advancedSettingRedEnvelopeEnable hides layRedEnvelope; only a ConfigBasicInfo with that
        // flag true shows it.
        p as ConfigBasicInfo?
        (fragment.binding as SettingsBinding).layRedEnvelope.visibility =
          if (p != null && p.advancedSettingRedEnvelopeEnable)
            View.VISIBLE
          else View.GONE
      }
    }
    // Unit is returned for every case, so the class fits Function1<Any?, Any?>.
    return Unit
  }

}
