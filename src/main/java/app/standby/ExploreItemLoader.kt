/*
 * Suspending block that adds the given explore item as a widget through the view model, marking it
 * as not coming from history; the scope is not used.
 */
package app.standby

import android.content.Context
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.CoroutineScope

class ExploreItemLoader(
  val loader: StandbyExploreViewModel,
  val context: Context,
  val data: ExploreItemData<*>,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    loader.addWidget(context, data, fromHistory = false)
  }

}
