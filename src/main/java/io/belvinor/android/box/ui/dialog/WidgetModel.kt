package io.belvinor.android.box.ui.dialog

/** The widgets of the hot widget kit dialog: DialogUtils.showHomeWidgetKitDialog builds them as SimpleWidget. */
typealias WidgetModel = io.belvinor.android.box.data.SimpleWidget
