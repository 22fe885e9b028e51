package databinding

// The callers' names for bindings that stand in app.ui.binding under other names (one class each).
typealias FragmentSmokingBinding = app.ui.binding.GifImageBinding
typealias FragmentGalleryGuideBinding = app.ui.binding.PlayerBinding
typealias UserCardBinding = io.belvinor.android.box.databinding.FragmentVipBinding
typealias PagerScreenBinding = app.ui.binding.ViewPagerTabBinding
typealias PagerPageBinding = app.ui.binding.TabPagerBinding
typealias PagerLayoutBinding = app.ui.binding.TabPagerBinding3
