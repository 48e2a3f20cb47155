// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): DnnVADConfig, the voice-detection thresholds.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.vad.config;

public class DnnVADConfig {
    private final double lrtThreshold;
    private final int startPointingThreshold;
    private final int endPointingThreshold;

    public DnnVADConfig(double lrtThreshold, int startPointingThreshold, int endPointingThreshold) {
        this.lrtThreshold = lrtThreshold;
        this.startPointingThreshold = startPointingThreshold;
        this.endPointingThreshold = endPointingThreshold;
    }
}
