/*
 * Bundles several fragment callbacks into one function object, chosen by mode: 0 sets up the views
 * from a HomeBinding, 1 reads the fragment's arguments, 2 applies an observed photo list, 3
 * deletes the photo at a position, 4 asks for file permission, and any other mode checks whether a
 * photo was chosen. Mode 0 wires in the others by creating fresh instances with modes 2, 3 and 4
 * for the photo observer, the adapter's binder and the subtitle click. Modes 0 through 4 return
 * Unit, and the remaining mode returns a Boolean.
 */
package app.widget.gif

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.birth.action.ExploreRepository
import app.bootstrap.DelegatingObserver
import app.bootstrap.MainContextHolder
import app.data.store.PermissionDialogHelper
import app.invocation.BluetoothViewState
import app.push.core.ToastUtils
import app.ui.binding.HomeBinding
import app.callback.CallbackDispatcher as WindowInsetsHandler
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction
import com.bradalor.birth.R

class WidgetSettingLambda(val fragment: GifWidgetEditFragment, val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val binding = arg as HomeBinding
                binding.run {
                    ViewCompat.setOnApplyWindowInsetsListener(
                        this@WidgetSettingLambda.fragment.binding.frameLayout,
                        WindowInsetsHandler(26)
                    )
                    MainContextHolder.context.viewModelStore.clear()
                    (this@WidgetSettingLambda.fragment.viewModel as PhotoViewModel).photos
                        .observe(this@WidgetSettingLambda.fragment, DelegatingObserver(WidgetSettingLambda(this@WidgetSettingLambda.fragment, 2), 8))
                    toolbar.setNavigationOnClickListener { this@WidgetSettingLambda.fragment.requireActivity().finish() }
                    scrollView.run {
                        background = createRoundedColorDrawable(20.0f, 0.0f, R.color.white)
                    }
                    footerText.run {
                        background = createRoundedDrawable(R.color.color_E8E8E8, 0, 12.0f, 0.0f)
                    }
                    recyclerView.run {
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means the
                        // order is not reversed, so the photos form a strip that scrolls sideways.
                        layoutManager = LinearLayoutManager(this@WidgetSettingLambda.fragment.context, 0, false)
                        adapter = this@WidgetSettingLambda.fragment.imageAdapter
                    }
                    // The binder forwards a position to a mode-3 instance, which removes that
                    // photo from both the adapter and gifList.
                    this@WidgetSettingLambda.fragment.imageAdapter.binder = { position: Int -> WidgetSettingLambda(this@WidgetSettingLambda.fragment, 3).invoke(position) }
                    // A missing explore item or a missing name falls back to an empty string, and
                    // the same holds for the description below.
                    footerText.text = this@WidgetSettingLambda.fragment.exploreItem?.name ?: ""
                    titleText.text = this@WidgetSettingLambda.fragment.exploreItem?.config?.description ?: ""
                    subtitleText.setClickAction(WidgetSettingLambda(this@WidgetSettingLambda.fragment, 4))
                    composeView.run {
                        setContent(
                            (composableLambdaInstance(
                                2101133740,
                                true,
                                SetupViewLambda(this@WidgetSettingLambda.fragment, this@WidgetSettingLambda.fragment.exploreItem, this@WidgetSettingLambda.fragment.position >= 0)
                            ) as @Composable () -> Unit)
                        )
                    }
                    // loadGifData runs only after the observer and the adapter have been set up.
                    this@WidgetSettingLambda.fragment.loadGifData()
                }
            }
            1 -> {
                val arguments = arg as Bundle
                arguments.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                // widget_data is read as a Parcelable and can be null, which triggers the lookup
                // further down.
                fragment.exploreItem = arguments.getParcelable("widget_data")
                if (this@WidgetSettingLambda.fragment.isAdded) {
                    // The controller is created only while the fragment is attached.
                    fragment.controller = fragment.createController()
                }
                // Both IDs default to -1 when their key is absent.
                this@WidgetSettingLambda.fragment.requestCode = arguments.getInt("widget_id", -1)
                this@WidgetSettingLambda.fragment.position = arguments.getInt("id", -1)
                if (this@WidgetSettingLambda.fragment.exploreItem == null) {
                    this@WidgetSettingLambda.fragment.title = arguments.getString("widget_type", "")
                    // Without widget_data, the type from the arguments and the family (defaulting
                    // to medium) are used to look up the item in ExploreRepository, with an empty
                    // third key.
                    this@WidgetSettingLambda.fragment.subtitle = arguments.getString("widget_family", "medium")
                    ExploreRepository.getInstance().run {
                        this@WidgetSettingLambda.fragment.exploreItem = findItem(this@WidgetSettingLambda.fragment.title, this@WidgetSettingLambda.fragment.subtitle, "")
                    }
                }
                return Unit
            }
            2 -> {
                // A null list leaves gifList untouched and only redraws the flipper from its
                // current contents.
                val loadedImages = arg as List<String>?
                loadedImages?.run {
                    fragment.imageAdapter.setList(this)
                    this@WidgetSettingLambda.fragment.gifList.run {
                        // gifList is cleared and refilled rather than replaced, so the list object
                        // that other modes read through the fragment stays the same.
                        clear()
                        addAll(loadedImages)
                    }
                    fragment.refreshGifFlipper(this)
                } ?: fragment.refreshGifFlipper(this@WidgetSettingLambda.fragment.gifList)
                return Unit
            }
            3 -> {
                val position = arg as Int
                // The photo is removed from the adapter by value, looked up before removeAt shifts
                // the list; for example, with three photos, position 1 removes the second photo
                // from both lists and leaves two. A position out of range throws
                // IndexOutOfBoundsException.
                fragment.imageAdapter.remove(this@WidgetSettingLambda.fragment.gifList[position])
                this@WidgetSettingLambda.fragment.gifList.removeAt(position)
                fragment.refreshGifFlipper(this@WidgetSettingLambda.fragment.gifList)
            }
            4 -> {
                // The mode-3 BluetoothViewState is invoked only through the callback passed to
                // requestFilePermission.
                PermissionDialogHelper.requestFilePermission(this@WidgetSettingLambda.fragment.rootContext) { BluetoothViewState(this@WidgetSettingLambda.fragment, 3).invoke() }
            }
            else -> {
                // a widget can only be added once at least one photo was picked
                if (fragment.gifList.isEmpty()) {
                    ToastUtils.show(R.string.toast_add_photo)
                    return false
                }
                return true
            }
        }
        return Unit
    }
}
