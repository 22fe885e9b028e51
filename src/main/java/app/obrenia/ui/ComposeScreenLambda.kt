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
import components.singleImageBitmapPreview
import app.debug2.DebugClickHandler
import debug.DebugFragment
import app.widget4.AppSettings
import app.widget4.AppUtils as RomAppUtils
import io.belvinor.android.box.data.AggRecommendData
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import kotlinx.coroutines.CoroutineScope
import app.locale.LanguageManager
import material.MaterialSearchTypeFragment
import app.ui.material.SearchValidationSuspend
import material.loadMoreContent
import material.materialAggregateLandingTop
import sysinfo.monitor.EditStateViewModel
import app.sysinfo.overview.SystemInfoText
import permission.boxPermissionSettingCustomHorizontalItemEndImage
import selector.modalBottomSheet
import selector.rememberApplicationSelectorState
import sentence.SentenceSettingHandler
import shortcut.ShortcutBottomSheet
import app.shortcut.WidgetViewModel
import theme.ThemeColorsKey.LocalColors as LocalBoxColors
import app.util2.AppUtils.Companion.normalizeChipsetName

/**
 * Several small composable bodies sharing one class; [caseIndex] selects the body and
 * [capture] holds the value that body works on.
 */
class ComposeScreenLambda(val capture: Any?, val caseIndex: Int) :
	Function3<Any?, Any?, Any?, Unit> {
	
	@Suppress("UNCHECKED_CAST")
	@OptIn(InternalComposeApi::class)
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		// p2 is always the Composer and p3 the change bitmask. p1 is read only by cases 0, 2 and
		// 5. capture must have the type each case casts it to, or invoke throws
		// ClassCastException.
		when (caseIndex) {
			0 -> {
				val viewModel = capture as PermissionViewModel
				val state = p1 as SummaryState
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				// When the caller passed no change information for state (bits 2 and 4 clear),
				// compare it here: 4 marks it changed, 2 unchanged. Bit 8 switches the check from
				// equals to identity.
				val dirty = if ((changed and 6) == 0) {
					changed or (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2)
				} else {
					changed
				}
				// Skip only when state is known to be unchanged and the composer allows skipping;
				// otherwise rebuild the body.
				if ((dirty and 0x13) == 18 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							1846743796,
							dirty,
							-1,
							"io.belvinor.android.box.ui.obrenia.ComposableSingletons${'$'}ObreNiaActivityKt.lambda-1.<anonymous>.<anonymous>.<anonymous> (ObreNiaActivity.kt:59)"
						)
					}
					// Each branch opens its own group key, so moving between a SummaryResult and
					// any other state replaces the content instead of reusing its slots.
					if (state !is SummaryResult) {
						composer.startReplaceableGroup(490324423)
						composer.startReplaceableGroup(-1923841286)
						// Each callback reference is remembered and rebuilt only when a different
						// viewModel instance arrives, so ObreNiaContent gets the same
						// lambdas across recompositions.
						val toggleChanged = composer.changedInstance(viewModel)
						var toggle = composer.rememberedValue()
						if (toggleChanged || toggle === Composer.Empty) {
							toggle = viewModel::togglePermissionState
							composer.updateRememberedValue(toggle)
						}
						composer.endReplaceableGroup()
						composer.startReplaceableGroup(-1923838676)
						val exploreChanged = composer.changedInstance(viewModel)
						var explore = composer.rememberedValue()
						if (exploreChanged || explore === Composer.Empty) {
							explore = viewModel::explore
							composer.updateRememberedValue(explore)
						}
						composer.endReplaceableGroup()
						composer.startReplaceableGroup(-1923836467)
						val generateChanged = composer.changedInstance(viewModel)
						var generate = composer.rememberedValue()
						if (generateChanged || generate === Composer.Empty) {
							generate = viewModel::generate
							composer.updateRememberedValue(generate)
						}
						composer.endReplaceableGroup()
						// Only state's change bits (mask 0xe) are forwarded; the remembered
						// callbacks carry none.
						ObreNiaContent(
							state,
							toggle as (Boolean) -> Unit,
							explore as () -> Unit,
							generate as (ApplicationData) -> Unit,
							composer,
							dirty and 0xe
						)
						composer.endReplaceableGroup()
					} else {
						composer.startReplaceableGroup(490703429)
						SummaryResultContent(null, state, composer, 0)
						composer.endReplaceableGroup()
					}
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
			
			1 -> {
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				val fragment = capture as DebugFragment
				// No slot value is read here, so skipping depends only on the parent's bits and
				// the composer.
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							377458355,
							changed,
							-1,
							"io.belvinor.android.box.ui.DebugFragment.composeViewDebug.<anonymous>.<anonymous> (DebugFragment.kt:524)"
						)
					}
					val selectorState = rememberApplicationSelectorState(null, composer, 1)
					val title = stringResource(
						R.string.bluetooth_select_app_dialog_title,
						composer,
						6
					)
					composer.startReplaceableGroup(-1578419230)
					// The select handler is rebuilt only when a different fragment instance is
					// composed.
					val clickChanged = composer.changedInstance(fragment)
					var onSelect = composer.rememberedValue()
					if (clickChanged || onSelect === Composer.Empty) {
						onSelect = DebugClickHandler(fragment, 25)
						composer.updateRememberedValue(onSelect)
					}
					composer.endReplaceableGroup()
					modalBottomSheet(
						title,
						selectorState,
						null,
						onSelect as Function1<*, *>,
						true,
						false,
						null,
						composer,
						24576,
						100
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
			
			2 -> {
				val inner = p1 as (Composer, Int) -> Unit
				val composer = p2 as Composer
				var dirty = (p3 as Number).toInt()
				// Same change check as case 0, applied to the inner content lambda.
				if ((dirty and 6) == 0) {
					dirty = dirty or (if (composer.changedInstance(inner)) 4 else 2)
				}
				if ((dirty and 0x13) == 18 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							-1740150444,
							dirty,
							-1,
							"io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationSearchBar.<anonymous>.<anonymous> (ApplicationSearchBar.kt:66)"
						)
					}
					composer.startReplaceableGroup(704822072)
					// The hint is drawn only while the captured query is empty; inner is composed
					// after it either way.
					if ((capture as String).isEmpty()) {
						val hint = stringResource(
							R.string.application_selector_search_hint,
							composer,
							6
						)
						val fontSize = 16.sp
						composer.startReplaceableGroup(-943207085)
						if (isTraceInProgress()) {
							traceEventStart(
								-943207085,
								6,
								-1,
								"io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)"
							)
						}
						val colors = composer.consume(LocalBoxColors)
						if (isTraceInProgress()) {
							traceEventEnd()
						}
						composer.endReplaceableGroup()
						val hintColor = colors.hintText
						Text(
							text = hint,
							style = TextStyle(color = hintColor, fontSize = fontSize)
						)
					}
					composer.endReplaceableGroup()
					inner(composer, dirty and 0xe)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
			
			3 -> {
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							-1448857028,
							changed,
							-1,
							"io.belvinor.android.box.ui.material.MaterialAggregateLandingContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MaterialAggregateLandingUI.kt:170)"
						)
					}
					// Reading State.value during composition subscribes this body to it, so it
					// recomposes when the data changes. The value must be a non-null
					// AggRecommendData.
					materialAggregateLandingTop((capture as State<*>).value as AggRecommendData, composer, 0)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
			
			4 -> {
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				val fragment = capture as MaterialSearchTypeFragment
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							-988675309,
							changed,
							-1,
							"io.belvinor.android.box.ui.material.MaterialSearchTypeFragment.setupView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MaterialSearchTypeFragment.kt:117)"
						)
					}
					composer.startReplaceableGroup(1442974885)
					val effectChanged = composer.changedInstance(fragment)
					var effect = composer.rememberedValue()
					if (effectChanged || effect === Composer.Empty) {
						effect = SearchValidationSuspend(fragment, null)
						composer.updateRememberedValue(effect)
					}
					composer.endReplaceableGroup()
					// Keyed on Unit, the effect starts once when this body enters composition; a
					// block rebuilt for another fragment is not relaunched.
					LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit, composer, 6)
					loadMoreContent(fragment.viewModel.loadingMore.value, composer, 0)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
			
			5 -> {
				val bitmap = p1 as ImageBitmap
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				// There is no skip check, so this body runs on every invocation.
				if (isTraceInProgress()) {
					traceEventStart(
						-814964093,
						changed,
						-1,
						"io.belvinor.android.box.ui.sentence.SentenceSettingHandler.preview.<anonymous> (SentenceSettingHandler.kt:97)"
					)
				}
				// bitmap is the second argument, so its change bits move from the first parameter
				// slot (0xe) to the second (0x70). For example, 4 becomes 0x20.
				singleImageBitmapPreview(
					null,
					bitmap,
					(capture as SentenceSettingHandler).ComposeSplitComponent,
					composer,
					(changed shl 3) and 0x70
				)
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			}
			
			6 -> {
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							1430451627,
							changed,
							-1,
							"io.belvinor.android.box.ui.shortcut.ShortcutToolSettingPage.<anonymous> (ShortcutTool.kt:97)"
						)
					}
					ShortcutBottomSheet(capture as WidgetViewModel, composer, 0)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
			
			7 -> {
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							-998751307,
							changed,
							-1,
							"io.belvinor.android.box.ui.sysinfo.overview.SystemAndMemoryInfo.<anonymous>.<anonymous> (SystemAndMemory.kt:39)"
						)
					}
					composer.startReplaceableGroup(197196314)
					// These remembers have no key: the phone model, ROM name and CPU text are read
					// once per position in the composition and kept across recompositions.
					var modelValue = composer.rememberedValue()
					if (modelValue === Composer.Empty) {
						modelValue = AppSettings.getPhoneModelInfo()
						composer.updateRememberedValue(modelValue)
					}
					val phoneModel = modelValue as String
					composer.endReplaceableGroup()
					composer.startReplaceableGroup(197199151)
					var romValue = composer.rememberedValue()
					if (romValue === Composer.Empty) {
						romValue = RomAppUtils.getRomName()
						composer.updateRememberedValue(romValue)
					}
					val phoneRomName = romValue as String
					composer.endReplaceableGroup()
					composer.startReplaceableGroup(197201752)
					var cpuValue = composer.rememberedValue()
					if (cpuValue === Composer.Empty) {
						// The CPU text goes through crossFilter unless amIChinese() is true. The
						// choice is remembered, so it holds until this body leaves the
						// composition.
						cpuValue = if (LanguageManager.isChinese()) {
							AppSettings.getPhoneCpuInfo()
						} else {
							normalizeChipsetName(AppSettings.getPhoneCpuInfo())
						}
						composer.updateRememberedValue(cpuValue)
					}
					val phoneCpuInfo = cpuValue as String
					composer.endReplaceableGroup()
					SystemInfoText.header(phoneModel, composer, R.drawable.ic_phone, 54)
					SystemInfoText.infoRow(
						stringResource(
							R.string.system_info_rom,
							composer,
							6
						),
						phoneRomName,
						0L,
						0L,
						composer,
						48,
						12
					)
					SystemInfoText.infoRow(
						stringResource(
							R.string.system_info_cpu,
							composer,
							6
						),
						phoneCpuInfo,
						0L,
						0L,
						composer,
						48,
						12
					)
					// Boot time is not remembered. It is read from bootTime on every recomposition
					// and must be a non-null String.
					SystemInfoText.infoRow(
						stringResource(
							R.string.system_info_boot_time,
							composer,
							6
						),
						(capture as EditStateViewModel).nickname.value as String,
						0L,
						0L,
						composer,
						0,
						12
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
			
			else -> {
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							1322173952,
							changed,
							-1,
							"io.belvinor.android.box.ui.utils.compose.BoxPermissionSettingCustomItem.<anonymous> (PermissionSetting.kt:599)"
						)
					}
					// Every caseIndex not matched above lands here, so capture must be a Boolean.
					boxPermissionSettingCustomHorizontalItemEndImage(
						null,
						capture as Boolean,
						composer,
						0
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				}
			}
		}
	}

}
