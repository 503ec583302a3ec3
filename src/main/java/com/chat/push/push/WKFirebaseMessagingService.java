/*
 * Declares an empty class with no members or behavior.
 */
package com.chat.push.push;

public class WKFirebaseMessagingService {
}
