/*
 * Marker interface for the sizes listed in AIMAdConfig.advertSizes; it declares no members.
 */
package com.renvolia.framework.base.advert

interface AdvertSize
