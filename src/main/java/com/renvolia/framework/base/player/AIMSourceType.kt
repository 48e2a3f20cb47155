package com.renvolia.framework.base.player

/**
 * - A group that generates the correct [AIMBearerType] item for a [AIMPlayerProviderType]
 */
interface AIMSourceType {
    fun setCanPause(canPause: Boolean)
    fun canPause(): Boolean
    fun setCanSeek(canSeek: Boolean)
    fun canSeek(): Boolean
    fun getSourceType(): SourceType
    /**
     * Failed sources are skipped by AIMServiceType.getNextAvailableSource.
     */
    fun hasFailed(): Boolean
    fun setFailed(failed: Boolean)
    fun getId(): String
    fun play(service: AIMServiceType, player: AIMPlayerType, notificationDetail: AIMPlayerNotificationDetail? = null)
}
