/*
 * Builds the view binding for the internal debug fragment layout. It inflates
 * R.layout.fragment_internal_debug, attaches the result to a parent if asked, then looks up each
 * required child view by id and passes the views it finds to the ButtonGridBinding constructor.
 * The class is a three-argument function object, so the shared INFLATER in the companion can be
 * passed anywhere a (LayoutInflater, ViewGroup?, Boolean) factory is expected. Lookups run in a
 * fixed order and stop at the first id that is not found. The mutable id variable carries that id
 * to the single throw at the end, which reports it by resource name.
 */
package app.debug2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonGridBinding
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends FunctionReferenceImpl only to hold the metadata passed in: arity, owner class, name, JVM
 * signature and flags. The Kotlin runtime uses these to describe the reference, and none of them
 * affect what invoke builds. Implementing Function3 with Any? as the result lets callers hold this
 * object as a generic three-argument function. The override below narrows the result to
 * ButtonGridBinding, so direct callers get the concrete type without a cast.
 */
class FragmentInternalDebugBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    /**
     * p0 is the inflater, p1 the optional parent and p2 whether to attach the new root to that
     * parent. The method either returns a fully populated binding or throws; it never returns a
     * partial one. Passing p2 = true with p1 = null fails with a NullPointerException at the !! on
     * the attach line. By then the layout has already been inflated, but no lookup has run yet.
     */
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ButtonGridBinding {
        // attachToRoot is always false here, even when p2 is true. The parent, if given, is still
        // used to generate layout parameters for the inflated root. Because attaching happens
        // separately on the next line, inflate returns the new root itself rather than the parent,
        // and that root is what the lookups and the binding need. With a null parent the root gets
        // no parent-derived layout parameters. Any error while inflating propagates from this call
        // before any lookup runs.
        val root = p0.inflate(R.layout.fragment_internal_debug, p1, false)
        // Attachment happens before any lookup. If a required view turns out to be missing, the
        // exception is thrown with the root already added to p1, and a caller that catches it is
        // left with that view in its parent.
        if (p2) p1!!.addView(root)
        // id always holds the id of the lookup being attempted, because it is reassigned just
        // before each lookup. This lets the throw at the end name the view that failed. Example:
        // if adOpenSwitch is found but admobDebug is not, id is still R.id.admobDebug when control
        // reaches the throw.
        var id = R.id.adOpenSwitch

        // findChildViewById searches below root, through root's children and their subtrees, and
        // returns null when no view carries the id. The type argument only states what the layout
        // is expected to hold at that id; matching is by id alone.
        val adOpenSwitch = ViewBindings.findChildViewById<SwitchView>(root, id)

        // Each null check guards one view. A null skips every deeper block and falls through all
        // the closing braces straight to the throw. So when several views are absent, the nesting
        // order decides which one is reported: the first missing one in this sequence.
        if (adOpenSwitch != null) {
            // If the layout holds more than one view with a given id, the lookup returns the first
            // match. It scans root's children in order and searches each child's subtree before
            // moving to the next. The binding then holds that first view and ignores the others.
            id = R.id.admobDebug

            // Every lookup starts again from root, so the total work grows with the number of
            // required views times the size of the hierarchy. This cost is paid once per call of
            // invoke.
            val admobDebug = ViewBindings.findChildViewById<SwitchView>(root, id)

            if (admobDebug != null) {
                id = R.id.btn2x2HitokotoDark

                val btn2x2HitokotoDark = ViewBindings.findChildViewById<Button>(root, id)

                // The 2x2 and 4x2 buttons are required like every other view in this method,
                // because none of the lookups is optional. A layout variant that lacks any one of
                // them cannot be bound by this inflater; it always ends in the exception.
                if (btn2x2HitokotoDark != null) {
                    id = R.id.btn2x2HitokotoRed

                    val btn2x2HitokotoRed = ViewBindings.findChildViewById<Button>(root, id)

                    if (btn2x2HitokotoRed != null) {
                        id = R.id.btn2x2HitokotoWhite

                        val btn2x2HitokotoWhite = ViewBindings.findChildViewById<Button>(root, id)

                        if (btn2x2HitokotoWhite != null) {
                            id = R.id.btn2x2Systeminfo

                            val btn2x2Systeminfo = ViewBindings.findChildViewById<Button>(root, id)

                            if (btn2x2Systeminfo != null) {
                                id = R.id.btn4x2Photo

                                val btn4x2Photo = ViewBindings.findChildViewById<Button>(root, id)

                                if (btn4x2Photo != null) {
                                    id = R.id.btnAdmin

                                    val btnAdmin = ViewBindings.findChildViewById<Button>(root, id)

                                    if (btnAdmin != null) {
                                        // Local names match the id names one to one, and each
                                        // local is used only once, in the constructor call at the
                                        // end. The nesting keeps all of them in scope at that
                                        // single return.
                                        id = R.id.btnAudio

                                        val btnAudio = ViewBindings.findChildViewById<Button>(root, id)

                                        if (btnAudio != null) {
                                            id = R.id.btnBaichuanBind

                                            val btnBaichuanBind = ViewBindings.findChildViewById<Button>(root, id)

                                            // To add a required view, follow the same pattern at
                                            // the chosen depth. Assign id, do the lookup, open an
                                            // if on the result, add a matching closing brace, and
                                            // pass the view at the matching position in the
                                            // constructor call. Leaving out the id assignment
                                            // would still compile, but a failure would then be
                                            // reported under the previous view's id.
                                            if (btnBaichuanBind != null) {
                                                id = R.id.btnBaichuanGoods

                                                val btnBaichuanGoods = ViewBindings.findChildViewById<Button>(root, id)

                                                if (btnBaichuanGoods != null) {
                                                    id = R.id.btnBaichuanSetting

                                                    val btnBaichuanSetting = ViewBindings.findChildViewById<Button>(root, id)

                                                    if (btnBaichuanSetting != null) {
                                                        id = R.id.btnBaichuanUnbind

                                                        val btnBaichuanUnbind = ViewBindings.findChildViewById<Button>(root, id)

                                                        if (btnBaichuanUnbind != null) {
                                                            // This reassignment must stay before the lookup. If
                                                            // it came after, a missing btnBirth would be
                                                            // reported under the previous id,
                                                            // R.id.btnBaichuanUnbind, and the message would
                                                            // point at a view that is actually present.
                                                            id = R.id.btnBirth

                                                            val btnBirth = ViewBindings.findChildViewById<Button>(root, id)

                                                            if (btnBirth != null) {
                                                                id = R.id.btnBluetoothHeadset

                                                                val btnBluetoothHeadset = ViewBindings.findChildViewById<Button>(root, id)

                                                                if (btnBluetoothHeadset != null) {
                                                                    id = R.id.btnBurnJossSticks

                                                                    val btnBurnJossSticks = ViewBindings.findChildViewById<Button>(root, id)

                                                                    if (btnBurnJossSticks != null) {
                                                                        // Worked case: every view through btnBurnJossSticks
                                                                        // is present and btnCancelAccount is absent. The
                                                                        // lookup below returns null, its if is skipped, and
                                                                        // control reaches the throw with id equal to
                                                                        // R.id.btnCancelAccount, so the message names
                                                                        // btnCancelAccount and none of the views after it.
                                                                        id = R.id.btnCancelAccount

                                                                        val btnCancelAccount = ViewBindings.findChildViewById<Button>(root, id)

                                                                        if (btnCancelAccount != null) {
                                                                            id = R.id.btnChargingContribute

                                                                            val btnChargingContribute = ViewBindings.findChildViewById<Button>(root, id)

                                                                            if (btnChargingContribute != null) {
                                                                                id = R.id.btnDownload

                                                                                val btnDownload = ViewBindings.findChildViewById<Button>(root, id)

                                                                                if (btnDownload != null) {
                                                                                    // btnZenteNix is looked up between btnDownload and
                                                                                    // btnGif, matching its position in the constructor
                                                                                    // call. Keeping lookup order and argument order the
                                                                                    // same makes a mismatch between the two lists easier
                                                                                    // to spot.
                                                                                    id = R.id.btnZenteNix

                                                                                    val btnZenteNix = ViewBindings.findChildViewById<Button>(root, id)

                                                                                    if (btnZenteNix != null) {
                                                                                        // No listener, text or visibility is touched
                                                                                        // anywhere in this method. Every view reaches the
                                                                                        // binding exactly as the layout created it, and
                                                                                        // wiring behavior is left to whoever receives the
                                                                                        // binding.
                                                                                        id = R.id.btnGif
                                                                                        val btnGif = ViewBindings.findChildViewById<Button>(root, id)

                                                                                        if (btnGif != null) {
                                                                                            id = R.id.btnH5
                                                                                            val btnH5 = ViewBindings.findChildViewById<Button>(root, id)

                                                                                            if (btnH5 != null) {
                                                                                                id = R.id.btnInvocationImage
                                                                                                val btnInvocationImage = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                if (btnInvocationImage != null) {
                                                                                                    id = R.id.btnInvocationText
                                                                                                    val btnInvocationText = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                    if (btnInvocationText != null) {
                                                                                                        // Nothing is cached between calls. Each invoke
                                                                                                        // inflates a fresh hierarchy and returns a new
                                                                                                        // binding, so bindings from two calls never share
                                                                                                        // views.
                                                                                                        id = R.id.btnLocation
                                                                                                        val btnLocation = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                        if (btnLocation != null) {
                                                                                                            id = R.id.btnStartAppSetting
                                                                                                            val btnStartAppSetting = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                            if (btnStartAppSetting != null) {
                                                                                                                id = R.id.btnStartService
                                                                                                                val btnStartService = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                if (btnStartService != null) {
                                                                                                                    id = R.id.btnSubsidyNotification
                                                                                                                    val btnSubsidyNotification = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                    if (btnSubsidyNotification != null) {
                                                                                                                        id = R.id.btnSystemWindow
                                                                                                                        val btnSystemWindow = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                        if (btnSystemWindow != null) {
                                                                                                                            id = R.id.btnSystemWindowGif
                                                                                                                            val btnSystemWindowGif = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                            if (btnSystemWindowGif != null) {
                                                                                                                                id = R.id.btnTemple
                                                                                                                                val btnTemple = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                                if (btnTemple != null) {
                                                                                                                                    id = R.id.btnUpload
                                                                                                                                    val btnUpload = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                                    if (btnUpload != null) {
                                                                                                                                        id = R.id.btnVivoPush
                                                                                                                                        val btnVivoPush = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                                        if (btnVivoPush != null) {
                                                                                                                                            id = R.id.btnWithdraw
                                                                                                                                            val btnWithdraw = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                                            if (btnWithdraw != null) {
                                                                                                                                                id = R.id.btnWithoutVip
                                                                                                                                                val btnWithoutVip = ViewBindings.findChildViewById<Button>(root, id)

                                                                                                                                                if (btnWithoutVip != null) {
                                                                                                                                                    // From here the expected types change from Button to
                                                                                                                                                    // EditText, ConstraintLayout, Toolbar and TextView.
                                                                                                                                                    // Each local passed on must have the type the
                                                                                                                                                    // binding's constructor declares at that position,
                                                                                                                                                    // or the call at the end does not compile.
                                                                                                                                                    id = R.id.etScheme
                                                                                                                                                    val etScheme = ViewBindings.findChildViewById<EditText>(root, id)

                                                                                                                                                    if (etScheme != null) {
                                                                                                                                                        id = R.id.layAd
                                                                                                                                                        // layAd, and next layAdmob, are required like every
                                                                                                                                                        // other view. If either is missing, the method
                                                                                                                                                        // throws with that view's id, and the cast of root
                                                                                                                                                        // below is never reached.
                                                                                                                                                        val layAd = ViewBindings.findChildViewById<ConstraintLayout>(root, id)

                                                                                                                                                        if (layAd != null) {
                                                                                                                                                            id = R.id.layAdmob
                                                                                                                                                            val layAdmob = ViewBindings.findChildViewById<ConstraintLayout>(root, id)

                                                                                                                                                            if (layAdmob != null) {
                                                                                                                                                                // The cast sits between lookups, so a layout whose
                                                                                                                                                                // root is not a LinearLayout fails here with a
                                                                                                                                                                // ClassCastException instead of the
                                                                                                                                                                // NullPointerException below. That only happens
                                                                                                                                                                // after every earlier view has been found. If an
                                                                                                                                                                // earlier view is missing, the NullPointerException
                                                                                                                                                                // wins and this cast never runs. The binding
                                                                                                                                                                // receives the root typed as LinearLayout.
                                                                                                                                                                val rootLayout = root as LinearLayout
                                                                                                                                                                id = R.id.layNetwork
                                                                                                                                                                val layNetwork = ViewBindings.findChildViewById<ConstraintLayout>(root, id)

                                                                                                                                                                if (layNetwork != null) {
                                                                                                                                                                    // Toolbar here is the AppCompat class from the
                                                                                                                                                                    // import list, not the platform
                                                                                                                                                                    // android.widget.Toolbar.
                                                                                                                                                                    id = R.id.toolbar
                                                                                                                                                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(root, id)

                                                                                                                                                                    if (toolbar != null) {
                                                                                                                                                                        id = R.id.tvAd
                                                                                                                                                                        val tvAd = ViewBindings.findChildViewById<TextView>(root, id)

                                                                                                                                                                        // tvAd and tvAdmob are checked in turn like the
                                                                                                                                                                        // views above. A missing one still throws even
                                                                                                                                                                        // though both layout containers before them were
                                                                                                                                                                        // found.
                                                                                                                                                                        if (tvAd != null) {
                                                                                                                                                                            id = R.id.tvAdmob
                                                                                                                                                                            val tvAdmob = ViewBindings.findChildViewById<TextView>(root, id)

                                                                                                                                                                            if (tvAdmob != null) {
                                                                                                                                                                                id = R.id.tvNetworkStatus
                                                                                                                                                                                val tvNetworkStatus = ViewBindings.findChildViewById<TextView>(root, id)

                                                                                                                                                                                if (tvNetworkStatus != null) {
                                                                                                                                                                                    // This is the last lookup. Once it succeeds, every
                                                                                                                                                                                    // required id has been found and the method returns.
                                                                                                                                                                                    // The throw below is therefore reachable only
                                                                                                                                                                                    // through a null at some earlier level.
                                                                                                                                                                                    id = R.id.tvToolbarTitle
                                                                                                                                                                                    val tvToolbarTitle = ViewBindings.findChildViewById<TextView>(root, id)

                                                                                                                                                                                    if (tvToolbarTitle != null) {
                                                                                                                                                                                        // Arguments are positional, and many of them share
                                                                                                                                                                                        // the type Button. Swapping two of them still
                                                                                                                                                                                        // compiles, but each binding field then points at
                                                                                                                                                                                        // the other view, so this list must follow the
                                                                                                                                                                                        // constructor's parameter order exactly. rootLayout
                                                                                                                                                                                        // goes first as the binding's root.
                                                                                                                                                                                        return ButtonGridBinding(
                                                                                                                                                                                            rootLayout,
                                                                                                                                                                                            adOpenSwitch,
                                                                                                                                                                                            admobDebug,
                                                                                                                                                                                            btn2x2HitokotoDark,
                                                                                                                                                                                            btn2x2HitokotoRed,
                                                                                                                                                                                            btn2x2HitokotoWhite,
                                                                                                                                                                                            btn2x2Systeminfo,
                                                                                                                                                                                            btn4x2Photo,
                                                                                                                                                                                            btnAdmin,
                                                                                                                                                                                            btnAudio,
                                                                                                                                                                                            btnBaichuanBind,
                                                                                                                                                                                            btnBaichuanGoods,
                                                                                                                                                                                            btnBaichuanSetting,
                                                                                                                                                                                            btnBaichuanUnbind,
                                                                                                                                                                                            btnBirth,
                                                                                                                                                                                            btnBluetoothHeadset,
                                                                                                                                                                                            btnBurnJossSticks,
                                                                                                                                                                                            btnCancelAccount,
                                                                                                                                                                                            btnChargingContribute,
                                                                                                                                                                                            btnDownload,
                                                                                                                                                                                            btnZenteNix,
                                                                                                                                                                                            btnGif,
                                                                                                                                                                                            btnH5,
                                                                                                                                                                                            btnInvocationImage,
                                                                                                                                                                                            btnInvocationText,
                                                                                                                                                                                            btnLocation,
                                                                                                                                                                                            btnStartAppSetting,
                                                                                                                                                                                            btnStartService,
                                                                                                                                                                                            btnSubsidyNotification,
                                                                                                                                                                                            btnSystemWindow,
                                                                                                                                                                                            btnSystemWindowGif,
                                                                                                                                                                                            btnTemple,
                                                                                                                                                                                            btnUpload,
                                                                                                                                                                                            btnVivoPush,
                                                                                                                                                                                            btnWithdraw,
                                                                                                                                                                                            btnWithoutVip,
                                                                                                                                                                                            etScheme,
                                                                                                                                                                                            layNetwork,
                                                                                                                                                                                            toolbar,
                                                                                                                                                                                            tvNetworkStatus
                                                                                                                                                                                        )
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
        // Reached only when some lookup returned null, and id then holds that lookup's id.
        // Example: with btnGif missing, the message ends with the full resource name of
        // R.id.btnGif in package:type/entry form. A NullPointerException is thrown even though no
        // null was dereferenced; callers see the missing view's name rather than a later crash on
        // a null field.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }


    /**
     * A single shared instance is enough because invoke uses only its arguments and local
     * variables and keeps no per-call state. The same object can therefore serve every inflation.
     */
    companion object {
        @JvmField
        val INFLATER = FragmentInternalDebugBindingInflater(
            3,
            ButtonGridBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lio/belvinor/android/box/databinding/FragmentInternalDebugBinding;",
            0
        )
    }
}
