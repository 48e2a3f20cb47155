// Stand-in for AWS Lex interaction kit (aws-android-sdk-lex is not served here; no microphone or Lex service can be had): builds the PostContent request.
package com.amazonaws.mobileconnectors.lex.interactionkit.utils;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.lex.interactionkit.config.InteractionConfig;
import com.amazonaws.services.lexrts.model.PostContentRequest;

import java.io.InputStream;
import java.util.Map;

public class CreateLexServiceRequest {
    public static PostContentRequest generatePostContentRequest(Map<String, String> sessionAttributes,
                                                                InteractionConfig config,
                                                                AWSCredentialsProvider credentialsProvider,
                                                                ResponseType responseType,
                                                                InputStream audioStream, String mimeType) {
        PostContentRequest request = new PostContentRequest();
        request.setBotName(config.getBotName());
        request.setBotAlias(config.getBotAlias());
        request.setAccept(responseType.toString());
        request.setContentType(mimeType);
        request.setInputStream(audioStream);
        return request;
    }
}
