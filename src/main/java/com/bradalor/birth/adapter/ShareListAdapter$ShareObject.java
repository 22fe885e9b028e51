/*
 * Holds one share target: a display title, a drawable resource id shown as its icon, a type string
 * naming the share action, and the ShareListAdapter that created it.
 */
package com.bradalor.birth.adapter;

/**
 *
 * Share Object structure.
 *
 */
public class ShareListAdapter$ShareObject {

    final ShareListAdapter adapter;
    private String title;
    /**
     * A drawable resource id that ShareListAdapter.getView draws to the left of the title.
     */
    private int res;
    private String type;

    public ShareListAdapter$ShareObject(ShareListAdapter adapter, String title, int res, String type) {
        super();
        this.adapter = adapter;
        this.title = title;
        this.res = res;
        this.type = type;
    }

    public int getRes() {
        return res;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
