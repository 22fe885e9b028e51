package io.belvinor.android.box.databinding

// The callers' names for bindings that stand in app.ui.binding under other names (one class each).
typealias FragmentPhotoSettingBinding = app.ui.binding.EasySelectorPageBinding
typealias FragmentEditProfileBinding = app.ui.binding.EditProfileBinding
