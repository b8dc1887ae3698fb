package com.fyber.fairbid.plugin.adtransparency.utils

/**
 * Kotlin templates take `$` for themselves, so injected code writes javassist's `$1` as `@1`.
 */
fun String.toJavassist(): String = replace('@', '$')
