/*
 * Sorts GroupDetail entries into three lists: joined, managed and saved groups.
 */
package com.chat.base.entity

data class GroupData(val joined_groups: List<GroupDetail>, val managed_groups: List<GroupDetail>, val saved_groups: List<GroupDetail>)
