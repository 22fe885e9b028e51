/*
 * Three categories a text character can be sorted into: ASCII, non-ASCII, or emoji.
 */
package app.text.charset;

public enum TextCharKind {
    Ascii,
    NonAscii,
    Emoji,
}
