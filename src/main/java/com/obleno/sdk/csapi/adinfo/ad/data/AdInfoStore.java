/*
 * Empty final type with no state or behaviour; it only names a type.
 */
package com.obleno.sdk.csapi.adinfo.ad.data;

public final class AdInfoStore {
}
