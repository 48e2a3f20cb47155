/*
 * A base cast provider for one bearer type. It holds a nullable provider config and reports the
 * selected MediaRouter route, or null when no route is selected.
 */
package com.renvolia.framework.base.player

import androidx.mediarouter.media.MediaRouter

abstract class AIMPlayerCastProvider<PConfig : AIMPlayerProviderConfig, BearerType : AIMBearerType> : AIMCastPlayerProviderType<BearerType> {

    abstract var config : PConfig?
    abstract fun getSelectedRoute(): MediaRouter.RouteInfo?
}
