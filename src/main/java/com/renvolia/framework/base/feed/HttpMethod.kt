package com.renvolia.framework.base.feed

/**
 * The HTTP method a feed provider requests its feed with.
 */
enum class HttpMethod {
    GET,
    POST
}
