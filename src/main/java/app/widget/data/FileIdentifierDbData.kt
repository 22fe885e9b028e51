/*
 * Holds an md5 string paired with an upload message string, both required.
 */
package app.widget.data

data class FileIdentifierDbData(
    val md5: String,
    val uploadMsg: String
)
