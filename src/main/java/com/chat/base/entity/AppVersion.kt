/*
 * A release record: version, os, is_force, update notes and download_url.
 */
package com.chat.base.entity

data class AppVersion(
    val app_version: String,
    val os: String,
    val is_force: Int,
    val update_desc: String,
    val download_url: String
)
