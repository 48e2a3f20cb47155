package com.renvolia.framework.base.player

import java.util.HashMap

import org.json.JSONObject

/**
 * - Base element for service
 */
interface AIMServiceType {

    /**
     * - Unique id of service
     */
    fun getId(): String

    /**
     * - Title of the service
     */
    fun getTitle(): String

    /**
     * - Description of the service
     */
    fun getDescription(): String

    /**
     * - URL for the service element
     */
    fun getImageUrl(): String

    /**
     * - Specific backup image
     */
    fun getImageErrorUrl(): String

    /**
     * - Backup image resource
     */
    fun getImageErrorRes(): Int?

    /**
     * - Total length
     */
    fun getDuration(): Long?

    /**
     * - Map of all possible service sources
     */
    fun getSources(): HashMap<SourceType, List<AIMSourceType>>

    /**
     * - Get the attached media player type
     */
    fun getPlayer(): AIMPlayerType

    /**
     * - Json object containing additional metadata
     */
    fun getAdditionalMetaData(): JSONObject?

    /**
     * - Set additional metadata
     */
    fun setAdditionalMetaData(metaData: JSONObject?)

    /**
     * - Get the correct source for this service
     */
    fun getSourceForService(): AIMSourceType?

    /**
     * - Play this service type
     */
    fun play(notificationDetail: AIMPlayerNotificationDetail? = null) {
        // Plays through the player attached to this service.
        play(getPlayer(), notificationDetail)
    }

    /**
     * - Play this service type
     */
    fun play(player: AIMPlayerType, notificationDetail: AIMPlayerNotificationDetail? = null) {
        // Does nothing when getSourceForService() returns null. The source starts playback on the
        // given player.
        getSourceForService()?.play(this, player, notificationDetail)
    }

    /**
     * - Returns the first source that is not yet failed
     */
    fun getNextAvailableSource(sources: List<AIMSourceType>): AIMSourceType? {
        // List order sets priority, so earlier sources win.
        for (source in sources) {
            if (!source.hasFailed()) {
                return source
            }
        }
        // Returns null for an empty list, or when every source has failed.
        return null
    }
}
