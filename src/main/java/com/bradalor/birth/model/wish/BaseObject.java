package com.bradalor.birth.model.wish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of what posts, topics and likes share: the text, when it was written (seconds) and
 * who wrote it (age, astrology index, gender code).
 */
public class BaseObject {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("topic_id")
    @Expose
    private long topic_id;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("created_at")
    @Expose
    private long createdAt;
    @SerializedName("current_user")
    @Expose
    private boolean current_user;
    @SerializedName("age")
    @Expose
    private double age;
    @SerializedName("astrology")
    @Expose
    private int astrology;
    @SerializedName("gender")
    @Expose
    private int gender;

    public long getId() {
        return id;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isCurrent_user() {
        return current_user;
    }

    public void setCurrent_user(boolean current_user) {
        this.current_user = current_user;
    }

    public double getAge() {
        return age;
    }

    public int getAstrology() {
        return astrology;
    }

    public int getGender() {
        return gender;
    }
}
