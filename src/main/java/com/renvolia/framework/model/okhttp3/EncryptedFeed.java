package com.renvolia.framework.model.okhttp3;

import com.renvolia.framework.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A feed whose document is encrypted. A and B are the key material the document was encrypted
 * with; this build holds none (they stay null), so decrypt() gives nothing back and the document is
 * never decoded: observers get an IOException and the caller's fallback runs.
 */
public abstract class EncryptedFeed extends Feed {

    protected byte[] A;
    protected byte[] B;

    /**
     * Reads the decoded document.
     */
    public abstract void parseDecryptedData(InputStream inputStream);

    @Override
    public void parseData(InputStream inputStream) {
        byte[] decrypted = null;
        try {
            decrypted = decrypt(streamToByteArray(inputStream), A, B);
        } catch (IOException e) {
            Log.w("Encrypted feed not readable: " + e);
        }
        if (decrypted == null) {
            setChanged();
            notifyObservers(new IOException("Encrypted feed not decoded: no key"));
            return;
        }
        parseDecryptedData(new ByteArrayInputStream(decrypted));
    }

    /**
     * Without key material nothing can be decoded: null.
     */
    protected byte[] decrypt(byte[] data, byte[] A, byte[] B) {
        if (data == null || A == null || B == null) {
            return null;
        }
        Log.w("Encrypted feed: no decoder in this build");
        return null;
    }

    protected byte[] streamToByteArray(InputStream inputStream) throws IOException {
        return streamToBytes(inputStream);
    }
}
