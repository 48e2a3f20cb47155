/*
 * Default provider that builds a fresh RPToolTipManager from the main application on every
 * createNewInstance call.
 */
package uk.co.eldavan.base.manager.tooltip;

import uk.co.eldavan.base.controller.RPMainApplication;

public class RPDefaultToolTipManagerProvider implements RPToolTipManagerProvider<RPMainApplication> {

    @Override
    public RPToolTipManager createNewInstance(RPMainApplication application) {
        return new RPToolTipManager(application);
    }
}
