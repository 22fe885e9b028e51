/*
 * Crops the first picked file and passes the result to UI actions bound to the folder widget.
 * onResult builds a crop request for that file on the activity resolved from the context. It then
 * runs the request through a ResultObservable on the default thread pool. RenleVelUiActions,
 * wrapped and tied to the scope and view model, consumes the result.
 */
package app.widget8

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.base.LambdaWrapper
import app.crop.result.CropFactory
import app.renlevel.RenleVelUiActions
import app.folder.coroutine.FolderWidgetViewModel
import app.hybrid.handler.PayWidgetLambda
import app.observable.CropCallback
import app.observable.ResultObservable
import app.threads.ThreadPools
import app.widget4.DeviceUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

internal class CropResultListener(
    private val context: Context,
    private val scope: CoroutineScope,
    private val repo: FolderWidgetViewModel
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty list, or a first item with no real path, returns early and starts no
        // crop.
        val localMedia = result?.firstOrNull()?.realPath ?: return
        val options = CropFactory.cropOptions
        val request = CropFactory.createCropper(
            DeviceUtils.compatActivity(context) as AppCompatActivity,
            File(localMedia),
            PayWidgetLambda(18)
        )
        val consumer = LambdaWrapper(RenleVelUiActions(22, scope, repo), 11)
        val pool = ThreadPools.DEFAULT
        ResultObservable(request, pool, consumer).subscribe(CropCallback(pool))
    }

    /**
     * Cancelling the picker leaves the widget unchanged.
     */
    override fun onCancel() {
        // do nothing
    }

}
