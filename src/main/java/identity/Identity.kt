/*
 * Bundles a device's identifiers and renders them as a map or as query parameters.
 */
package identity

data class Identity(
    val uuid: String,
    val androidId: String,
    val oaid: String,
    val vaid: String,
    val aaid: String,
) {
    fun toMap(): Map<String, String> = buildMap {
        put("uuid", uuid)
        put("android_id", androidId)
        put("oaid", oaid)
        put("vaid", vaid)
        put("aaid", aaid)
    }

    /**
     * Prefixes each key with a dollar sign, so uuid becomes $uuid.
     */
    fun toQueryParams() = toMap().mapKeys { "$" + it.key }

    override fun toString(): String =
        "BelvinorIdentity(uuid=$uuid, androidId=$androidId, oaid=$oaid, vaid=$vaid, aaid=$aaid)"

    companion object {
        /**
         * An all-empty value that serves as the identity state's starting point.
         */
        val EMPTY = Identity("", "", "", "", "")
    }
}
