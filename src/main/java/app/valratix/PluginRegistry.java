/*
 * At class load, plugins holds one HiBoardPage, and pendingPlugins starts empty.
 */
package app.valratix;

import java.util.ArrayList;

import http.tab.HiBoardPage;

public abstract class PluginRegistry {
  public static final ArrayList plugins;

  public static final ArrayList pendingPlugins;

  static {
    ArrayList list = new ArrayList();
    list.add(new HiBoardPage());
    plugins = list;
    pendingPlugins = new ArrayList();
  }
}
