package wkfile.entity;

import com.lorvevan.wukongim.entity.WKMsg;

/**
 * A row of a chat's file list: the file message, its sender and its day.
 */
public class FileEntity {
    public String uid;
    public String avatarCacheKey;
    public String name;
    public String month;
    public String date;
    public String fileName;
    public String fileSize;
    public String fileType;
    public long orderSeq;
    public WKMsg msg;
}
