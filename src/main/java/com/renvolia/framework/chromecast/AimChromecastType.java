package com.renvolia.framework.chromecast;

/** Marks a cast player: its AudioEvents have it as their source. */
public interface AimChromecastType {
}
