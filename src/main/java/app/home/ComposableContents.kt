@file:JvmName("ComposableContents")

package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.bluetooth.BluetoothSettingComposable
import app.explore.search.SearchContent
import app.ui.material.SearchResultsContent
import app.velroza.PreviewContentComposable

/*
 * The content classes that ScreenContentLambda and ComposeContentLambda hand to ComposableLambdaKt.composableLambda,
 * as the (Composer, Int) functions that composableLambda runs: their content is a composable member, or a composable
 * invoke that the Compose compiler gives no (Object, Object) bridge, so the class can't be run as a Function2 itself.
 */

@Suppress("UNCHECKED_CAST")
private fun composable(content: @Composable () -> Unit) = content as (Composer, Int) -> Unit

internal fun agreement(content: AgreementContent) = composable { content() }

internal fun searchResults(content: SearchResultsContent) = composable { content() }

internal fun bluetoothSetting(content: BluetoothSettingComposable) = composable { content.Content() }

// Called through their own class, not through the function type, so the call reaches their composable invoke.
fun content(content: PreviewContentComposable) = composable { content() }

fun content(content: SearchContent) = composable { content() }
