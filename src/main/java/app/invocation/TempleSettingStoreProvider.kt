/*
 * Exposes the temple setting activity's view model store and default creation extras as
 * zero-argument functions, each reading the activity when called.
 */
package app.invocation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity

class TempleSettingStoreProvider(val activity: InvocationTempleSettingActivity) : Function0<ViewModelStore> by { activity.viewModelStore }

class TempleSettingCreationExtras(val activity: InvocationTempleSettingActivity) : Function0<CreationExtras> by { activity.defaultViewModelCreationExtras }
