package app.selector

/**
 * The system apps the app selector keeps in its list (other system apps are left out): the
 * common apps a user opens, by launcher label (labels in Chinese and English, as
 * ROMs name them).
 */
object DefaultConfigApps {
    val names: List<String> = listOf(
        "相机", "Camera",
        "相册", "图库", "Gallery", "Photos",
        "日历", "Calendar",
        "时钟", "Clock",
        "计算器", "Calculator",
        "设置", "Settings",
        "信息", "短信", "Messages",
        "联系人", "通讯录", "Contacts",
        "电话", "拨号", "Phone",
        "浏览器", "Browser",
        "音乐", "Music",
        "录音机", "Recorder",
        "备忘录", "便签", "笔记", "Notes",
        "天气", "Weather",
        "文件管理", "Files",
        "应用商店", "Store",
        "指南针", "Compass",
        "手电筒", "Flashlight"
    )
}
