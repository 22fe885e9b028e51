/*
 * Converts a protobuf MessageLite into a JSONObject by reflection. The class's declared constants
 * are paired with same-named no-argument getters, and each value is written under the lowercased
 * field name. Nested messages become child objects, and a field whose read or put fails is left
 * out.
 */
package io.belvinor.android.tracking;

import com.google.protobuf.MessageLite;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EventParser {

  // Copies every protobuf field into the JSON object, found through the generated
  // *_FIELD_NUMBER constants and their matching getters; nested messages recurse.
  static void parse(MessageLite event, JSONObject json) {
    Class<?> c = event.getClass();
    Field[] f = c.getDeclaredFields();
    Method[] m = c.getDeclaredMethods();

    // Keys by name alone, so overloaded methods keep only one entry per name.
    Map<String, Method> mm = new HashMap<>();
    for (Method method : m) {
      mm.put(method.getName(), method);
    }

    for (Field field : f) {
      String name = field.getName();
      if (!name.endsWith("_FIELD_NUMBER")) continue;
      // For example, FOO_BAR_FIELD_NUMBER becomes foo_bar, which is also the JSON key; Locale.ROOT
      // keeps this independent of the device locale.
      name = name.replace("_FIELD_NUMBER", "").toLowerCase(java.util.Locale.ROOT);
      String nameGetMethod = "get" + StringExtKt.toUpperCamel(name);
      Method nameGetter = mm.get(nameGetMethod);
      // Only a getter taking no arguments is invoked.
      if (nameGetter != null && nameGetter.getParameterTypes().length <= 0) {
        try {
          Object value = nameGetter.invoke(event);
          if (value instanceof MessageLite) {
            JSONObject child = new JSONObject();

            parse((MessageLite) value, child);

            json.put(name, child);
          } else {
            json.put(name, value);
          }
        } catch (IllegalAccessException | InvocationTargetException | JSONException e1) {
          // The error is printed and the loop moves on, so this field is absent from the JSON.
          e1.printStackTrace();
        }
      }
    }
  }
}
