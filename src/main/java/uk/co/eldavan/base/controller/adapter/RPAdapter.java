/*
 * A contract for adapters that can release the resources they hold through cleanUp.
 */
package uk.co.eldavan.base.controller.adapter;

public interface RPAdapter {
    void cleanUp();
}
