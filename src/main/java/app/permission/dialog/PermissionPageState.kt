package app.permission.dialog

/**
 * The step the permission guide's bottom bar is at (PermissionSetting's background rows and
 * bottom bar call it so): FIRST before the guide is opened, CONTINUE while steps remain, FINISH
 * when done.
 */
typealias PermissionPageState = PermissionStep
