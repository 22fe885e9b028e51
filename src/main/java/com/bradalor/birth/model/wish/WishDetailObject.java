/*
 * Gathers, from one Gson-parsed response, a wish together with its posts, its topics, a topic id
 * and a count of unread likes. Each field takes the JSON key named in its SerializedName. Missing
 * keys leave the wish and the lists null and the two long fields at 0.
 */
package com.bradalor.birth.model.wish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishDetailObject {
    @Expose
    @SerializedName("wish")
    private WishObject wish;
    @Expose
    @SerializedName("posts")
    private List<PostObject> posts;
    @Expose
    @SerializedName("topics")
    private List<TopicObject> topics;
    /**
     * A missing topic_id reads as 0, the same as an explicit 0 in the JSON, so the two cases
     * cannot be told apart here.
     */
    @Expose
    @SerializedName("topic_id")
    private long topicId;

    /**
     * Kept as a long; a missing key reads as 0 unread.
     */
    @Expose
    @SerializedName("likes_unread_count")
    private long likesUnreadCount;

    public WishObject getWish() {
        return wish;
    }

    public void setWish(WishObject wish) {
        this.wish = wish;
    }

    public List<PostObject> getPosts() {
        return posts;
    }

    public void setPosts(List<PostObject> posts) {
        this.posts = posts;
    }

    public List<TopicObject> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicObject> topics) {
        this.topics = topics;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getLikesUnreadCount() {
        return likesUnreadCount;
    }

    public void setLikesUnreadCount(long likesUnreadCount) {
        this.likesUnreadCount = likesUnreadCount;
    }
}
