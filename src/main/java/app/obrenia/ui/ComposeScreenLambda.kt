package app.obrenia.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.bradalor.birth.R
import app.debug2.DebugClickHandler
import debug.DebugFragment
import app.widget4.AppSettings
import io.belvinor.android.box.data.AggRecommendData
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope
import app.locale.LanguageManager
import app.ui.material.SearchValidationSuspend
import app.ui.material.MaterialAggregateLandingTop
import sysinfo.monitor.EditStateViewModel
import app.sysinfo.overview.SystemInfoText
import app.selector.ModalSheet
import app.selector.rememberApplicationSelectorState
import app.shortcut.WidgetViewModel
import theme.ThemeColorsKey.LocalColors as LocalBoxColors
import app.util2.AppUtils.Companion.normalizeChipsetName
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Several small composable bodies sharing one class; [caseIndex] selects the body and
 * [capture] holds the value that body works on.
 */
class ComposeScreenLambda(val capture: Any?, val caseIndex: Int) :
	Function3<Any?, Any?, Any?, Unit> {
	
	@Suppress("UNCHECKED_CAST")
	@OptIn(InternalComposeApi::class)
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		// p2 is always the Composer and p3 the change bitmask. p1 is read only by case 0.
		// capture must have the type each case casts it to, or invoke throws
		// ClassCastException.
		when (caseIndex) {
			0 -> {
				val viewModel = capture as PermissionViewModel
				val state = p1 as PermissionState
				val composer = p2 as Composer
				val body: @Composable () -> Unit = {
					// Each branch opens its own group key, so moving between a SummaryResult and
					// any other state replaces the content instead of reusing its slots.
					if (state !is SummaryResult) {
						// Each callback reference is remembered and rebuilt only when a different
						// viewModel instance arrives, so ObreNiaContent gets the same
						// lambdas across recompositions.
						// ObreNiaContent is the prepare page, prepareObreNia (PrepareObreNiaKt,
						// restarted with these four arguments).
						val toggle = remember(viewModel) { viewModel::togglePermissionState }
						val explore = remember(viewModel) { viewModel::explore }
						val generate = remember(viewModel) { viewModel::generate }
						prepareObreNia(state, toggle, explore, generate)
					} else {
						// The summary page (SummaryResultContent); its modifier is not used.
						ObreNiaPage(Modifier, state)
					}
				}
				// No change bits are forwarded: the body runs whenever the crossfade composes it.
				(body as (Composer, Int) -> Unit)(composer, 0)
			}
			
			1 -> {
				val composer = p2 as Composer
				val fragment = capture as DebugFragment
				val body: @Composable () -> Unit = {
					val selectorState = rememberApplicationSelectorState()
					val title = stringResource(
						R.string.bluetooth_select_app_dialog_title,
					)
					// The select handler is rebuilt only when a different fragment instance is
					// composed.
					val onSelect = remember(fragment) { DebugClickHandler(fragment, 25) }
					// The titled app-selector sheet: a tapped app is handed on at once, as the list
					// DebugClickHandler 25 shows and then hides the sheet with. The sheet state is
					// the fragment's, set by SheetContentComposable before the sheet composes.
					Column {
						Text(
							text = title,
							modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
							style = TextStyle(color = LocalBoxColors.current.textColor, fontSize = 16.sp)
						)
						ModalSheet(
							sheetState = selectorState,
							onItemToggle = { app -> onSelect(listOf(app)) },
							modalState = fragment.bottomSheetState!!
						)
					}
				}
				(body as (Composer, Int) -> Unit)(composer, 0)
			}
			
			3 -> {
				val composer = p2 as Composer
				val body: @Composable () -> Unit = {
					// Reading State.value during composition subscribes this body to it, so it
					// recomposes when the data changes. The value must be a non-null
					// AggRecommendData.
					MaterialAggregateLandingTop((capture as State<*>).value as AggRecommendData)
				}
				(body as (Composer, Int) -> Unit)(composer, 0)
			}
		}
	}

}
