/*
 * UI callbacks through which the handler reports results and asks the user. After
 * notifyDownloadOrInstall, the handler continues only once onUserProcess is invoked.
 */
package io.belvinor.android.update.listener

import io.belvinor.android.update.exception.CheckFailException
import io.belvinor.android.update.exception.DownloadFailException
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.model.Upgrade

interface UpdateViewListener {

    fun notifyLatestVersion()

    fun notifyDownloadOrInstall(install: Boolean, upgrade: Upgrade, onUserProcess: (Process) -> Unit)

    fun notifyCheckFail(fromUser: Boolean, e: CheckFailException)

    fun notifyDownloadFail(e: DownloadFailException)

    fun notifyFileMD5Invalid(e: MD5VerifyException)

}
