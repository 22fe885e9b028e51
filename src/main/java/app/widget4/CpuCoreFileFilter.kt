/*
 * Accepts entries named "cpu" plus only ASCII digits, with a case-sensitive prefix.
 */
package app.widget4

import java.io.File
import java.io.FileFilter

// 过滤出 CPU 核心目录: 文件名以 "cpu" 开头, 其后只含数字
class CpuCoreFileFilter : FileFilter
{
    override fun accept(pathname: File): Boolean
    {
        val path = pathname.name
        if (path.startsWith("cpu", false))
        {
            // A bare "cpu" leaves an empty suffix, so the loop is skipped and the entry is
            // accepted.
            val fileNum = path.substring("cpu".length)
            // 逐字符检查是否全为数字
            for (ch in fileNum)
            {
                if (ch < '0' || ch > '9') return false
            }
            return true
        }
        return false
    }
}
