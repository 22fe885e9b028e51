package app.obrenia.ui

import com.bradalor.birth.R
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.push.core.ToastUtils

suspend fun ApplicationLoader(
    permissionViewModel: PermissionViewModel,
    application: ApplicationData
) {
    try {
        // The annual report is built on the Dispatchers.IO context, and permissionState is replaced
        // only after it returns a result.
        val dataHolder = withContext(Dispatchers.IO) {
            AnnualReportTask(permissionViewModel, application).run()
        }
        permissionViewModel.permissionState.update {
            dataHolder
        }
    } catch (throwable: Throwable) {
        // Any failure sets RequestPermission(true) and shows a load-failure toast.
        permissionViewModel.permissionState.update {
            RequestPermission(true)
        }
        ToastUtils.showText(R.string.text_load_failure)
    }
}
