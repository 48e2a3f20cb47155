/*
 * Describes one advert request, with sizes and metadata defaulting to empty, passed to
 * getAdvertViewFor or getAudioAdvertFor.
 */
package com.renvolia.framework.base.advert

class AIMAdConfig(val advertProvider: AIMAdvertProviderType,
                  val advertType: AdvertType,
                  val advertSizes: List<AdvertSize> = emptyList(),
                  val metadata: HashMap<String, Any> = hashMapOf()) {
    /**
     * The printed text leaves out advertProvider and is labelled AIMAdViewConfig.
     */
    override fun toString(): String {
        return "AIMAdViewConfig(advertType=$advertType, advertSizes=$advertSizes, metadata=$metadata)"
    }
}
