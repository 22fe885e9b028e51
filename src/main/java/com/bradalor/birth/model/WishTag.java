package com.bradalor.birth.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A suggested wish tag, kept by xUtils in table "WishTag" so that typed text can be matched
 * against it.
 */
@Table(name = "WishTag")
public class WishTag {

    @Column(isId = true, name = "id")
    public long id;

    @Column(name = "tag_name")
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
