/*
 * Long-click listener whose behaviour is chosen by kind. Kinds 0 and 1 copy the user's invite code
 * text to the clipboard and show a toast from the fragment held in second. Any other kind treats
 * first as a WebRecordFragment and second as its web view, and offers to save a long-pressed image
 * when the fragment allows it. first and second are untyped and cast per kind, so whoever creates
 * the handler must pair them with the right kind or the casts fail.
 */
package app.album.publish

import android.view.View
import android.webkit.WebView
import app.lorlaZa.LogMessageSupplier
import app.data.store.PermissionDialogHelper
import app.dialog.WebRecordFragment
import app.push.core.ToastUtils
import app.setup.ImageSaveCallback
import app.widget4.AppUtils
import app.widget4.RegexPatterns
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.box.view.BoxWebView
import kotlin.jvm.internal.Ref

class EditLongClickHandler(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnLongClickListener {
    override fun onLongClick(p1: View): Boolean {
        when (kind) {
            0 -> {
                val user = first as User?
                val dialogFragment = second as AlbumFriendsFragment
                // A null user copies an empty string rather than skipping the copy.
                AppUtils.copyToClipboard(user?.inviteCodeCopyText ?: "")
                ToastUtils.show(dialogFragment.getString(R.string.advanced_setting_copy_finish))
            }
            1 -> {
                val user = first as User?
                val fragment = second as AlbumFriendFragment
                AppUtils.copyToClipboard(user?.inviteCodeCopyText ?: "")
                ToastUtils.show(fragment.getString(R.string.advanced_setting_copy_finish))
            }
            else -> {
                val webFragment = first as WebRecordFragment
                val webView: WebView = second as BoxWebView
                // When saving is disabled this falls through to return false, leaving the long
                // press unconsumed so the view's default handling runs.
                if (webFragment.longPressSaveEnabled) {
                    // Only image hits are handled
                    val hitTestResult = webView.hitTestResult.takeIf { it.type == 5 || it.type == 8 }
                    // For these image hit types extra carries the image URL; a null extra means
                    // there is nothing to save and also ends in return false.
                    val extra = hitTestResult?.extra
                    if (extra != null) {
                        // base64 image URLs go straight to showSaveImageMenu. Any other
                        // image URL gets a one-option sheet instead.
                        if (RegexPatterns.base64ImagePattern.matcher(extra).find()) {
                            app.prefs2.AppUtils.debugLog(null, LogMessageSupplier(extra, 25))
                            PermissionDialogHelper.showSaveImageMenu(webFragment.requireContext(), extra)
                            return true
                        }
                        val context = webFragment.requireContext()
                        // The holder is handed to the handler before the sheet exists and is
                        // filled once showDialogWithData returns, so the handler can reach the
                        // sheet.
                        val sheetRef = Ref.ObjectRef<Any?>()
                        sheetRef.element = PermissionDialogHelper.showDialogWithData(
                            context,
                            listOf("\u4fdd\u5b58\u56fe\u7247\u5230\u672c\u5730"),
                            "\u9009\u9879",
                            0.0f,
                            ImageSaveCallback(sheetRef, context, extra, 1) as (Any?) -> Unit,
                            24
                        )
                        // Returns true so the press counts as consumed once the sheet is shown.
                        return true
                    }
                }
                return false
            }
        }
        // Kinds 0 and 1 always report the long press as consumed.
        return true
    }
}
