// Stand-in for AWS Lex runtime's PostContentResult.
package com.amazonaws.services.lexrts.model;

public class PostContentResult {
    private final String inputTranscript;

    public PostContentResult(String inputTranscript) {
        this.inputTranscript = inputTranscript;
    }

    public String getInputTranscript() {
        return inputTranscript;
    }
}
