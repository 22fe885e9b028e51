/*
 * Works out the device's ROM family from Build.MANUFACTURER and also runs shell commands. The
 * manufacturer name is lowercased, mapped through a fixed table and cached in romInfo. The boolean
 * checks compare that cached value, ignoring case, against known family names. isOriginal also
 * checks several Build.BRAND strings directly, and isSmartisanYQ looks only at the model prefix.
 * execCommand does not use the detection: it starts a shell, writes one command followed by exit,
 * and returns the first block of standard output.
 */
package com.bradalor.birth.utils

import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object RomUtil {
    private const val COMMAND_SH = "sh"
    private const val COMMAND_LINE_END = "\n"
    private const val COMMAND_EXIT = "exit\n"

    /**
     * Every isX check reads romInfo, so the first call to any of them triggers the manufacturer
     * lookup.
     */
    fun isXiaomi() = MIUI.equals(romInfo, true)

    fun isMeizu() = FLYME.equals(romInfo, true)

    fun isSmartisan() = SMARTISAN.equals(romInfo, true)

    fun isHuaWei() = HUAWEI.equals(romInfo, true)

    /**
     * There is no constant or table entry for this family, so this matches only when the
     * lowercased manufacturer itself is oneplus, which the lookup passes through unchanged.
     */
    fun isOnePlus() = "oneplus".equals(romInfo, true)

    fun isVivo() = VIVO.equals(romInfo, true)

    fun isOppo() = OPPO.equals(romInfo, true)

    fun isSmartisanYQ() = Build.MODEL.startsWith("YQ60")

    /**
     * True when the manufacturer is google (mapped to origin) or when Build.BRAND is one of the
     * listed generic or x86 brands; the brands are checked without going through romInfo.
     */
    fun isOriginal(): Boolean {
        return ORIGIN.equals(romInfo, true)
                || "android".equals(Build.BRAND, true)
                || "android_x86".equals(Build.BRAND, true)
                || "google".equals(Build.BRAND, true)
                || "google_x86".equals(Build.BRAND, true)
                || "generic".equals(Build.BRAND, true)
                || "generic_x86".equals(Build.BRAND, true)
    }

    private const val MIUI = "miui"
    private const val FLYME = "flyme"
    private const val VIVO = "vivo"
    private const val OPPO = "oppo"
    private const val HUAWEI = "huawei"
    private const val SMARTISAN = "smartisan"
    private const val NUBIA = "nubia"
    private const val ZUK = "zuk"
    private const val ORIGIN = "origin"

    /**
     * Keys are lowercased manufacturer names and values are family names. Several keys share one
     * value: yulong and coolpad both give coolpad, and lemobile, letv and leeco all give le.
     */
    private val manufactureMap: MutableMap<String, String> = LinkedHashMap()

    init {
        manufactureMap["huawei"] = HUAWEI
        manufactureMap["xiaomi"] = MIUI
        manufactureMap["vivo"] = VIVO
        manufactureMap["oppo"] = OPPO
        manufactureMap["meizu"] = FLYME
        manufactureMap["smartisan"] = SMARTISAN
        manufactureMap["samsung"] = "samsung"
        manufactureMap["nubia"] = NUBIA
        manufactureMap["sony"] = "sony"
        manufactureMap["google"] = ORIGIN
        manufactureMap["yulong"] = "coolpad"
        manufactureMap["coolpad"] = "coolpad"
        manufactureMap["zuk"] = ZUK
        manufactureMap["lemobile"] = "le"
        manufactureMap["letv"] = "le"
        manufactureMap["leeco"] = "le"
    }

    @JvmStatic
    var romInfo: String = ""
        @JvmName("getRomInfo")
        get() {
            // Computed on the first read and reused afterwards. A manufacturer missing from the
            // table, such as lenovo, is stored as its own lowercased name.
            if (TextUtils.isEmpty(field)) {
                val manufacturer = Build.MANUFACTURER.lowercase(Locale.US)
                val result = manufactureMap[manufacturer] ?: manufacturer
                field = result
            }
            return field
        }
        /**
         * Only the getter fills this value, so callers cannot override the detected family.
         */
        private set

    /**
     * Returns the standard output lines up to the first empty line, joined with no separators. For
     * example, output a, b, blank line, c gives ab. An IOException is swallowed and whatever was
     * collected so far is returned.
     */
    fun execCommand(command: String): String {
        var process: Process? = null
        var reader: BufferedReader? = null
        var errorReader: BufferedReader? = null
        val result = StringBuilder()
        var os: DataOutputStream? = null
        try {
            process = Runtime.getRuntime().exec(COMMAND_SH)
            if (process == null) return ""
            os = DataOutputStream(process!!.getOutputStream())
            var line: String?

            // 执行命令
            os!!.write(command.toByteArray())
            // The newline ends the command, and the exit that follows makes the shell terminate,
            // so the reads below reach end of stream instead of waiting for more input.
            os!!.writeBytes(COMMAND_LINE_END)
            os!!.flush()

            os!!.writeBytes(COMMAND_EXIT)
            os!!.flush()

            // After the first empty line, the rest of standard output is read and discarded, and
            // then the error stream is drained the same way.
            reader = BufferedReader(InputStreamReader(process!!.getInputStream()))
            // 读到空行或输出结束为止
            while (!reader!!.readLine().also { line = it }.isNullOrEmpty()) result.append(
                line
            )
            while (reader!!.readLine() != null);
            // 读完并丢弃错误输出
            errorReader = BufferedReader(InputStreamReader(process!!.getErrorStream()))
            while ((errorReader!!.readLine().also { line = it }) != null);
        } catch (e: IOException) {
        } finally {
            // runCatching keeps a close failure from escaping the finally block, so destroy still
            // runs.
            runCatching {
                reader?.close()
                os?.close()
                errorReader?.close()
            }
            process?.destroy()
        }
        return result.toString()
    }
}
