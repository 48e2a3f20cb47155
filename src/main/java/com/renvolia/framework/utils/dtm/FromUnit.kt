/*
 * Pairs an amount of time with its TimeUnit so that the extension functions can convert it.
 */
package com.renvolia.framework.utils.dtm

import java.util.concurrent.TimeUnit

data class FromUnit(val duration: Long, val unit: TimeUnit)
