package com.bradalor.birth.api.help;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared Gson for turning server JSON into the model classes and back.
 */
public class GsonHelper {

    private static final Gson sGson = new Gson();

    public static Gson getGsonInstance() {
        return sGson;
    }

    public static <T> T jsonToType(String json, Class<T> type) {
        return sGson.fromJson(json, type);
    }

    /**
     * Converts each element of the array in order, e.g. [{..},{..}] gives a list of two.
     */
    public static <T> List<T> jsonArrayToTypeList(JSONArray array, Class<T> type) throws JSONException {
        List<T> list = new ArrayList<T>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(sGson.fromJson(array.get(i).toString(), type));
        }
        return list;
    }
}
