package com.chat.base.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 群详情
 */
data class GroupDetail(
        val group_no: String,
        val group_type: Int,//1 普通群，2 SaaS 群
        val category: String,
        val name: String,
        var avatar: String,
        val remark: String,
        val notice: String,
        val mute: Int,
        val top: Int,
        val show_nick: Int,
        val save: Int,
        val forbidden: Int,//群禁言 0=正常 1=全员禁言
        val invite: Int, // 禁止拉人 0=正常 1=禁止拉人
        val chat_pwd_on: Int,
        val screenshot: Int,
        val revoke_remind: Int,
        val join_group_remind: Int,
        val forbidden_add_friend: Int, // 群内加好友控制 0=不开启 1=开启
        val status: Int,
        val hide_group_hint: Int,
        val group_privacy: Int,
        val group_member_count: Int,
        val receipt: Int,
        val flame: Int,//阅后即焚 0 关闭 1 开启
        val flame_second: Int,//阅后即焚秒数
        val allow_view_history_msg: Int,//允许新人查看历史消息
        val member_count: Int,//总人数
        val online_count: Int,//在线人数
        val quit: Int,//0 等于未退出群聊  1 等于已退出群聊
        val role: Int,//0=普通成员 1=管理员 2=超级管理员
        val forbidden_expir_time: Int,  //禁言到期时间 10分钟以内的时候 后台给秒数，10分钟以上后台给时间戳，不受禁言影响或已到期则传0
        val allow_member_pinned_message: Int,// 是否允许群成员将消息设为置顶:0.禁止 1.允许
        val created_at: String, //创建时间 y-m-d
        val updated_at: String,
        val version: Int, // 版本号，每次更新都会更改此值
        var check: Boolean = false,
        var isSetDelete: Boolean = false,
        override val itemType: Int = 2,
) : MultiItemEntity
