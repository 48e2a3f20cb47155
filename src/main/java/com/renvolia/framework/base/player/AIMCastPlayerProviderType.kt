package com.renvolia.framework.base.player

/**
 * A player provider that plays on a cast route.
 */
interface AIMCastPlayerProviderType<BearerType : AIMBearerType> : AIMPlayerProviderType<BearerType>
