package com.renvolia.framework.base.video

/**
 * The video view a view provider hands back; each provider implements it on its own view type.
 */
interface AIMProviderVideoView
