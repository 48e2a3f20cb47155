// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): InteractionConfig, the bot and its voice-detection thresholds.
package com.amazonaws.mobileconnectors.lex.interactionkit.config;

import com.amazonaws.mobileconnectors.lex.interactionkit.utils.AudioEncoding;

public class InteractionConfig {
    private final String botName;
    private final String botAlias;

    public InteractionConfig(String botName, String botAlias) {
        this.botName = botName;
        this.botAlias = botAlias;
    }

    public String getBotName() {
        return botName;
    }

    public String getBotAlias() {
        return botAlias;
    }

    public String getAudioEncoding() {
        return AudioEncoding.LPCM;
    }

    public double getLrtThreshold() {
        return 50;
    }

    public int getStartPointingThreshold() {
        return 4;
    }

    public int getEndPointingThreshold() {
        return 50;
    }
}
