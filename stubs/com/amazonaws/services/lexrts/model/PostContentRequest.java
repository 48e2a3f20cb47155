// Stand-in for AWS Lex runtime's PostContentRequest (aws-android-sdk-lex is not served here).
package com.amazonaws.services.lexrts.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.InputStream;

public class PostContentRequest extends AmazonWebServiceRequest {
    private String botName;
    private String botAlias;
    private String contentType;
    private String accept;
    private InputStream inputStream;

    public String getBotName() {
        return botName;
    }

    public void setBotName(String botName) {
        this.botName = botName;
    }

    public String getBotAlias() {
        return botAlias;
    }

    public void setBotAlias(String botAlias) {
        this.botAlias = botAlias;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
