/*
 * An empty type: it holds no fields and has no members.
 */
package com.chat.base.entity

class AppInfo
