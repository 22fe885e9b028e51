/*
 * Builds the countdown list for FishWorkViewModel. It first fetches remote countdown events from a
 * config endpoint and turns each into a UI state with its days counted from today. It then appends
 * the locally stored events, sorted with NumericStringComparator. Remote entries therefore always
 * come before local ones.
 */
package app.widget.fish

import app.data.repository.WidgetRepository

import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import app.errors.daysFromToday
import app.widget.dao.CountDownEventDaoImpl
import app.widget.data.CountDownEventDbData
import app.bluetooth3.BluetoothLogMessage
import app.prefs2.AppUtils as FiwoMoEarnings
import countdown.CountDownUiState
import countdown2.CountDownItemFactory
import io.belvinor.android.box.data.Configs

suspend fun FishWorkViewModel.loadCountDownEvents(repository:CountDownItemFactory){
  // If the remote block throws, new holds only local entries.
  val new=ArrayList<CountDownUiState>()
  // Remote events first; a failed request is ignored
  runCatching {
    val keys = listOf("count_down_event")
    val request = ApiClient.getRequestOf("https://config.example/api/configs/dynamicGet", Configs::class)
    request.addParam("YOUR_APP_ID", "appId")
    request.addParam(keys, "keys")
    (PermissionDialogHelper.awaitResponse(request.asFlow(), 1) as Configs)
      .data
      .count_down_event
      .map { itx ->
        val displayEvent = repository.buildDisplayEvent(CountDownEventDbData(0, itx.title, itx.eventDate, itx.repeatMode, itx.countMode))
        // The name comes from the event the factory builds, but the icon comes from the remote
        // item itself.
        CountDownUiState(displayEvent.eventName, itx.iconRes, daysFromToday(displayEvent))
      }
      .apply{new.addAll(this)}
    }
  // Then the locally stored events
  (WidgetRepository.getInstance().db.countDownEventDao() as CountDownEventDaoImpl)
    .getAll()
    .sortedWith(NumericStringComparator())
    .map { CountDownUiState(it.eventName, "", daysFromToday(it)) }
    .apply { new.addAll(this) }
  // List equality compares elements in order, so identical results leave earningsList untouched.
  // Otherwise clear plus addAll replaces the contents in the same observed state list.
  if(new!=earningsList){
    earningsList.clear()
    earningsList.addAll(new)
    FiwoMoEarnings.logInfo(BluetoothLogMessage(24))
  }else{
    FiwoMoEarnings.logInfo(BluetoothLogMessage(25))
  }
}
