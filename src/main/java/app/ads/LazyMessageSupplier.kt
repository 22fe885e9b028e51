/*
 * Holds several no-argument callbacks in one class, chosen by kind. Each branch casts the payload
 * to the type it expects and reads the boolean flag. Most branches only build a log string, so it
 * is produced lazily. Kinds 3, 6 and 9 act instead and return Unit. Kind 8 and any other unlisted
 * kind fall through to the Location branch. A payload of the wrong type for its kind throws
 * ClassCastException.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.dialog.WebRecordFragment
import app.history.ShoppingApp
import app.ads.AdPolicyMessage as FlagMessageSupplier
import app.prefs2.AppUtils.setLogTag
import app.music.detail.FilmMusicPlayDetailFragment
import app.music.detail.IpodMusicPlayDetailFragment
import app.push.core.ToastUtils
import app.wallpaper.LiveWallpaperEngine
import app.widget4.AppUtils
import com.bradalor.birth.R
import hybrid.bridge.HybridWebBridge
import io.belvinor.android.box.util.constants.Location
import io.belvinor.android.webview.hybrid.method.HybridAction
import java.io.File

// `kind` selects which of the merged lambda bodies runs.
class LazyMessageSupplier(private val flag: Boolean, private val payload: Any, private val kind: Int) :
    () -> Any {

    /**
     * Takes the same values with the payload first and hands them to the primary constructor, so
     * callers may pass them in either order.
     */
    constructor(payload: Any, flag: Boolean, kind: Int) : this(flag, payload, kind)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return "当前页面：${payload as Activity} 能否展示->${flag}"
            }

            1 -> {
                return "onAppPageChanged ${payload as ShoppingApp} inDetail=$flag"
            }

            2 -> {
                // isPlaying is printed as null when the engine has no player.
                return "BoxWallpaperService $flag ${(payload as LiveWallpaperEngine).player?.isPlaying}"
            }

            3 -> {
                val context = payload as Context
                // The copy and the toast happen only when flag is true; false leaves the clipboard
                // untouched.
                if (flag) {
                    AppUtils.copyToClipboard(context.getString(R.string.about_setting_cooperation_text_2))
                    ToastUtils.show(context.getString(R.string.about_setting_cooperation_copy_success))
                }
                return Unit
            }

            4 -> {
                val fragment = payload as FilmMusicPlayDetailFragment
                // isSwitch holds the image path and is logged with the flag and the previous and
                // current music names.
                val isSwitch = fragment.musicImagePath
                return "FilmMusicPlayDetailFragment isSwitch $isSwitch $flag  ${fragment.lastMusicName} ${fragment.musicName}"
            }

            5 -> {
                val fragment = payload as IpodMusicPlayDetailFragment
                val isSwitch = fragment.musicImagePath
                return "FilmMusicPlayDetailFragment isSwitch $isSwitch $flag  ${fragment.previousMusicName} ${fragment.musicName}"
            }

            6 -> {
                // The payload function runs once whatever the flag is, and its result is
                // discarded.
                val function0 = payload as () -> Any?
                if (flag) {
                    function0()
                } else {
                    function0()
                }
                return Unit
            }

            7 -> {
                return "create file failed: ${payload as File} del=${flag}"
            }

            9 -> {
                val fragment = payload as WebRecordFragment
                val isSwitch = flag
                // The flag is logged through an AdPolicyMessage before the back press is forwarded
                // to the page.
                setLogTag(null, FlagMessageSupplier(isSwitch, 12))
                val web = fragment.webView
                // With no web view, or no bridge on its params, no back_pressed action is sent and
                // nothing else happens.
                if (web != null) {
                    val action = HybridAction("back_pressed")
                    val bridge: HybridWebBridge? = web.params.bridge
                    bridge?.handleAction(action)
                }
                return Unit
            }

            else -> {
                val location = payload as Location
                // This branch logs the inverse of the flag next to the location's error.
                return "wtf->clearLocation ${!flag}  || ${location.error}"
            }
        }
    }
}
