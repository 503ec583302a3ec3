/*
 * Expands a permission bitmask into a map from permission name to 1 or 0, where bit i of the
 * integer corresponds to entry i of PERMISSION_BITS.
 */
package com.chat.base.utils;

import java.util.HashMap;
import java.util.Map;

public class PermissionUtils {

    /**
     * Array order defines the bit positions, so inserting or reordering names changes how every
     * mask is read.
     */
    private static final String[] PERMISSION_BITS = {
            "enable_pc",               // bit 0
            "enable_web",              // bit 1
            "enable_android",          // bit 2
            "enable_ios",              // bit 3
            "unregister_need_audit",   // bit 4
            "create_group_perm",       // bit 5
            "allow_add_friend",        // bit 6
            "friend_add_verify",       // bit 7
            "blacklist_defriend_verify",// bit 8
            "allow_look_friend_ip",    // bit 9
            "del_msg",                 // bit 10
            "remote_destory_msg",      // bit 11
            "group_batch_msg",         // bit 12
            "send_picture_video",      // bit 13
            "send_file",               // bit 14
            "display_msg_read_status", // bit 15
            "file_assistant",          // bit 16
            "allow_create_group_perm", // bit 17
            "allow_view_member_info",  // bit 18
            "allow_view_group_members_count", // bit 19
            "allow_view_group_members_online_count", // bit 20
            "group_allow_add_friend",  // bit 21
            "enable_audio_video_call", // bit 22
            "enable_edit_text",        // bit 23
            "enable_send_redpacket",   // bit 24
            "remote_destroy_msg_self_only", // bit 25
            "revoke_msg",              // bit 26
            "display_msg_read_num"     // bit 27
    };

    public static Map<String, Integer> permissionToMap(int permission) {
        Map<String, Integer> map = new HashMap<>();

        // Every name gets a key, so the map always holds all 28 entries and bits 28 to 31 are
        // ignored; e.g. permission 5 (binary 101) gives enable_pc 1, enable_web 0, enable_android
        // 1 and 0 for the rest.
        for (int i = 0; i < PERMISSION_BITS.length; i++) {
            int   bit    = 1 << i;
            boolean allow = (permission & bit) != 0;
            map.put(PERMISSION_BITS[i], allow ? 1 : 0);
        }


        return map;
    }
}
