package app.selection

import android.content.Context
import app.birth.action.ExploreRepository
import app.client.ApiClient
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The charging animation page's video tile (kind 4, the only one). Video windows are a VIP
 * feature: unless the signed-in user is VIP or the charging-animation item is free (its config
 * needs no VIP page), [onAction] runs (the trial / purchase path) and nothing is picked. Otherwise
 * one video is picked; a non-empty result turns standby off and becomes the video window's file.
 * The VIP test is the one the charging window and its preview page use.
 */
class TypeSelectionGate(
    private val onAction: () -> Unit,
    private val context: Context,
    private val updateWindowType: (String) -> Unit,
    private val updateStandby: (Boolean) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val item = ExploreRepository.getInstance().findItem("charging-animation", "medium", "")
        val isFree = item?.config?.needShowVipPage(null) == false
        val isVip = AppSettings.get(false, "key_user_wechat_is_login") &&
                AppHelper.getCurrentUser() != null &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                UserManager.getInstance().user?.isVip == true
        if (!isVip && !isFree) {
            onAction()
            return
        }
        PictureSelector.create(context).openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(false)
            .setMaxSelectNum(1)
            .isPageStrategy(true)
            .setImageEngine(DeviceUtils.lock)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val path = result?.firstOrNull()?.realPath.orEmpty()
                    if (path.isNotEmpty()) {
                        updateStandby(false)
                        updateWindowType(path)
                    }
                }

                override fun onCancel() {
                }
            })
    }
}
