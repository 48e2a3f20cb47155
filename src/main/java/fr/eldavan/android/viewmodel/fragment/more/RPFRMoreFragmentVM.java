/*
 * Overrides the service lookup of the More screen for two territory-specific section types, keyed
 * by the toolbar title. Section 0 comes from featured categories, and falls back to the onboarding
 * manager's categories when that result is empty. Section 6 comes from featured service groups.
 * Every other section type uses the base lookup.
 */
package fr.eldavan.android.viewmodel.fragment.more;

import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.utils.Utils;

import fr.eldavan.android.manager.RPFeaturedCategoriesManager;
import fr.eldavan.android.manager.RPFeaturedServicesManager;
import fr.eldavan.android.manager.RPOnBoardingManager;

import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.fragment.more.RPMoreFragmentVM;

public class RPFRMoreFragmentVM extends RPMoreFragmentVM {

    @Override
    protected ObservableArrayList<Services.Service> getServices(RPSectionManager rpSectionManager) {
        if (sectionType == RPSection.SectionType.TERRITORY_SPECIFIC_SECTION_0) {
            ObservableArrayList<Services.Service> servicesForCategoryWithName =
                    RPFeaturedCategoriesManager.getInstance().getServicesForCategoryWithName(toolbarTitle);
            // An empty result from featured categories triggers a second lookup of the same title
            // in the onboarding manager.
            return Utils.isEmpty(servicesForCategoryWithName) ?
                    RPOnBoardingManager.getInstance().getServicesForCategoryWithName(toolbarTitle) : servicesForCategoryWithName;
        } else if (sectionType == RPSection.SectionType.TERRITORY_SPECIFIC_SECTION_6) {
            return RPFeaturedServicesManager.getInstance().getServicesForGroup(toolbarTitle);
        }
        return super.getServices(rpSectionManager);
    }
}
