package com.bradalor.birth.model.wish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one conversation in the message box, with the count of replies not read yet.
 */
public class TopicObject extends BaseObject {

    @SerializedName("unread_count")
    @Expose
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
