package app.obrenia.ui

import widget.viewmodel.CountDownListViewModel

/** The events picked on the count-down event screen: the view model's working copy of the selection. */
val CountDownListViewModel.selectedItems get() = countDownEventsCopy
