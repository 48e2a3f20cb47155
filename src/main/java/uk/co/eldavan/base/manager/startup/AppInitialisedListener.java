/*
 * Single callback, onAppInitialised, for objects to be told when app initialisation has finished.
 */
package uk.co.eldavan.base.manager.startup;

public interface AppInitialisedListener {
    void onAppInitialised();
}
