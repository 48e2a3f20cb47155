package com.renvolia.framework.base.advert

/**
 * The advert view a provider hands back from getAdvertViewFor; each provider implements it on its
 * own view type.
 */
interface AIMProviderAdView
