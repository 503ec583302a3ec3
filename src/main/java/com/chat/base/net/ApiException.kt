package com.chat.base.net

import java.io.IOException

/**
 * A non-2xx reply of the chat API: its status code and the body or a short message.
 */
class ApiException(val code: Int, override val message: String) : IOException(message)
