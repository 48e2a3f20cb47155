/*
 * Abstract base for fragment view models that show a vertical list of sections. Subclasses get the
 * available sections from a section manager through two lookup helpers, one returning the ordered
 * map and one a list of its values, then push them to the view with the set or update forwarders,
 * each of which does nothing when no view is attached. Init and clear down only defer to the
 * fragment base, which registers and removes the tooltip callback and the playback and cast
 * observers.
 */
package uk.co.eldavan.base.viewmodel.fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.section.RPSection;

/**
 * Sections View Model
 */

@SuppressWarnings("unused")
public abstract class RPSectionListFragmentVM<T extends RPSectionListFragmentVM.ViewInterface> extends RPFragmentVM<T> {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////    INTERFACE

    public interface ViewInterface<Z extends RPSectionListFragmentVM> extends RPFragmentVM.ViewInterface<Z> {
        void setVerticalItems(LinkedHashMap<RPSection.SectionType, RPSection> sectionsMap, RPSectionManager sectionManager);

        void updateVerticalItem(List<RPSection> sections);

        void initMediaRouter();
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////    INIT

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);
    }

    @Override
    protected void doClearDown() {
        super.doClearDown();
    }

    /**
     * Empty by default; a subclass may override it to react when the list scrolls to a section.
     */
    public void onSectionScroll(RPSection section, boolean isFromUser, boolean isManualScroll) {
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ////    PROTECTED METHODS


    protected void setVerticalItems(LinkedHashMap<RPSection.SectionType, RPSection> map, RPSectionManager sectionManager) {
        if (view != null) view.setVerticalItems(map, sectionManager);
    }

    protected void updateVerticalItems(List<RPSection> sections) {
        if (view != null) view.updateVerticalItem(sections);
    }

    /**
     * With no section manager an empty map comes back instead of null, so callers can iterate the
     * result without a check.
     */
    protected LinkedHashMap<RPSection.SectionType, RPSection> getAvailableSectionsMap(RPSectionManager sectionManager, LinkedHashMap<RPSection.SectionType, RPSection> selectedAssets) {
        return sectionManager == null ?
             new LinkedHashMap<>() :
             sectionManager.getAvailableSections(selectedAssets);
    }

    /**
     * Copies the map's values into a new list in the map's insertion order; a null manager yields
     * an empty list.
     */
    protected List<RPSection> getAvailableSectionsList(RPSectionManager sectionManager, LinkedHashMap<RPSection.SectionType, RPSection> selectedAssets) {
        if (sectionManager == null) return new ArrayList<>();

        LinkedHashMap<RPSection.SectionType, RPSection> availableSectionsMap = sectionManager.getAvailableSections(selectedAssets);
        return new ArrayList<>(availableSectionsMap.values());
    }

    /**
     * Initialises media route button.
     */
    public void initMediaRouter() {
        if(view!=null) view.initMediaRouter();
    }

}
