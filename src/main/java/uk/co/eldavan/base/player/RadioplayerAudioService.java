/*
 * Extends the framework AudioService, adding only a constant action string used for closing.
 */
package uk.co.eldavan.base.player;

import com.renvolia.framework.player.AudioService;

public class RadioplayerAudioService extends AudioService {

    /**
     * Action values
     */
    public static final String ACTION_CLOSE = ".action.ACTION_CLOSE";
}
