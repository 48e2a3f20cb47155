/*
 * Default section-manager provider: each call builds and returns a new RPSectionManager for the
 * given application, caching none.
 */
package uk.co.eldavan.base.manager.section;

import uk.co.eldavan.base.controller.RPMainApplication;

public class RPDefaultSectionManagerProvider implements RPSectionManagerProvider {

    @Override
    public RPSectionManager createNewInstance(RPMainApplication rpApp) {
        return new RPSectionManager(rpApp);
    }
}
