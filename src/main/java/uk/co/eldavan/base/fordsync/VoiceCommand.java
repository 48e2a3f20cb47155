package uk.co.eldavan.base.fordsync;

import uk.co.eldavan.base.R;

/**
 * The voice commands SdlService registers with the head unit. Their ids stay below 100, so that
 * onOnCommand never mistakes them for the menu entries, whose ids are the list id times 100 plus
 * the position.
 */
public enum VoiceCommand {
    SCAN_ID(10, R.string.voice_command_scan, VoiceCommandType.SCAN),
    REMOVE_FROM_FAVOURITES_ID(11, R.string.voice_command_remove_from_favourites, VoiceCommandType.REMOVE_FROM_FAVOURITES),
    ADD_TO_FAVOURITES_ID(12, R.string.voice_command_add_to_favourites, VoiceCommandType.ADD_TO_FAVOURITES),
    RECENT_ID(13, R.string.voice_command_recent, VoiceCommandType.RECENT),
    FAVOURITES_ID(14, R.string.voice_command_favourites, VoiceCommandType.FAVOURITES),
    RECOMMENDED_ID(15, R.string.voice_command_recommended, VoiceCommandType.RECOMMENDED),
    NEXT_ID(16, R.string.voice_command_next, VoiceCommandType.NEXT),
    PREVIOUS_ID(17, R.string.voice_command_previous, VoiceCommandType.PREVIOUS),
    MORE_ID(18, R.string.voice_command_more, VoiceCommandType.MORE),
    STOP_ID(19, R.string.voice_command_stop, VoiceCommandType.STOP),
    PLAY_ID(20, R.string.voice_command_play, VoiceCommandType.PLAY);

    public enum VoiceCommandType {
        SCAN, REMOVE_FROM_FAVOURITES, ADD_TO_FAVOURITES, RECENT, FAVOURITES, RECOMMENDED, NEXT, PREVIOUS, MORE, STOP, PLAY
    }

    private final int voiceCommandValue;
    private final int voiceCommandTextResId;
    private final VoiceCommandType voiceCommandType;

    VoiceCommand(int voiceCommandValue, int voiceCommandTextResId, VoiceCommandType voiceCommandType) {
        this.voiceCommandValue = voiceCommandValue;
        this.voiceCommandTextResId = voiceCommandTextResId;
        this.voiceCommandType = voiceCommandType;
    }

    public int getVoiceCommandValue() {
        return voiceCommandValue;
    }

    public int getVoiceCommandTextResId() {
        return voiceCommandTextResId;
    }

    public VoiceCommandType getVoiceCommandType() {
        return voiceCommandType;
    }

    /**
     * The command with this id, or null for an id that is no voice command (a menu entry's).
     */
    public static VoiceCommand getVoiceCommandFromValue(Integer value) {
        if (value == null) {
            return null;
        }
        for (VoiceCommand command : values()) {
            if (command.voiceCommandValue == value) {
                return command;
            }
        }
        return null;
    }
}
