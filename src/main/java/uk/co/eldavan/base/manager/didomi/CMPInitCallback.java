/*
 * Callback fired once when Didomi consent setup finishes, whether it succeeded or failed.
 */
package uk.co.eldavan.base.manager.didomi;

public interface CMPInitCallback {
    void onComplete();
}
