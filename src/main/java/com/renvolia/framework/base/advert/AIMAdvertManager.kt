/*
 * Binder-based advert manager base whose subclasses fix and expose a mutable config type.
 */
package com.renvolia.framework.base.advert

import android.os.Binder

abstract class AIMAdvertManager<AMConfig: AIMAdvertManagerConfig>: Binder(), AIMAdvertManagerType {
    abstract var config: AMConfig
}
