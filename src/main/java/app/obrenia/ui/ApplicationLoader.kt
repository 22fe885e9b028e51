package app.obrenia.ui

import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import o0o0O0O0.OoooO00
import app.push.core.ToastUtils

suspend fun ApplicationLoader(
    permissionViewModel: PermissionViewModel,
    application: ApplicationData
) {
    try {
        // BitmapTransform runs on the OoooO00.OooO0O0 context, and permissionState is replaced
        // only after it returns a result.
        val dataHolder = withContext(OoooO00.OooO0O0) {
            BitmapTransform(permissionViewModel, application)
        }
        permissionViewModel.permissionState.update {
            dataHolder
        }
    } catch (throwable: Throwable) {
        // Any failure sets PermissionState(true) and shows a load-failure toast.
        permissionViewModel.permissionState.update {
            PermissionState(true)
        }
        ToastUtils.showText(R.string.text_load_failure)
    }
}
