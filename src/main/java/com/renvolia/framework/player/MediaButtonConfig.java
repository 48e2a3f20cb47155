package com.renvolia.framework.player;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a player notification shows, in order: a label (read out by TalkBack), an action
 * relative to the app's package (".action.PLAY", ...) and an icon.
 */
public class MediaButtonConfig {

    public static class MediaButton {
        public final String label;
        public final String action;
        public final int drawableResId;

        MediaButton(String label, String action, int drawableResId) {
            this.label = label;
            this.action = action;
            this.drawableResId = drawableResId;
        }
    }

    private final List<MediaButton> buttons = new ArrayList<>();

    public MediaButtonConfig() {
    }

    public void addButton(String label, String action, int drawableResId) {
        buttons.add(new MediaButton(label, action, drawableResId));
    }

    public List<MediaButton> getButtons() {
        return buttons;
    }
}
