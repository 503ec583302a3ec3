/*
 * Derives per-flavor group values by checking whether any listed FlavorName entry has the value
 * "haige"; each getter recomputes on every read and shares no state.
 */
package com.chat.base.utils

import com.chat.base.FlavorName

object FlavorHelper {
    // 当前渠道的主题颜色分组
    val themeColorGroup: Int
        get() {
            // Group 0 unless one of the five listed flavors has the value "haige"; for example, a
            // match on PANDA alone gives 1.
            var result = 0
            if (
                FlavorName.DYCL.value == "haige" ||
                FlavorName.JSD.value == "haige" ||
                FlavorName.XINYU.value == "haige" ||
                FlavorName.XUYUN.value == "haige" ||
                FlavorName.PANDA.value == "haige"
            ) {
                result = 1
            }
            return result
        }

    // 当前渠道的视图样式分组
    val viewGroup: Int
        get() {
            var result = 0
            // Same five-flavor check as themeColorGroup, so both groups always agree.
            if (
                FlavorName.DYCL.value == "haige" ||
                FlavorName.JSD.value == "haige" ||
                FlavorName.XINYU.value == "haige" ||
                FlavorName.XUYUN.value == "haige" ||
                FlavorName.PANDA.value == "haige"
            ) {
                result = 1
            }
            return result
        }

    // 当前渠道的货币显示分组
    val currency: Int
        get() {
            var result = 0
            // Only DYCL and JSD count here, so a match on XINYU alone leaves currency at 0.
            if (
                FlavorName.DYCL.value == "haige" ||
                FlavorName.JSD.value == "haige"
            ) {
                result = 1
            }
            return result
        }

    // 当前渠道是否需要 ground
    fun needGround(): Boolean {
        var result = false
        // Unlike the getters, HAIGE and HEXIN are checked, while DYCL, JSD and PANDA are not.
        if (FlavorName.HAIGE.value == "haige" ||
            FlavorName.HEXIN.value == "haige" ||
            FlavorName.XINYU.value == "haige" ||
            FlavorName.XUYUN.value == "haige"
        ) {
            result = true
        }
        return result
    }
}
