package uk.co.eldavan.base.utils;

import com.renvolia.framework.player.AudioServiceListener;
import com.renvolia.framework.player.StreamingApplication;

/**
 * An on-demand player listener whose callbacks do nothing, so a listener overrides only what it
 * uses; it supplies the context.
 */
public abstract class SimpleODListener implements AudioServiceListener {

    @Override
    public void setState(StreamingApplication.PlayerState state) {
    }

    @Override
    public void setError(String errorMessage) {
    }

    @Override
    public void setBufferPercent(int bufferPercent) {
    }

    @Override
    public void setProgressPercent(int progressPercent) {
    }
}
