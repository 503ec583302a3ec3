/*
 * An empty type with no fields or members of its own.
 */
package com.chat.base.entity

class AuthInfo
