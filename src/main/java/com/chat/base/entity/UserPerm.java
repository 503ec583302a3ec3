/*
 * Describes one role's permission settings: a role name and greeting, then boxed Integer switches
 * and limits. Every field is public and may be null. toString prints all of them in declaration
 * order.
 */
package com.chat.base.entity;

public class UserPerm {
    /**
     * These two are the only String fields; every other field is an Integer.
     */
    public String role_name;
    public String role_greet;
    /**
     * Boxed Integers let a missing value stay null, so handle null before unboxing or comparing
     * any of these fields with a number.
     */
    public Integer role_enabled_status;
    /**
     * One switch per client platform: pc, web, android and ios.
     */
    public Integer enable_pc;
    public Integer enable_web;
    public Integer enable_android;
    public Integer enable_ios;
    public Integer unregister_need_audit;
    public Integer create_group_perm;
    public Integer allow_add_friend;
    public Integer friend_add_verify;
    public Integer blacklist_defriend_verify;
    public Integer del_msg;
    public Integer remote_destory_msg;
    public Integer group_batch_msg;
    public Integer send_picture_video;
    public Integer send_file;
    /**
     * Same field names as the size limits in PermissionsInfo.
     */
    public Integer picture_video_size;
    public Integer file_size;
    public Integer display_msg_read_status;
    public Integer file_assistant;
    /**
     * Kept as a separate field from create_group_perm, and both are printed.
     */
    public Integer allow_create_group_perm;
    // 是否可查看群成员信息
    public Integer allow_view_member_info;
    // 是否可查看群成群成员总数
    public Integer allow_view_group_members_count;
    // 是否可查看群成群成员在线数
    public Integer allow_view_group_members_online_count;
    //允许管理后台登录
    public Integer enable_login_admin;
    //可查看好友IP
    public Integer allow_look_friend_ip;
    //是否允许群成员添加好友
    public Integer group_allow_add_friend;
    //允许使用音视频通话
    public Integer enable_audio_video_call;
    //消息编辑
    public Integer enable_edit_text;
    //允许发送红包
    public Integer enable_send_redpacket;
    public Integer remote_destroy_msg_self_only;
    //撤回
    public Integer revoke_msg;
    //显示群消息已读未读人数
    public Integer display_msg_read_num;


    /**
     * String fields print quoted and Integer fields print as numbers or null. For example, a
     * role_name of Admin and a null file_size give UserPerm{role_name='Admin', ...,
     * file_size=null, ...}.
     */
    @Override
    public String toString() {
        return "UserPerm{" +
                "role_name='" + role_name + '\'' +
                ", role_greet='" + role_greet + '\'' +
                ", role_enabled_status=" + role_enabled_status +
                ", enable_pc=" + enable_pc +
                ", enable_web=" + enable_web +
                ", enable_android=" + enable_android +
                ", enable_ios=" + enable_ios +
                ", unregister_need_audit=" + unregister_need_audit +
                ", create_group_perm=" + create_group_perm +
                ", allow_add_friend=" + allow_add_friend +
                ", friend_add_verify=" + friend_add_verify +
                ", blacklist_defriend_verify=" + blacklist_defriend_verify +
                ", del_msg=" + del_msg +
                ", remote_destory_msg=" + remote_destory_msg +
                ", group_batch_msg=" + group_batch_msg +
                ", send_picture_video=" + send_picture_video +
                ", send_file=" + send_file +
                ", picture_video_size=" + picture_video_size +
                ", file_size=" + file_size +
                ", display_msg_read_status=" + display_msg_read_status +
                ", file_assistant=" + file_assistant +
                ", allow_create_group_perm=" + allow_create_group_perm +
                ", allow_view_member_info=" + allow_view_member_info +
                ", allow_view_group_members_count=" + allow_view_group_members_count +
                ", allow_view_group_members_online_count=" + allow_view_group_members_online_count +
                ", enable_login_admin=" + enable_login_admin +
                ", allow_look_friend_ip=" + allow_look_friend_ip +
                ", group_allow_add_friend=" + group_allow_add_friend +
                ", enable_audio_video_call=" + enable_audio_video_call +
                ", enable_edit_text=" + enable_edit_text +
                ", enable_send_redpacket=" + enable_send_redpacket +
                ", remote_destroy_msg_self_only=" + remote_destroy_msg_self_only +
                ", revoke_msg=" + revoke_msg +
                ", display_msg_read_num=" + display_msg_read_num +
                '}';
    }
}
