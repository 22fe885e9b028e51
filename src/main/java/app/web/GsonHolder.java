package app.web;

import com.google.gson.OooO0oo_2;

public abstract class GsonHolder {

    /**
     * One shared instance, created once when the class is first loaded.
     */
    public static final OooO0oo_2 gson = new OooO0oo_2();

}
