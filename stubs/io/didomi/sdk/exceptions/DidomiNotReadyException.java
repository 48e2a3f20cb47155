// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): thrown when the SDK is used before it is ready.
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi SDK is not ready");
    }
}
