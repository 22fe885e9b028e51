/*
 * Mutable holder of display settings. Its public fields are not validated and start at Java
 * defaults: 0, false or null.
 */
package app.view.config;

import java.util.EnumSet;

import app.platform.ServiceAdapter;

public final class ViewConfig {

    public float textSize;

    public int colorRes;

    public int gravity;

    public boolean singleLine;

    public boolean italic;

    public boolean underline;

    public int padding;

    public int minLines;

    public int maxLines;

    public boolean wrapText;

    public ServiceAdapter style;

    public EnumSet flags;
}
