/*
 * Factory that RPToolTipManager.getInstance calls only while no shared manager exists, then caches
 * its result.
 */
package uk.co.eldavan.base.manager.tooltip;

import uk.co.eldavan.base.controller.RPMainApplication;

public interface RPToolTipManagerProvider<T extends RPMainApplication> {

    RPToolTipManager createNewInstance(T application);
}
