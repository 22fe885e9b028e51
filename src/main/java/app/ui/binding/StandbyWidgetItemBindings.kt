package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

// The widget list's row bindings (Large/Medium/SmallWidgetBindingInflater build them), under the names
// ShortcutToolViewModel uses, with its names for their views.
typealias LargeWidgetItemBinding = TwoImageFrameBinding
typealias MediumWidgetItemBinding = ImageFrameTextBinding
typealias SmallWidgetItemBinding = ConstraintImageFrameBinding

val TwoImageFrameBinding.ivPreview: ImageView get() = imageView
val TwoImageFrameBinding.ivLock: ImageView get() = secondImage
val TwoImageFrameBinding.layoutAction: FrameLayout get() = frameLayout
val TwoImageFrameBinding.tvAction: TextView get() = firstText
val TwoImageFrameBinding.tvName: TextView get() = secondText

val ImageFrameTextBinding.ivPreview: ImageView get() = imageView
val ImageFrameTextBinding.ivLock: ImageView get() = secondImage
val ImageFrameTextBinding.layoutAction: FrameLayout get() = frameLayout
val ImageFrameTextBinding.tvAction: TextView get() = firstText
val ImageFrameTextBinding.tvName: TextView get() = secondText

val ConstraintImageFrameBinding.ivLock: ImageView get() = firstImage
val ConstraintImageFrameBinding.ivPreview: ImageView get() = secondImage
val ConstraintImageFrameBinding.layoutAction: FrameLayout get() = contentFrame
val ConstraintImageFrameBinding.tvAction: TextView get() = firstText
val ConstraintImageFrameBinding.tvName: TextView get() = secondText
