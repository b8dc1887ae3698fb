/*
 * Ad networks that an injector can declare as its target.
 */
package com.fyber.fairbid.plugin

enum class MediationNetwork {
    MINTEGRAL,
}
