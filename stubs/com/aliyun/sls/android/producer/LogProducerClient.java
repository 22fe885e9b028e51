// Stand-in for the Aliyun SLS log producer (io.github.aliyun-sls:aliyun-log-android-sdk, not served by the registry):
// each added log is posted at once, as JSON, to the logstore's web-tracking path with the STS token the app set;
// a log that can't be sent is dropped (the SDK's disk queue and retries are not rebuilt).
package com.aliyun.sls.android.producer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class LogProducerClient {
    private final LogProducerConfig config;

    public LogProducerClient(LogProducerConfig config) {
        this.config = config;
    }

    public void addLog(Log log) {
        try {
            JSONObject body = new JSONObject().put("__logs__", new JSONArray().put(new JSONObject((Map<?, ?>) log.getContents())));
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(config.logstoreUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-log-apiversion", "0.6.0");
            if (config.securityToken() != null) {
                connection.setRequestProperty("x-acs-security-token", config.securityToken());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException | org.json.JSONException e) {
            // dropped, as the SDK drops a log it can't keep
        }
    }
}
