package fr.eldavan.android.view.fragment.homefragments;

import com.renvolia.framework.utils.Utils;

import java.util.List;

import uk.co.eldavan.base.controller.fragment.homefragments.home.RPHomeFragment;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

/**
 * Routes home-screen selections so that chosen groups and TERRITORY_SPECIFIC_SECTION_0 items open
 * the first configured section of their type; every other selection is routed as the section list
 * routes it (an A-Z letter opens the A-Z page).
 */
public class RPFRHomeFragment extends RPHomeFragment {

    @Override
    public void onGroupSelected(Services.GroupService group) {

        // Only the first TERRITORY_SPECIFIC_SECTION_6 section is used. When none is configured, or
        // no callback is attached, the selection is silently ignored.
        List<RPSection> sections = RPSectionManager.getInstance(rpApp).getSections(RPSection.SectionType.TERRITORY_SPECIFIC_SECTION_6);
        if (!Utils.isEmpty(sections) && fragmentCallback != null) {
            fragmentCallback.loadMorePage(sections.get(0), group);
        }

    }

    @Override
    public void onItemSelected(String id, RPSection.SectionType sectionType) {

        if (getActivity() == null) {
            return; // Guard against selections coming in before fragment active
        }

        // Check the section type to navigate deeper
        if (sectionType == RPSection.SectionType.TERRITORY_SPECIFIC_SECTION_0) {
            List<RPSection> sections = RPSectionManager.getInstance(rpApp).getSections(sectionType);
            if (!Utils.isEmpty(sections) && fragmentCallback != null) {
                fragmentCallback.loadMorePage(sections.get(0), id);
            }

        } else {
            super.onItemSelected(id, sectionType);
        }
    }


}
