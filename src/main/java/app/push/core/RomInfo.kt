/*
 * Holds an optional name and version with a kind that picks the toString format. Kind 0 gives the
 * braced RomInfo form, kind 1 gives a plain comma-separated pair, and any other kind, such as the
 * single-string constructor's 3, gives the default object text.
 */
package app.push.core

class RomInfo {
    var name: String? = null
    var version: String? = null

    val kind: Int

    constructor(romInfo: String) {
        kind = 3
        name = romInfo
        version = "api.service.example"
    }

    constructor(name: String?, version: String?, kind: Int) {
        this.kind = kind
        this.name = name
        this.version = version
    }

    /**
     * Kind 0 here equals KIND_ROM_INFO, and both fields stay null.
     */
    constructor() {
        kind = 0;
    }

    override fun toString(): String {
        return when (kind) {
            KIND_ROM_INFO -> "RomInfo{" +
                    "name=" + name +
                    ", version=" + version +
                    "}"

            KIND_DEFAULT -> "$name, $version"
            else -> super.toString()
        }
    }

    companion object{

        const val KIND_DEFAULT = 1

        const val KIND_ROM_INFO = 0
    }
}
