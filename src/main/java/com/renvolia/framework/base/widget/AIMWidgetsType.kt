package com.renvolia.framework.base.widget

/**
 * A home-screen widgets manager.
 */
interface AIMWidgetsType
