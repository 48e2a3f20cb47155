package com.renvolia.framework.base.androidauto

/**
 * The media browser service that Android Auto binds to; handed to the Android Auto manager.
 */
interface AIMAndroidAutoServiceType
