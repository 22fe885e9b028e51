/*
 * Inflates the smoking detail layout and wraps its required children in a GifImageBinding. The
 * layout is inflated without attaching and is added to the parent only on request. Each child is
 * then looked up by id in a fixed order, and the first one that is missing stops the chain. In
 * that case a NullPointerException names its resource. A shared instance in the companion lets
 * callers pass the inflater as a three-argument function.
 */
package app.smoking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bradalor.birth.R
import app.ui.binding.GifImageBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import pl.droidsonroids.gif.GifImageView

class SmokingDetailBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    (LayoutInflater, ViewGroup?, Boolean) -> Any? {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        attachToParent: Boolean
    ): GifImageBinding {
        // Inflation never attaches by itself, so the root is added to the parent here only when
        // asked; a null parent with attachToParent true fails on the non-null assertion.
        val root = p0.inflate(R.layout.fragment_smoking_detail, p1, false)
        if (attachToParent) {
            p1!!.addView(root)
        }
        // Required children are looked up in turn; id holds the one that is missing
        var id = R.id.gifView
        val gifView = ViewBindings.findChildViewById<GifImageView>(root, R.id.gifView)
        if (gifView != null) {
            id = R.id.ivCigarette
            val ivCigarette = ViewBindings.findChildViewById<ImageView>(root, R.id.ivCigarette)
            if (ivCigarette != null) {
                id = R.id.ivCigaretteBottom
                val ivCigaretteBottom = ViewBindings.findChildViewById<ImageView>(root, R.id.ivCigaretteBottom)
                if (ivCigaretteBottom != null) {
                    id = R.id.ivCigaretteCapAsh
                    val ivCigaretteCapAsh = ViewBindings.findChildViewById<ImageView>(root, R.id.ivCigaretteCapAsh)
                    if (ivCigaretteCapAsh != null) {
                        id = R.id.ivCigaretteCapEmbers
                        val ivCigaretteCapEmbers =
                            ViewBindings.findChildViewById<ImageView>(root, R.id.ivCigaretteCapEmbers)
                        if (ivCigaretteCapEmbers != null) {
                            id = R.id.ivSwitch
                            val ivSwitch = ViewBindings.findChildViewById<ImageView>(root, R.id.ivSwitch)
                            if (ivSwitch != null) {
                                id = R.id.ivTips
                                val ivTips = ViewBindings.findChildViewById<ImageView>(root, R.id.ivTips)
                                if (ivTips != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                                    if (toolbar != null) {
                                        // The layout root must be a ConstraintLayout; any other
                                        // root type fails this cast with a ClassCastException.
                                        return GifImageBinding(
                                            root as ConstraintLayout, gifView, ivCigarette, ivCigaretteBottom,
                                            ivCigaretteCapAsh, ivCigaretteCapEmbers, ivSwitch, ivTips, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned before a lookup, so it names the first missing view: if
        // gifView through ivTips are found but toolbar is not, id is R.id.toolbar.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Arity 3 matches the three parameters of invoke; the owner, name, signature and flags are
         * the metadata FunctionReferenceImpl reports for this function reference.
         */
        @JvmField
        val INFLATER: SmokingDetailBindingInflater =
            SmokingDetailBindingInflater(
                3,
                GifImageBinding::class.java,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lio/belvinor/android/box/databinding/FragmentSmokingDetailBinding;",
                0
            )
    }
}
