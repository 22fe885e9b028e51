/*
 * Entry point for update checks. install builds the request parameters into UpdateApi, starts
 * activity lifecycle tracking and creates the handler. checkUpdate, setViewListener and the
 * settings properties each call checkInstall first, so they throw UninstallException until install
 * has run. checkUpdate sends the fetched Upgrade to the handler and wraps any error in
 * CheckFailException for the current view listener. disableUpdate works before install.
 */
package io.belvinor.android.update

import android.app.Application
import io.belvinor.android.update.exception.CheckFailException
import io.belvinor.android.update.exception.UninstallException
import io.belvinor.android.update.handler.CheckUpdateHandler
import io.belvinor.android.update.listener.DefaultViewListener
import io.belvinor.android.update.listener.UpdateViewListener
import io.belvinor.android.update.model.CheckParam
import io.belvinor.android.update.util.ActivityLifecycleUtil

object IfUpdate {

    private lateinit var handler: CheckUpdateHandler

    private var isInstall = false

    private var isDisableUpdate = false

    private var viewListener: UpdateViewListener = DefaultViewListener()

    private fun checkInstall() {
        if (!isInstall) throw UninstallException()
    }

    var unknownAppSourcePerErrorTip = "打开「安装外部来源应用」权限页失败，请前往应用商店更新"

    @JvmStatic
    fun install(app: Application, paramBuilder: CheckParam.Builder.() -> Unit) {
        UpdateApi.param = CheckParam.Builder().apply(paramBuilder).build()

        ActivityLifecycleUtil.install(app)
        // 优先使用当前 Activity 作为 Context，没有时退回到 Application 的 baseContext
        val ctx = ActivityLifecycleUtil.curActivity ?: app.baseContext

        // The handler gets a lambda, not the listener itself, so it reads the viewListener field
        // each time and sees a listener set later through setViewListener.
        handler = CheckUpdateHandler(ctx) { viewListener }
        isInstall = true
    }

    @JvmStatic
    fun checkUpdate(fromUser: Boolean = false) {
        // This test comes before checkInstall, so a disabled updater returns quietly even if
        // install never ran.
        if (isDisableUpdate) return

        checkInstall()
        UpdateApi.checkUpgrade()
            .subscribe(
                { upgrade -> handler.onCheckDone(upgrade, fromUser) },
                { viewListener.notifyCheckFail(fromUser, CheckFailException(it)) })
    }

    @JvmStatic
    var isBeta: Boolean
        get() {
            checkInstall()
            // The beta flag lives in the handler's settingModel, so it can't be read or changed
            // before install.
            return handler.settingModel.isBeta
        }
        set(value) {
            checkInstall()
            handler.settingModel.isBeta = value
        }

    @JvmStatic
    var isWifiAutoDownload: Boolean
        get() {
            checkInstall()
            return handler.settingModel.autoDownloadWhenWifi
        }
        set(value) {
            checkInstall()
            handler.settingModel.autoDownloadWhenWifi = value
        }

    @JvmStatic
    fun setViewListener(listener: UpdateViewListener) {
        checkInstall()
        this.viewListener = listener
    }

    @JvmStatic
    fun disableUpdate(isDisable: Boolean) {
        isDisableUpdate = isDisable
    }
}
