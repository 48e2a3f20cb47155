// Stand-in for AWS Lex runtime's client (the Lex service can't be had here). It reads the request's
// audio to its end; with no recogniser to hand it to, it hears no words: silent audio gives an empty
// transcript, and audio holding sound fails as the unreachable service would.
package com.amazonaws.services.lexrts;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.lexrts.model.PostContentRequest;
import com.amazonaws.services.lexrts.model.PostContentResult;

import java.io.IOException;
import java.io.InputStream;

public class AmazonLexRuntimeClient implements AmazonLexRuntime {
    public AmazonLexRuntimeClient(AWSCredentialsProvider credentialsProvider, ClientConfiguration configuration) {
    }

    @Override
    public PostContentResult postContent(PostContentRequest request) {
        InputStream in = request.getInputStream();
        boolean sound = false;
        try {
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    for (int i = 0; i < n && !sound; i++) {
                        sound = buffer[i] != 0;
                    }
                }
            }
        } catch (IOException e) {
            throw new AmazonClientException("Can't read the audio", e);
        }
        if (sound) {
            throw new AmazonClientException("Amazon Lex can't be reached");
        }
        return new PostContentResult("");
    }
}
