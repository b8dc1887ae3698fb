/*
 * The severity passed with each message to an injector's logger callback.
 */
package com.fyber.fairbid.plugin.adtransparency.utils

enum class LogLevel {
    WARN,
}
