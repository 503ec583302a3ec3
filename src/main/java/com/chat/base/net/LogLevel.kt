package com.chat.base.net

/** Log levels for HTTP logging. */
enum class LogLevel {

    /** No logs.  */
    NONE,
    /**
     * Logs request and response lines.
     */
    BASIC,
    /**
     * Logs request and response lines and their respective headers.
     */
    HEADERS,

    /**
     * Logs request and response lines and their respective headers and bodies (if present).
     */
    BODY,

}
