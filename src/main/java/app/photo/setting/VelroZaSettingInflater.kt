package app.photo.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SettingsScreenBinding
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView

/**
 * Typed view-binding function for `fragment_audio_photo_setting.xml`.
 */
internal val VelroZaSettingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsScreenBinding =
    { inflater, parent, attachToParent ->
        val root = inflater.inflate(R.layout.fragment_audio_photo_setting, parent, false)
        if (attachToParent) parent!!.addView(root)
        val accessibilitySwitch = ViewBindings.findChildViewById<SwitchView>(root, R.id.accessibilitySwitch)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.accessibilitySwitch)}")
        val guide1 = ViewBindings.findChildViewById<View>(root, R.id.guide1)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.guide1)}")
        val ivDiscord = ViewBindings.findChildViewById<ImageView>(root, R.id.ivDiscord)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivDiscord)}")
        val ivMore = ViewBindings.findChildViewById<ImageView>(root, R.id.ivMore)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivMore)}")
        val layAccessibilityHelper = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layAccessibilityHelper)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layAccessibilityHelper)}")
        val layAccessibilityPermission = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layAccessibilityPermission)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layAccessibilityPermission)}")
        val layComposeButton = ViewBindings.findChildViewById<ComposeView>(root, R.id.layComposeButton)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layComposeButton)}")
        val layImport = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layImport)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layImport)}")
        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layInteractiveFeature)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layInteractiveFeature)}")
        val layShare = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layShare)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layShare)}")
        val layStore = ViewBindings.findChildViewById<LinearLayout>(root, R.id.layStore)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layStore)}")
        val layToolbar = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layToolbar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layToolbar)}")
        val layWidgetPreview2x2 = ViewBindings.findChildViewById<FrameLayout>(root, R.id.layWidgetPreview2x2)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layWidgetPreview2x2)}")
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(root, com.bun.miitmdid.R.id.scrollView)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(com.bun.miitmdid.R.id.scrollView)}")
        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.toolbar)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tvAccessibilityPerDescription)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccessibilityPerDescription)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tvAccessibilityPermission)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAccessibilityPermission)}")
        val tvAudioWidgetTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvAudioWidgetTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvAudioWidgetTitle)}")
        val tvBadge = ViewBindings.findChildViewById<TextView>(root, R.id.tvBadge)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvBadge)}")
        val tvIntroduction = ViewBindings.findChildViewById<TextView>(root, R.id.tvIntroduction)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvIntroduction)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tvIntroductionTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvIntroductionTitle)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tvPhotoTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvPhotoTitle)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tvSetSubtitleTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvSetSubtitleTitle)}")
        ViewBindings.findChildViewById<TextView>(root, R.id.tvSetTitleTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvSetTitleTitle)}")
        val tvSubtitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvSubtitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvSubtitle)}")
        val tvUpload = ViewBindings.findChildViewById<TextView>(root, R.id.tvUpload)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvUpload)}")
        val tvUploadAudio = ViewBindings.findChildViewById<TextView>(root, R.id.tvUploadAudio)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvUploadAudio)}")
        val tvWidgetTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tvWidgetTitle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvWidgetTitle)}")
        SettingsScreenBinding(
            root as ConstraintLayout,
            accessibilitySwitch,
            guide1,
            ivDiscord,
            ivMore,
            layAccessibilityHelper,
            layAccessibilityPermission,
            layComposeButton,
            layImport,
            layShare,
            layStore,
            layToolbar,
            layWidgetPreview2x2,
            scrollView,
            toolbar,
            tvAudioWidgetTitle,
            tvBadge,
            tvIntroduction,
            tvSubtitle,
            tvUpload,
            tvUploadAudio,
            tvWidgetTitle,
        )
    }
