/*
 * Lists the permission cards the app can show, each with an icon drawable, a title and a content
 * text. The strings are resolved once, when the enum class initialises, from
 * AppContextHolder.instance. They therefore hold the resource text in effect at that moment and do
 * not follow any later change.
 */
package app.calendar.lunar;

import com.bradalor.birth.R;

import app.bootstrap.AppContextHolder;
import app.navigation.CommonUtils;

public enum PermissionSettingType {
    FLOATING_WINDOW(R.drawable.ic_permission_setting_alert_window, CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_alert_window_title, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_alert_window_content, "getString(...)")),
    BLUETOOTH_DEVICE(R.drawable.ic_di_type_switch_headset, CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_bluetooth_device_title, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_bluetooth_device_content, "getString(...)")),
    MUSIC_AUDIO(R.drawable.ic_charging_video_voice, CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_audio_title, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_audio_content, "getString(...)")),
    PHOTO_VIDEO(R.drawable.ic_bh_static_image, CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_image_video_title, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_image_video_content, "getString(...)")),
    READ_PERMISSION(R.drawable.ic_file, CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_file_title, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_file_content, "getString(...)")),
    /**
     * LOCK_VIEW is the only constant whose content is an empty string. Its card text comes from
     * the title alone.
     */
    LOCK_VIEW(R.drawable.ic_permission_lock_view, CommonUtils.getContextString(AppContextHolder.instance, R.string.bluetooth_headset_permission_tips_show_lock_view, "getString(...)"), ""),
    BACKGROUND_START(R.drawable.ic_permission_setting_auto_start, CommonUtils.getContextString(AppContextHolder.instance, R.string.bluetooth_headset_permission_tips_fourth_subtitle, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.bluetooth_headset_permission_tips_fourth_desc, "getString(...)")),
    /**
     * PHOTO_ONLY reuses the ic_bh_static_image icon of PHOTO_VIDEO, so only their title and
     * content strings set them apart.
     */
    PHOTO_ONLY(R.drawable.ic_bh_static_image, CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_image_only_title, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_image_only_content, "getString(...)")),
    CAMERA(R.drawable.ic_charging_camera, CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_camera_title, "getString(...)"), CommonUtils.getContextString(AppContextHolder.instance, R.string.permission_setting_camera_content, "getString(...)"));

    public final String content;
    public final int iconRes;
    public final String title;

    /**
     * Arguments come in the order icon, title, content, matching the three entries given for each
     * constant above.
     */
    PermissionSettingType(int i, String str, String str2) {
        this.iconRes = i;
        this.title = str;
        this.content = str2;
    }
}
