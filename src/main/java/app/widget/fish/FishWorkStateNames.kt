package app.widget.fish

import androidx.compose.runtime.MutableState

// The names FishStateWidgetRenderer writes FishWorkViewModel's countdown state under; the detail
// page (FishWorkDetailLambda) reads the same states as digitIcon0..5, countdownBackground,
// titleText, textSize and visible.

val FishWorkViewModel.title: MutableState<String> get() = titleText

/** Tens and ones of the hours, minutes and seconds: the six digit slots in reading order. */
val FishWorkViewModel.hourFirstIcon: MutableState<Int> get() = digitIcon0
val FishWorkViewModel.hourSecondIcon: MutableState<Int> get() = digitIcon1
val FishWorkViewModel.minuteFirstIcon: MutableState<Int> get() = digitIcon2
val FishWorkViewModel.minuteSecondIcon: MutableState<Int> get() = digitIcon3
val FishWorkViewModel.secondFirstIcon: MutableState<Int> get() = digitIcon4
val FishWorkViewModel.secondSecondIcon: MutableState<Int> get() = digitIcon5

val FishWorkViewModel.backgroundRes: MutableState<Int> get() = countdownBackground
val FishWorkViewModel.titleTextSize: MutableState<Int> get() = textSize

/** Whether the hh:mm:ss digits are shown (hidden while resting). */
val FishWorkViewModel.showTimeLayout: MutableState<Boolean> get() = visible
