/*
 * Mutable holder whose string fields start as empty strings, not null, while both byte arrays stay
 * null until assigned.
 */
package app.widget.data;

public final class WidgetDataRecord {
    public String extra = "";
    public String fontName = "";
    public int id;
    public byte[] iconBytes;
    public byte[] previewBytes;
    public String sentence = "";
    public String themeName = "";
    public long updateTime;
}
