/*
 * Base auth provider exposing a read-only typed config, changed via setConfig with its Boolean
 * result delivered through a callback.
 */
package com.renvolia.framework.base.authentication.provider

import com.renvolia.framework.base.authentication.AIMAuthAsyncTaskCallback

abstract class AIMAuthProvider<APConfig : AIMAuthProviderConfig> : AIMAuthProviderType {

    abstract val config: APConfig

    abstract fun setConfig(config: APConfig,
                           callback: AIMAuthAsyncTaskCallback<Boolean>?)
}
