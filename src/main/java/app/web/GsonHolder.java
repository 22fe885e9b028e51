/*
 * Holds one shared Gson instance, created at class load, in a static field.
 */
package app.web;

import com.google.gson.Gson;

public abstract class GsonHolder {

    public static final Gson gson = new Gson();

}
