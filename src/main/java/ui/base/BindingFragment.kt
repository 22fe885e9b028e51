/*
 * Base fragment that inflates a typed view binding and can start a page controller once its view
 * exists. onCreateView first reads arguments through createFallbackBuilder, which by default is
 * applyBaseArguments filling autoLoad, exploreItem, position and requestCode, and then inflates
 * with the subclass's inflater. onViewCreated starts the controller field when autoLoad holds and
 * a controller is set, then runs the subclass's view-ready action. The binding exists only from
 * onCreateView on, so hasBinding() guards earlier reads.
 */
package ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.data.store.PermissionDialogHelper
import app.data.ObservableStateHolder
import app.fragment2.ActivityPageAdapter
import app.fragment2.BaseFragment
import io.belvinor.android.box.data.ExploreItemData

/***
 *   绑定视图容器
 */

abstract class BindingFragment<T : ViewBinding> : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: T

    open fun createController(): ObservableStateHolder {
        return ActivityPageAdapter(requireActivity(), 8)
    }

    fun getRootContext(): Context {
        return binding.root.context
    }

    /** The same context as getRootContext(), in the property form most callers use. */
    val rootContext: Context
        @JvmName("rootContext") get() = binding.root.context

    fun hasBinding() = ::binding.isInitialized

    /** The view's binding; like requireContext(), it throws when read before onCreateView. */
    fun requireBinding(): T = binding

    abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> T

    open fun createViewReadyAction(): (T) -> Unit = {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are applied before inflation, so autoLoad is final by the time onViewCreated
        // checks it; a null arguments Bundle becomes an empty one, which leaves every field at its
        // default.
        createFallbackBuilder().invoke(arguments ?: Bundle())
        binding = createBindingInflater().invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (autoLoad) {
            controller?.also {
                // When isNotDerived() is false the controller starts at once; otherwise its
                // activity is cast to FragmentActivity and onStart runs only from the agreement
                // helper's callback.
                if (!it.isNotDerived()) it.onStart()
                else {
                    val act = it.activity as FragmentActivity
                    PermissionDialogHelper.showAgreementDialogIfNeeded(act) {
                        it.onStart()
                    }
                }
            }
        }
        // Runs whether or not autoLoad or a controller is set, so subclass view setup happens on
        // every view creation.
        createViewReadyAction().invoke(binding)
    }

    var autoLoad = true
    var controller: ObservableStateHolder? = null
    @JvmField
    var exploreItem: ExploreItemData<*>? = null
    /**
     * Stays -1 unless the arguments carry the position key.
     */
    var position = -1
    var requestCode: Int? = null

    override fun createFallbackBuilder(): (Bundle) -> Unit = ::applyBaseArguments

    /** This class's own argument reading; subclasses that replace createFallbackBuilder() apply it first. */
    fun applyBaseArguments(it: Bundle) {
        run {
            if (it != null && it.containsKey(AppKeySpec.Key.AUTO_LOAD))
                // A present key holding null still leaves autoLoad true through the elvis default.
                autoLoad = it.get(AppKeySpec.Key.AUTO_LOAD) as Boolean? ?: true
            if (it != null && it.containsKey(AppKeySpec.Key.EXPLORE_ITEM_DATA))
                exploreItem =
                    it.get(AppKeySpec.Key.EXPLORE_ITEM_DATA) as? ExploreItemData<*>? ?: null
            // -1 means no position was passed; a non-Int "id" (a theme's string id) reads as -1, as Bundle.getInt does.
            if (it != null && it.containsKey(AppKeySpec.Key.ITEM_SHIFT)) position =
                it.getInt(AppKeySpec.Key.ITEM_SHIFT, -1)
            // requestCode stays null unless the key is present, and a stored null also yields
            // null.
            if (it != null && it.containsKey(AppKeySpec.Key.ACTION.CONST_REQUEST_CODE))
                requestCode =
                    it.get(AppKeySpec.Key.ACTION.CONST_REQUEST_CODE) as Int?
        }
    }
}
