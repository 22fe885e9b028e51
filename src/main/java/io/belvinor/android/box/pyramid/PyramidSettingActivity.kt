/*
 * Shows the pyramid settings screen only to a signed-in WeChat user. The Compose content is set
 * first, then the login state is checked. A login flag, a user from memory or stored JSON, and a
 * non-empty API token must all be present, or the login page opens and this activity finishes.
 */
package io.belvinor.android.box.pyramid

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.lifeservice.ui.PyramidSettingComposables
import app.ui.base.BoxCompose

import io.belvinor.android.box.base.BaseActivity
import io.belvinor.android.box.data.User

import app.client.ApiClient
import app.util7.AppHelper
import app.push.core.JsonParser
import page.PageType
import app.user.UserManager
import app.bundle.bundleOf
import app.widget4.AppSettings
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper

class PyramidSettingActivity : BaseActivity() {

  override fun getLargeStyle() = PageType.PYRAMID_SETTING

  override fun isTrackingEnabled() = true

  override fun setupContent(savedInstanceState: Bundle?) {
    GlideImageEngine.setEdgeToEdge(this)
    setContent { BoxCompose(this, PyramidSettingComposables.lambda1 as @Composable () -> Unit) }

    UserManager.instance.refreshWechatUser()
    // The flag defaults to false, so a missing setting counts as logged out.
    if (AppSettings.get(false, "key_user_wechat_is_login")) {
      // fall back to the stored user when none is cached
      val user = AppHelper.currentUser ?: runCatching {
        // Stored JSON that is missing or unparseable yields null instead of throwing.
        JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
      }.getOrNull()
      if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
        return
      }
    }
    WidgetHelper.openLoginPage(this, bundleOf("login_for_pyramid" to true))
    finish()
  }
}
