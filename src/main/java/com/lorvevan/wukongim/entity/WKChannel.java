/*
 * A plain holder whose public fields ChannelDBManager fills from the channel table and
 * ChannelManager writes back. As a Parcelable it can travel in intents and bundles. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so a new field must go
 * at the same place in both.
 */
package com.lorvevan.wukongim.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * A person (type 1) or a group (type 2) as the SDK stores it.
 */
public class WKChannel implements Parcelable {
    public String channelID;
    /**
     * WKChannelType.PERSONAL (1) or GROUP (2).
     */
    public byte channelType;
    public String channelName;
    public String channelRemark;
    /**
     * Starts as ""; ChannelDBManager also turns a stored null into "".
     */
    public String category = "";
    public String avatarCacheKey;
    public int robot;
    public int online;
    /**
     * Seconds.
     */
    public long lastOffline;
    public int follow;
    /**
     * Starts at 1, as the table's column default does.
     */
    public int status = 1;
    /**
     * Extra values kept only on this device as JSON; null when the column is unset.
     */
    public Map<String, Object> localExtra;

    public WKChannel(String channelID, byte channelType) {
        this.channelID = channelID;
        this.channelType = channelType;
    }

    @SuppressWarnings("unchecked")
    protected WKChannel(Parcel in) {
        channelID = in.readString();
        channelType = in.readByte();
        channelName = in.readString();
        channelRemark = in.readString();
        category = in.readString();
        avatarCacheKey = in.readString();
        robot = in.readInt();
        online = in.readInt();
        lastOffline = in.readLong();
        follow = in.readInt();
        status = in.readInt();
        // Pairs with writeMap below; a null map written comes back as null.
        localExtra = in.readHashMap(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelID);
        dest.writeByte(channelType);
        dest.writeString(channelName);
        dest.writeString(channelRemark);
        dest.writeString(category);
        dest.writeString(avatarCacheKey);
        dest.writeInt(robot);
        dest.writeInt(online);
        dest.writeLong(lastOffline);
        dest.writeInt(follow);
        dest.writeInt(status);
        dest.writeMap(localExtra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WKChannel> CREATOR = new Creator<WKChannel>() {
        @Override
        public WKChannel createFromParcel(Parcel in) {
            return new WKChannel(in);
        }

        @Override
        public WKChannel[] newArray(int size) {
            return new WKChannel[size];
        }
    };
}
