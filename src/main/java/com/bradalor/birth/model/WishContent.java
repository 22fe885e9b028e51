/*
 * Stores one wish content row in the xUtils database table "WishContent", with each field mapped
 * to a named column and id as the key column. The same eight values can pass through an Android
 * parcel. writeToParcel writes them in a fixed order, and CREATOR reads them back in that order.
 * id has no setter, so CREATOR assigns the public field directly.
 */
package com.bradalor.birth.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="WishContent")
public class WishContent implements Parcelable{

    /**
     * The table's key column. It is public with no setter, which is why CREATOR writes it
     * directly.
     */
    @Column(isId = true,name="id")
    public long id;

    /**
     * Kept separately from the local key id, so a row has both a local and a server identifier.
     */
    @Column(name="server_id")
    private long server_id;
    @Column(name="name")
    private String name;
    @Column(name="created_at")
    private long created_at;
    @Column(name="updated_at")
    private long updated_at;
    @Column(name="itemdetail")
    private String itemdetail;
    @Column(name="wishCount")
    private long wishCount;
    @Column(name="row_index")
    private long row_index;

    /**
     * Reads the values in the exact order writeToParcel writes them: id, server_id, name,
     * created_at, updated_at, itemdetail, wishCount, row_index. Mismatched order would silently
     * shift values between fields of the same type.
     */
    public static final Parcelable.Creator<WishContent> CREATOR = new Parcelable.Creator<WishContent>() {

        @Override
        public WishContent createFromParcel(Parcel source) {
            WishContent message = new WishContent();
            message.id = source.readLong();
            message.setServer_id(source.readLong());
            message.setName(source.readString());
            message.setCreated_at(source.readLong());
            message.setUpdated_at(source.readLong());
            message.setItemdetail(source.readString());
            message.setWishCount(source.readLong());
            message.setRow_index(source.readLong());
            return message;
        }

        @Override
        public WishContent[] newArray(int size) {
            return new WishContent[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six longs and two strings. writeString also accepts a null name or itemdetail.
        dest.writeLong(id);
        dest.writeLong(getServer_id());
        dest.writeString(getName());
        dest.writeLong(getCreated_at());
        dest.writeLong(getUpdated_at());
        dest.writeString(getItemdetail());
        dest.writeLong(getWishCount());
        dest.writeLong(getRow_index());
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getWishCount() {
        return wishCount;
    }

    public void setWishCount(long wishCount) {
        this.wishCount = wishCount;
    }

    public String getItemdetail() {
        return itemdetail;
    }

    public void setItemdetail(String itemdetail) {
        this.itemdetail = itemdetail;
    }

    public long getRow_index() {
        return row_index;
    }

    /**
     * row_index is stored as its own column and survives a parcel round trip unchanged.
     */
    public void setRow_index(long row_index) {
        this.row_index = row_index;
    }
}
