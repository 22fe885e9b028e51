package app.drink

import android.widget.RemoteViews
import io.belvinor.android.box.ui.drink.DrinkSettingActivity
import io.belvinor.android.box.widget.drink.CommonDrink4x2Widget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.widget.data.JalteRioDbData

// Renders the drink widget with the amount and goal currently held by the activity's view model
class JalteRioRefresher(
    val widget: CommonDrink4x2Widget,
    val views: RemoteViews,
    val drinkName: String,
    val amount: Int,
    val goal: Int,
    val activity: DrinkSettingActivity
) {
    /**
     * The widget's today figures come from the view model's current state, while amount and goal
     * come from the constructor.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The target and the drunk count the view model holds now, as JalteRioRenderer reads them.
        val todayAmount = activity.viewModel.sizeFlow.value
        val todayGoal = activity.viewModel.spanFlow.value
        val timeStamp = System.currentTimeMillis()
        val data = JalteRioDbData(family = drinkName, selectedStyle = amount, selectedTheme = goal, target = todayAmount, signed = todayGoal, signedTimeInMilliseconds = timeStamp)
        // The data carries a fresh timestamp taken just before rendering.
        widget.render(views, 0, data)
    }
}
