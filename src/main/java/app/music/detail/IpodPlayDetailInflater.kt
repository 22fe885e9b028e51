/*
 * Builds the view binding for the music play detail page. It inflates
 * fragment_ipod_music_play_detail, optionally attaches it to the parent, then looks up each
 * required child view in a fixed order. Each lookup must succeed before the next one runs, so the
 * binding is created only when all of them exist. The first absent view stops the chain and is
 * reported by resource name in a NullPointerException. Several views are only checked for presence
 * and are never handed to the binding constructor.
 */
package app.music.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.ui.binding.MusicPlayerBinding2
import com.bradalor.birth.R
import io.belvinor.android.box.view.MarqueeTextView
import io.belvinor.android.box.view.MusicLyricView

/**
 * Stateless singleton that acts as a three-argument function. The fragment's createBindingInflater
 * can return it directly, and callers invoke it like a lambda with the inflater, the parent and
 * the attach flag.
 */
internal object IpodPlayDetailInflater : Function3<LayoutInflater, ViewGroup?, Boolean, MusicPlayerBinding2> {

    /**
     * The result's root is always the inflated layout root, never the parent. Control either
     * returns from the innermost check or falls through to the exception, so no partially filled
     * binding is ever returned. parent may be null only when attachToParent is false.
     */
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MusicPlayerBinding2 {
        // Inflating with attachToRoot false makes inflate return the layout's own root view, which
        // the binding needs. Passing the parent still lets the inflater build layout params for
        // the root from it.
        val root = layoutInflater.inflate(R.layout.fragment_ipod_music_play_detail, parent, false)
        // Attaching by hand afterwards keeps the returned root as the inflated view rather than
        // the parent that inflate would return with attachToRoot true.
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException before
            // any lookup runs.
            parent!!.addView(root)
        }
        // missingId is overwritten just before each lookup, so when a lookup returns null it
        // already holds that view's ID. For example, if groupPay and ivControlBg exist but ivMenu
        // does not, missingId is R.id.ivMenu when control falls out of the nesting.
        var missingId = R.id.groupPay
        // findChildViewById returns null when no view under root carries the ID. The nested ifs
        // turn each null into a fall-through to the error path.
        val groupPay = ViewBindings.findChildViewById<Group>(root, R.id.groupPay)
        if (groupPay != null) {
            // Each assignment must come before its lookup. If one were moved after its lookup, a
            // failure would report the previous view's ID instead of the one actually missing.
            missingId = R.id.ivControlBg
            val ivControlBg = ViewBindings.findChildViewById<ImageView>(root, R.id.ivControlBg)
            if (ivControlBg != null) {
                missingId = R.id.ivMenu
                val ivMenu = ViewBindings.findChildViewById<ImageView>(root, R.id.ivMenu)
                if (ivMenu != null) {
                    missingId = R.id.ivMusicImage
                    // Only the first missing view is reported. If ivMusicImage and lrcView are
                    // both absent, the message names ivMusicImage, and lrcView is never searched
                    // for.
                    val ivMusicImage = ViewBindings.findChildViewById<ImageView>(root, R.id.ivMusicImage)
                    if (ivMusicImage != null) {
                        missingId = R.id.ivNext
                        val ivNext = ViewBindings.findChildViewById<ImageView>(root, R.id.ivNext)
                        if (ivNext != null) {
                            missingId = R.id.ivPayBg
                            val ivPayBg = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPayBg)
                            if (ivPayBg != null) {
                                missingId = R.id.ivPaySubtitle1
                                // ivPaySubtitle1 and ivPaySubtitle2 must both be present for
                                // inflation to succeed, yet neither is passed to the binding
                                // constructor.
                                val ivPaySubtitle1 = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPaySubtitle1)
                                if (ivPaySubtitle1 != null) {
                                    missingId = R.id.ivPaySubtitle2
                                    val ivPaySubtitle2 = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPaySubtitle2)
                                    if (ivPaySubtitle2 != null) {
                                        missingId = R.id.ivPlay
                                        val ivPlay = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPlay)
                                        if (ivPlay != null) {
                                            missingId = R.id.ivPrevious
                                            val ivPrevious = ViewBindings.findChildViewById<ImageView>(root, R.id.ivPrevious)
                                            if (ivPrevious != null) {
                                                missingId = R.id.layBuyVip
                                                // layBuyVip and layLocalTrial are requested as
                                                // FrameLayout, while layControl and layMusicInfo are
                                                // requested as ConstraintLayout.
                                                val layBuyVip = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layBuyVip)
                                                if (layBuyVip != null) {
                                                    missingId = R.id.layControl
                                                    val layControl = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layControl)
                                                    if (layControl != null) {
                                                        missingId = R.id.layLocalTrial
                                                        val layLocalTrial = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layLocalTrial)
                                                        if (layLocalTrial != null) {
                                                            missingId = R.id.layMusicInfo
                                                            val layMusicInfo = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layMusicInfo)
                                                            if (layMusicInfo != null) {
                                                                // line1 and line3 are resolved through
                                                                // androidx.media's R class, while line2 and line4 to
                                                                // line8 use the app's own R. The layout must carry a
                                                                // view under these exact IDs or inflation fails
                                                                // here.
                                                                missingId = androidx.media.R.id.line1
                                                                val line1 = ViewBindings.findChildViewById<View>(root, androidx.media.R.id.line1)
                                                                if (line1 != null) {
                                                                    missingId = R.id.line2
                                                                    val line2 = ViewBindings.findChildViewById<View>(root, R.id.line2)
                                                                    if (line2 != null) {
                                                                        missingId = androidx.media.R.id.line3
                                                                        val line3 = ViewBindings.findChildViewById<View>(root, androidx.media.R.id.line3)
                                                                        if (line3 != null) {
                                                                            missingId = R.id.line4
                                                                            val line4 = ViewBindings.findChildViewById<View>(root, R.id.line4)
                                                                            if (line4 != null) {
                                                                                missingId = R.id.line5
                                                                                val line5 = ViewBindings.findChildViewById<View>(root, R.id.line5)
                                                                                if (line5 != null) {
                                                                                    missingId = R.id.line6
                                                                                    val line6 = ViewBindings.findChildViewById<View>(root, R.id.line6)
                                                                                    if (line6 != null) {
                                                                                        missingId = R.id.line7
                                                                                        val line7 = ViewBindings.findChildViewById<View>(root, R.id.line7)
                                                                                        if (line7 != null) {
                                                                                            missingId = R.id.line8
                                                                                            val line8 = ViewBindings.findChildViewById<View>(root, R.id.line8)
                                                                                            if (line8 != null) {
                                                                                                missingId = R.id.lrcView
                                                                                                // To add a required view, add a missingId
                                                                                                // assignment, a lookup and a nested if at the
                                                                                                // matching depth. Also pass the view to the
                                                                                                // constructor if the binding should hold it.
                                                                                                val lrcView = ViewBindings.findChildViewById<MusicLyricView>(root, R.id.lrcView)
                                                                                                if (lrcView != null) {
                                                                                                    missingId = R.id.musicProgress
                                                                                                    val musicProgress = ViewBindings.findChildViewById<ProgressBar>(root, R.id.musicProgress)
                                                                                                    if (musicProgress != null) {
                                                                                                        missingId = R.id.tvConfirm
                                                                                                        // tvConfirm is required but is not stored in the
                                                                                                        // binding; the same holds for tvPaySubtitle,
                                                                                                        // tvPayTitle and tvTrial.
                                                                                                        val tvConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.tvConfirm)
                                                                                                        if (tvConfirm != null) {
                                                                                                            missingId = R.id.tvElapsed
                                                                                                            val tvElapsed = ViewBindings.findChildViewById<TextView>(root, R.id.tvElapsed)
                                                                                                            if (tvElapsed != null) {
                                                                                                                missingId = R.id.tvMusicSubtitle
                                                                                                                // tvMusicSubtitle, tvMusicTitle, tvPaySubtitle and
                                                                                                                // tvPayTitle are requested as MarqueeTextView.
                                                                                                                // tvElapsed, tvConfirm, tvRemaining and tvTrial are
                                                                                                                // requested as plain TextView.
                                                                                                                val tvMusicSubtitle = ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvMusicSubtitle)
                                                                                                                if (tvMusicSubtitle != null) {
                                                                                                                    missingId = R.id.tvMusicTitle
                                                                                                                    val tvMusicTitle = ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvMusicTitle)
                                                                                                                    if (tvMusicTitle != null) {
                                                                                                                        missingId = R.id.tvPaySubtitle
                                                                                                                        val tvPaySubtitle = ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvPaySubtitle)
                                                                                                                        if (tvPaySubtitle != null) {
                                                                                                                            missingId = R.id.tvPayTitle
                                                                                                                            val tvPayTitle = ViewBindings.findChildViewById<MarqueeTextView>(root, R.id.tvPayTitle)
                                                                                                                            if (tvPayTitle != null) {
                                                                                                                                missingId = R.id.tvRemaining
                                                                                                                                val tvRemaining = ViewBindings.findChildViewById<TextView>(root, R.id.tvRemaining)
                                                                                                                                if (tvRemaining != null) {
                                                                                                                                    missingId = R.id.tvTrial
                                                                                                                                    // tvTrial is the last of 32 lookups, so reaching the
                                                                                                                                    // constructor means every one of them found a view.
                                                                                                                                    val tvTrial = ViewBindings.findChildViewById<TextView>(root, R.id.tvTrial)
                                                                                                                                    if (tvTrial != null) {
                                                                                                                                        // The root is cast to ConstraintLayout, so a layout
                                                                                                                                        // whose top view is another class throws
                                                                                                                                        // ClassCastException here even after all lookups
                                                                                                                                        // pass. The constructor takes the root plus 26 of
                                                                                                                                        // the 32 found views by position, so any change must
                                                                                                                                        // follow its parameter order.
                                                                                                                                        return MusicPlayerBinding2(root as ConstraintLayout, groupPay, ivControlBg, ivMenu, ivMusicImage, ivNext, ivPayBg, ivPlay, ivPrevious, layBuyVip, layControl, layLocalTrial, layMusicInfo, line1, line2, line3, line4, line5, line6, line7, line8, lrcView, musicProgress, tvElapsed, tvMusicSubtitle, tvMusicTitle, tvRemaining)
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the qualified package:type/entry name of the missing ID, so the
        // message identifies the view. It throws Resources.NotFoundException instead if the ID is
        // unknown to these resources.
        val resourceName = root.resources.getResourceName(missingId)
        // Reached only when some lookup returned null. If attachToParent was true, the inflated
        // root has already been added to the parent, and that attachment is not undone before the
        // exception propagates.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
