/*
 * Compose state holder read by the widget UI. The presenter writes the texts, loadCountDownEvents
 * fills earningsList, and loadFishWorkLink fills the link fields.
 */
package app.widget.fish

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.bradalor.birth.R
import countdown.CountDownUiState

class FishWorkViewModel:ViewModel(){
  /**
   * All six digit icons start at the zero drawable.
   */
  val digitIcon0= mutableStateOf(R.drawable.ic_widget_fish_number_0)
  val digitIcon1= mutableStateOf(R.drawable.ic_widget_fish_number_0)
  val digitIcon2= mutableStateOf(R.drawable.ic_widget_fish_number_0)
  val digitIcon3= mutableStateOf(R.drawable.ic_widget_fish_number_0)
  val digitIcon4= mutableStateOf(R.drawable.ic_widget_fish_number_0)
  val digitIcon5= mutableStateOf(R.drawable.ic_widget_fish_number_0)
  val countdownBackground= mutableStateOf(R.drawable.ill_widget_fish_work_countdown_bottom_9_patch)
  /**
   * This starting text has a space and no decimals, unlike the "￥" plus two-decimal values the
   * presenter writes.
   */
  val earningsText= mutableStateOf("￥ 0")
  val titleText= mutableStateOf("")
  val visible= mutableStateOf(true)
  val textSize= mutableStateOf(12)
  val tipsText= mutableStateOf("")
  /**
   * This is a snapshot list so loadCountDownEvents can replace its contents in place.
   */
  val earningsList= mutableStateListOf<CountDownUiState>()
  val linkPath= mutableStateOf("")
  val linkId= mutableStateOf("")
  val linkUrl= mutableStateOf("")
  val waimaiPath= mutableStateOf("")
  val waimaiId= mutableStateOf("")
  /**
   * This default stays until a non-empty, different remote url arrives.
   */
  val priceHistoryUrl= mutableStateOf("https://app.example/priceHistory")

  fun setEarningsText(text:String){
    earningsText.value=text
  }
}
