package common

import app.widget4.DeviceUtils

/** Only MIUI launchers gate adding widgets behind their shortcut permission (addWidgetToHome's check). */
fun shouldCheckPermission(): Boolean = DeviceUtils.isMiui()
