// Stand-in for AWS Lex runtime's client interface (aws-android-sdk-lex is not served here).
package com.amazonaws.services.lexrts;

import com.amazonaws.services.lexrts.model.PostContentRequest;
import com.amazonaws.services.lexrts.model.PostContentResult;

public interface AmazonLexRuntime {
    PostContentResult postContent(PostContentRequest request);
}
