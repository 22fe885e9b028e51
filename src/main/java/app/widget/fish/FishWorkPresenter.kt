/*
 * Writes tip and earnings text into FishWorkViewModel for each widget state. Amounts use "%.2f" in
 * the default locale, so 3.5f shows as ￥3.50. Some renderers cast their argument to
 * FishWorkViewModel, while others use the held viewModel.
 */
package app.widget.fish

import android.content.Context
import com.bradalor.birth.R

class FishWorkPresenter(context: Context,viewModel: FishWorkViewModel):BaseFishWidget(context){
  val viewModel=viewModel
  override fun renderSetting(p1:Any){
    (p1 as FishWorkViewModel).also {
      it.tipsText.value=context.getString(R.string.widget_fiwomo_setting_tips)
      it.setEarningsText("")
    }
  }
  override fun renderWork(p1: Float) {
    viewModel.setEarningsText("￥"+ "%.2f".format(p1))
  }

  override fun renderRestStatus(p1: Any,p2: Float) {
    (p1 as FishWorkViewModel).also {
      // Zero or negative amounts count as no earnings: the tip switches and the earnings text is
      // cleared.
      it.tipsText.value= if(p2<=0f) context.getString(R.string.widget_fiwomo_rest_without_money) else context.getString(R.string.widget_fiwomo_rest_have_money)
      if(p2<=0f) it.setEarningsText("") else it.setEarningsText("￥"+ "%.2f".format(p2))
    }
  }

  override fun renderRestWage(p1: Any,p2: Float) {
    viewModel.also {
      it.tipsText.value= context.getString(R.string.widget_fiwomo_rest)
      it.setEarningsText("￥"+ "%.2f".format(p2))
    }
  }

  /**
   * Hands the held view model to the block, not an argument.
   */
  override fun updateViews(block:(Any) -> Unit) = block(viewModel)

  override fun renderHint(p1: Any) {
    (p1 as FishWorkViewModel).also {
      it.tipsText.value= context.getString(R.string.today_fish_work_earning)
    }
  }
}
