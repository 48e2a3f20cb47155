/*
 * Marker interface for the kind held in AIMAdConfig.advertType; it declares no members.
 */
package com.renvolia.framework.base.advert

interface AdvertType
