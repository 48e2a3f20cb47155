package com.renvolia.framework.base.video

/**
 * The Video Player View Provider listener interface
 */
interface AIMVideoPlayerViewProviderListener
