/*
 * Stores one wish item row in the xUtils database table "WishItem", with each field mapped to a
 * named column and id as the key column. The row keeps both raw timestamps and separate age
 * strings, and a parentId value stored alongside them. Items pass through Android parcels as
 * thirteen values written by writeToParcel and read back in the same order by CREATOR.
 * getWishObject builds a WishObject for other code. It formats created_at, and completed_at when
 * positive, as "yyyy-MM-dd" strings, and does not use the stored age strings.
 */
package com.bradalor.birth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.utils.DateUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="WishItem")
public class WishItem implements Parcelable{

    /**
     * The table's key column. It is public with no setter, so CREATOR assigns it directly.
     */
    @Column(isId = true,name="id")
    public long id;

    @Column(name="server_id")
    private long server_id;

    @Column(name="parentId")
    private long parentId;

    @Column(name="content")
    private String content;

    /**
     * A stored string column, separate from the created_at timestamp. getWishObject formats the
     * timestamp and ignores this value.
     */
    @Column(name="created_at_age")
    private String created_at_age;

    @Column(name="completed_at_age")
    private String completed_at_age;

    /**
     * getWishObject treats zero or a negative value as not completed.
     */
    @Column(name="completed_at")
    private long completed_at;

    @Column(name="created_at")
    private long created_at;

    @Column(name="updated_at")
    private long updated_at;

    /**
     * The column is named "itemstate" in lowercase, unlike the field name, so database queries
     * must use the column name.
     */
    @Column(name = "itemstate")
    private int itemState;

    @Column(name = "row_index")
    private long row_index;

    @Column(name = "publishState")
    private int publishState;

    @Column(name = "itemdetail")
    private String itemdetail;


    /**
     * Read order mirrors writeToParcel: the three ids, content, the two age strings, completed_at,
     * created_at, updated_at, then itemState, publishState, row_index, itemdetail. This differs from the field
     * declaration order, so follow writeToParcel, not the field list.
     */
    public static final Parcelable.Creator<WishItem> CREATOR = new Parcelable.Creator<WishItem>() {

        @Override
        public WishItem createFromParcel(Parcel source) {
            WishItem message = new WishItem();
            message.id = source.readLong();
            message.setServer_id(source.readLong());
            message.setParentId(source.readLong());
            message.setContent(source.readString());
            message.setCreated_at_age(source.readString());
            message.setCompleted_at_age(source.readString());
            message.setCompleted_at(source.readLong());
            message.setCreated_at(source.readLong());
            message.setUpdated_at(source.readLong());
            message.setItemState(source.readInt());
            message.setPublishState(source.readInt());
            message.setRow_index(source.readLong());
            // itemdetail has no accessor, so it is assigned directly, and writeToParcel reads the
            // field directly too.
            message.itemdetail = source.readString();
            return message;
        }

        @Override
        public WishItem[] newArray(int size) {
            return new WishItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three longs, three strings, three longs, two ints, a long and a string. Each read
        // in CREATOR must use the matching type at the same position.
        dest.writeLong(id);
        dest.writeLong(getServer_id());
        dest.writeLong(getParentId());
        dest.writeString(getContent());
        dest.writeString(getCreated_at_age());
        dest.writeString(getCompleted_at_age());
        dest.writeLong(getCompleted_at());
        dest.writeLong(getCreated_at());
        dest.writeLong(getUpdated_at());
        dest.writeInt(getItemState());
        dest.writeInt(getPublishState());
        dest.writeLong(getRow_index());
        dest.writeString(itemdetail);
    }



    /**
     * content is copied as is, and made_at_age comes from created_at formatted as "yyyy-MM-dd".
     * With completed_at 0 the completed age is never set and keeps whatever default WishObject
     * has.
     */
    public WishObject getWishObject(){
        WishObject object = new WishObject();
        object.setContent(this.content);
        object.setMade_at_age(DateUtils.dateToString(this.created_at, "yyyy-MM-dd"));
        if (this.getCompleted_at() > 0){
            object.setCompleted_at_age(DateUtils.dateToString(this.getCompleted_at(),"yyyy-MM-dd"));
        }
        return  object;
    }



    public long getId() {
        return id;
    }

    public long getServer_id() {
        return server_id;
    }

    public void setServer_id(long server_id) {
        this.server_id = server_id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at_age() {
        return created_at_age;
    }

    public void setCreated_at_age(String created_at_age) {
        this.created_at_age = created_at_age;
    }

    public String getCompleted_at_age() {
        return completed_at_age;
    }

    public void setCompleted_at_age(String completed_at_age) {
        this.completed_at_age = completed_at_age;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public int getItemState() {
        return itemState;
    }

    public void setItemState(int itemState) {
        this.itemState = itemState;
    }

    public long getRow_index() {
        return row_index;
    }

    public void setRow_index(long row_index) {
        this.row_index = row_index;
    }

    public int getPublishState() {
        return publishState;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    /**
     * The timestamp behind the completed date in getWishObject, distinct from the stored
     * completed_at_age string.
     */
    public long getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(long completed_at) {
        this.completed_at = completed_at;
    }
}
