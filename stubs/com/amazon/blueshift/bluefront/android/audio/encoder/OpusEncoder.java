// Stand-in for the Opus encoder bundled with AWS Lex (not served here). No Opus codec can be had,
// so it names its media type and is never chosen by the default (LPCM) interaction config.
package com.amazon.blueshift.bluefront.android.audio.encoder;

import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;

public class OpusEncoder implements AudioEncoder {
    @Override
    public String getMediaType() {
        return "audio/x-cbr-opus-with-preamble; preamble-size=0; bit-rate=256000; frame-size-milliseconds=4";
    }

    @Override
    public byte[] encode(byte[] pcm) {
        throw new UnsupportedOperationException("No Opus codec here");
    }
}
