package com.renvolia.framework.base.core

import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback

/**
 * The AIMCore is the entry point of AIMFramework, it handles initialisation with the config supplied by the app which the framework is running in.
 */
interface AIMCoreType<in Config : AIMCoreConfigType> {
    /**
     * A null callback is allowed, so startup can run without reporting its status.
     */
    fun init(coreConfig: Config, startupCallback: AIMFrameworkStartupCallback?)

    /**
     * Reports whether init has already completed for this core.
     */
    val isInitialised: Boolean

    val appConfig: AIMAppConfigType?
}
