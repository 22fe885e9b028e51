package app.ui.binding

// The standby widget list's row bindings, under the names ShortcutToolViewModel uses.
typealias LargeWidgetItemBinding = com.bradalor.birth.databinding.ListItemStandbyWidgetLargeBinding
typealias MediumWidgetItemBinding = com.bradalor.birth.databinding.ListItemStandbyWidgetMediumBinding
typealias SmallWidgetItemBinding = com.bradalor.birth.databinding.ListItemStandbyWidgetSmallBinding
