/*
 * Enumerates named variants, each holding a lowercase string that value returns unchanged.
 */
package com.chat.base

enum class FlavorName(val str: String) {
    HAIGE("haige"),
    DYCL("dycl"),
    HEXIN("hexin"),
    JSD("jsd"),
    XINYU("xinyu"),
    XUYUN("xuyun"),
    PANDA("panda");

    val value: String
        get() = str
}
