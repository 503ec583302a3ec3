/*
 * Maps permission codes 1 through 9 to enum entries, each paired with a string resource id for its
 * description text.
 */
package com.chat.base.enums

import com.chat.base.R

enum class PermissionCode(val code: Int, val descResId: Int) {
    PERMISSION_1(1, R.string.permission_desc_1),
    PERMISSION_2(2, R.string.permission_desc_2),
    PERMISSION_3(3, R.string.permission_desc_3),
    PERMISSION_4(4, R.string.permission_desc_4),
    PERMISSION_5(5, R.string.permission_desc_5),
    PERMISSION_6(6, R.string.permission_desc_6),
    PERMISSION_7(7, R.string.permission_desc_7),
    PERMISSION_8(8, R.string.permission_desc_8),
    PERMISSION_9(9, R.string.permission_desc_9);

    companion object {
        fun fromCode(code: Int): PermissionCode? {
            // Linear search over the entries; returns null for any unmatched code, such as 0 or
            // 10.
            return entries.firstOrNull { it.code == code }
        }
    }
}
