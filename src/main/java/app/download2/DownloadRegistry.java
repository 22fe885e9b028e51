/*
 * Holds a process-wide RestClient, fetched from ApiClient under "ifupdate_download" and passed
 * through RestClient.initConfig once at class load, plus a shared pending-task list.
 */
package app.download2;

import java.util.ArrayList;

import app.network.RestClient;

import app.client.ApiClient;

public abstract class DownloadRegistry {
    public static final RestClient downloader;
    public static final ArrayList pendingTasks;

    static {
        ArrayList arrayList = new ArrayList();
        pendingTasks = arrayList;
        RestClient restClient = ApiClient.getClient("ifupdate_download");
        RestClient.initConfig(restClient);
        downloader = restClient;
    }
}
