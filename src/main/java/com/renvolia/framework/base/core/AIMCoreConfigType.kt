package com.renvolia.framework.base.core

/**
 * The config handed to a core component's init.
 */
interface AIMCoreConfigType
