package com.renvolia.framework.base.player

/**
 * A playable bearer (IP stream, file or playlist item) that a player provider plays.
 */
interface AIMBearerType
