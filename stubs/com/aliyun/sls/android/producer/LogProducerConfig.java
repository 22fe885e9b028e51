// Stand-in for the Aliyun SLS log producer (io.github.aliyun-sls:aliyun-log-android-sdk, not served by the registry):
// the producer's settings, kept as given.
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private int persistent;
    private String persistentFilePath;
    private int persistentForceFlush;
    private int persistentMaxFileCount;
    private int persistentMaxFileSize;
    private int persistentMaxLogCount;
    private int dropUnauthorizedLog;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
            String accessKeyId, String accessKeySecret) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    /** Where the logs go: the project's host under the endpoint, or the JVM setting app.backend.url (the stand-in server). */
    String logstoreUrl() {
        String base = System.getProperty("app.backend.url");
        if (base == null) {
            base = endpoint.replaceFirst("://", "://" + project + ".");
        }
        return base + "/logstores/" + logstore + "/track";
    }

    String securityToken() {
        return securityToken;
    }

    public void setPersistent(int persistent) { this.persistent = persistent; }
    public void setPersistentFilePath(String path) { this.persistentFilePath = path; }
    public void setPersistentForceFlush(int forceFlush) { this.persistentForceFlush = forceFlush; }
    public void setPersistentMaxFileCount(int count) { this.persistentMaxFileCount = count; }
    public void setPersistentMaxFileSize(int size) { this.persistentMaxFileSize = size; }
    public void setPersistentMaxLogCount(int count) { this.persistentMaxLogCount = count; }
    public void setDropUnauthorizedLog(int drop) { this.dropUnauthorizedLog = drop; }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
