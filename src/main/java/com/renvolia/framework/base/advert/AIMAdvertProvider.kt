/*
 * Binder-based advert provider base whose subclasses fix and expose a mutable config type.
 */
package com.renvolia.framework.base.advert

import android.os.Binder

abstract class AIMAdvertProvider<APConfig: AIMAdvertProviderConfig>: Binder(), AIMAdvertProviderType {
    abstract var config: APConfig
}
