package uk.co.eldavan.base.manager.section;

import uk.co.eldavan.base.controller.RPMainApplication;

/**
 * This provides a new instance of a {@link RPSectionManager}. The
 * {@link RPDefaultSectionManagerProvider} provides just a standard SectionManager, however if
 * additional sections are needed, an app should implement this interface, creating the additional
 * sections and providing a new SectionManager
 */
public interface RPSectionManagerProvider<T extends RPMainApplication> {

    /**
     * Apps that need additional sections return their own manager; the type parameter lets them
     * take their own application subclass.
     */
    RPSectionManager createNewInstance(T rpApp);
}
