/*
 * Mutable snapshot of an ad's playback state that a TrackingEvent can carry; toString prints only
 * some of the fields.
 */
package com.obleno.sdk.csapi.tracking;

public final class AdStateInfo {
    public String state = "";
    public int percentageShown = 0;
    int displayTime = 0;
    public int volume;
    private int duration = 0;
    long deltaTime;
    public int screenWidth;
    public int screenHeight;
    private boolean active = true;

    public AdStateInfo() {
        this.state = "";
        this.percentageShown = 0;
    }

    /**
     * Skips the explicit resets, but the field initialisers still set state to "" and
     * percentageShown to 0, so both constructors start with the same values.
     */
    public AdStateInfo(byte ignored) {}

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AdStateInfo::[");
        // append returns the same builder, so everything appended through fields goes into
        // builder. A fresh instance prints "AdStateInfo::[duration=0 percentageShown=0
        // displayTime=0 deltaTime=0 volume=0 percentageShown=0 ]", without state, screen size or
        // active.
        StringBuilder fields = builder.append("duration=");
        fields.append(this.duration).append(" ");
        fields.append("percentageShown=").append(this.percentageShown).append(" ");
        fields.append("displayTime=").append(this.displayTime).append(" ");
        fields.append("deltaTime=").append(this.deltaTime).append(" ");
        fields.append("volume=").append(this.volume).append(" ");
        fields.append("percentageShown=").append(this.percentageShown).append(" ");
        builder.append("]");
        String s = builder.toString();

        return s;
    }
}
