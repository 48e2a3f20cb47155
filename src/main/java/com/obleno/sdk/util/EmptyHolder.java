/*
 * Declares a final class whose body is empty and has no members.
 */
package com.obleno.sdk.util;

public final class EmptyHolder {
}
