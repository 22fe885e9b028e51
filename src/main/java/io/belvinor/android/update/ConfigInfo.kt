/*
 * Path fragments for the update package, each beginning with a slash.
 */
package io.belvinor.android.update

object ConfigInfo {

    const val APP_DIR_PATH = "/update"

    const val APP_FILE_NAME = "/upgrade.apk"
}
