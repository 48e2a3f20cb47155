// Stand-in for the Didomi consent SDK (its service and notice screens can't be had here): DidomiCallable.
package io.didomi.sdk.functionalinterfaces;

public interface DidomiCallable {
    void call() throws Exception;
}
