/*
 * Plain immutable record of four strings for one accessibility tutorial entry.
 */
package app.links

data class AccessibilityTutorialItem(val videoPath : String, val title:String, val content:String, val btn:String)
