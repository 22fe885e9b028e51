package app.callbacks

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.bluetooth.DialogDismissAction
import app.bluetooth.popup.UploadAndSubmitJob
import app.bluetooth.popup.UploadSubmitJob
import app.bluetooth.popup.VideoUploadViewModel
import app.bluetooth.ui.ContributeSuccessAction
import app.bootstrap.ValueProvider
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.hybrid.handler.HybridActionHandler
import app.hybrid.handler.searchTabCoroutine
import app.lorlaZa.UploadRunner
import app.lorlaZa.UploadViewModel
import app.lorlaZa.VideoUploadJob
import app.push.core.ToastUtils
import app.ui.distance.FriendsDistanceViewModel
import app.user.UserManager
import app.util7.AppHelper
import app.widget.config.NormalWidgetEditFragment
import app.widget.data.WidgetAppType
import app.widget4.AppSettings
import app.widget4.DialogUtils
import com.bradalor.birth.R
import app.ui.binding.SelectionPageBinding as FragmentWidgetEditBinding
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * One-argument callback shared by several dialogs and pages; [kind] selects the body, and the
 * three captured values are read back with the types that kind's constructor call passes.
 * - 0 (LorlaZaWhenLockedActivity, window type, media path): the preview's "use" button; the file
 *   is stored under the final window type by SaveWindowCoroutine off the main thread.
 * - 1 (access flag, edit binding, NormalWidgetEditFragment): selects the music-app source (true)
 *   or the widget source (false) and mirrors it on the two app-type checkboxes; the music-app
 *   source needs a logged-in VIP unless the flag says the widget is free.
 * - 10 (login check, FriendsDistanceViewModel, context): the distance widget's add check; the add
 *   flow passed in runs only when the check passes and a friend is chosen.
 * - 24 (HybridActionHandler, module, code): runs once media and storage permissions are held and
 *   imports the bluetooth popup. The one-argument form DialogActionLambda(24) is the empty
 *   item binder placeholder of WidgetItemProvider, replaced by its users, and does nothing.
 * - 25 and 29 (activity, upload view model, on-success): the contribute-type dialog's result for
 *   the bluetooth popup (25) and the charging animation (29) uploads: the chosen category is
 *   published with the media under a loading dialog, and on success the dialog closes and the
 *   captured callback runs.
 */
class DialogActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
    private val third: Any?,
) : (Any?) -> Unit {

    private var placeholder = false

    constructor(kind: Int) : this(null, null, kind, null) {
        placeholder = true
    }

    override fun invoke(arg: Any?) {
        if (placeholder) return
        when (kind) {
            0 -> {
                val activity = first as LorlaZaWhenLockedActivity
                @Suppress("UNCHECKED_CAST")
                val windowType = second as Ref.ObjectRef<String>
                val path = third as String
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    SaveWindowCoroutine(windowType, path, activity).run()
                }
            }
            1 -> {
                val freeWidget = first as Ref.BooleanRef
                val binding = second as FragmentWidgetEditBinding
                val fragment = third as NormalWidgetEditFragment
                val musicApp = arg as Boolean
                val userManager = UserManager.getInstance()
                // The same access rule as the app-type checkboxes' listener.
                val locked = (!AppSettings.get(false, "key_user_wechat_is_login") ||
                    AppHelper.getCurrentUser() == null || ApiClient.getCredentials().token.isEmpty() ||
                    userManager.user?.isVip != true) && !freeWidget.element
                if (musicApp) {
                    if (locked) {
                        binding.checkBox.isChecked = false
                        PermissionDialogHelper.showVipFeatureTips(
                            fragment.requireActivity(), fragment.widgetType, { ValueProvider(3)() }
                        )
                        return
                    }
                    fragment.source = WidgetAppType.MUSIC_APP
                } else {
                    fragment.source = WidgetAppType.WIDGET_APP
                }
                binding.checkBox.isChecked = musicApp
                binding.secondCheckBox.isChecked = !musicApp
            }
            10 -> {
                val isLoggedIn = first as () -> Any?
                val viewModel = second as FriendsDistanceViewModel
                val context = third as Context
                @Suppress("UNCHECKED_CAST")
                val proceed = arg as () -> Unit
                if (isLoggedIn() as Boolean) {
                    if (viewModel.userFlow.value.id.isEmpty()) {
                        ToastUtils.show(context.getString(R.string.choose_friends))
                    } else {
                        proceed()
                    }
                }
            }
            24 -> {
                val host = first as HybridActionHandler
                val module = second as String
                val code = third as String
                MainScope().launch { searchTabCoroutine(module, host, code) }
            }
            25 -> {
                val context = first as Context
                val viewModel = second as VideoUploadViewModel
                @Suppress("UNCHECKED_CAST")
                val onSuccess = third as () -> Unit
                val category = arg as String
                val dialog = DialogUtils.showLoadingDialog(context = context)
                val onDone = DialogDismissAction(dialog, 0)
                val success = ContributeSuccessAction(context, dialog, onSuccess, 0)
                (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                    // A video popup uploads the video (and its cover); the others upload the photo.
                    if (viewModel.config.windowType == "VIDEO") {
                        UploadAndSubmitJob(viewModel, onDone, category, success).uploadAndSubmit()
                    } else {
                        UploadSubmitJob(viewModel, onDone, category, success).submit()
                    }
                }
            }
            else -> {
                val context = first as Context
                val viewModel = second as UploadViewModel
                @Suppress("UNCHECKED_CAST")
                val onSuccess = third as () -> Unit
                val category = arg as String
                val dialog = DialogUtils.showLoadingDialog(context = context)
                val onDone = DialogDismissAction(dialog, 0)
                (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                    // A video animation uploads the video; a static one uploads the picture.
                    if (viewModel.state.windowType == "VIDEO") {
                        VideoUploadJob(
                            viewModel, onDone, category, ContributeSuccessAction(context, dialog, onSuccess, 0)
                        ).run()
                    } else {
                        UploadRunner(viewModel, category, onDone) {
                            ContributeSuccessAction(context, dialog, onSuccess, 0).invoke()
                        }()
                    }
                }
            }
        }
    }
}
