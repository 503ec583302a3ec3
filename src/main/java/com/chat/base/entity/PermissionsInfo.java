/*
 * Holds nullable Integer limits for file and picture/video sizes, plus permissions.
 */
package com.chat.base.entity;

public class PermissionsInfo {
    /**
     * 大小限制
     */
    public Integer file_size;

    public Integer permissions;

    /**
     * 大小限制
     */
    public Integer picture_video_size;
}
