/*
 * Holds one request: endpoint, headers, parameter map, body, attachments, files and priority. The
 * one-argument constructor gives every slot an empty HashMap and priority 1. The other uses the
 * given header string, replaces a null map or body with an empty one, and leaves attachments and
 * files null.
 */
package app.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RequestConfig {
    public final String endpoint;
    public final Serializable headers;
    public final Map params;
    public Object body;
    public Serializable attachments;
    public Object files;
    public final int priority;

    /**
     * Requires params to be a HashMap and every key and value to be a String; otherwise the casts
     * throw ClassCastException.
     */
    public void GetparameterNewMap(LinkedHashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ((HashMap) this.params).put((String) entry.getKey(), (String) entry.getValue());
        }
    }

    public RequestConfig(String endpoint) {
        this.headers = new HashMap();
        this.params = new HashMap();
        this.body = new HashMap();
        this.attachments = new HashMap();
        this.files = new HashMap();
        this.endpoint = endpoint;
        this.priority = 1;
    }

    public RequestConfig(String endpoint, String header, Map map, byte[] bodyBytes, int priority) {
        this.endpoint = endpoint;
        this.headers = header;
        Map paramMap = map == null ? new HashMap() : map;
        this.params = paramMap;
        Object bodyValue = bodyBytes == null ? new byte[]{} : bodyBytes;
        this.body = bodyValue;
        this.priority = priority;
    }
}
