/*
 * Wraps a Long with a unit and converts it through TimeUnit, which truncates toward zero and caps
 * at the Long limits, e.g. 90L.fromMinutes().toHours() is 1.
 */
package com.renvolia.framework.utils.dtm

import java.util.concurrent.TimeUnit

fun Long.fromMillis() = FromUnit(this, TimeUnit.MILLISECONDS)
fun Long.fromSeconds() = FromUnit(this, TimeUnit.SECONDS)
fun Long.fromMinutes() = FromUnit(this, TimeUnit.MINUTES)
fun Long.fromHours() = FromUnit(this, TimeUnit.HOURS)
fun Long.fromDays() = FromUnit(this, TimeUnit.DAYS)

fun FromUnit.toMillis() = unit.toMillis(duration)
fun FromUnit.toSeconds() = unit.toSeconds(duration)
fun FromUnit.toMinutes() = unit.toMinutes(duration)
fun FromUnit.toHours() = unit.toHours(duration)
fun FromUnit.toDays() = unit.toDays(duration)
