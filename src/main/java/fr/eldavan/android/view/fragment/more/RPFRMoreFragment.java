/*
 * Replaces the More screen's view model with an RPFRMoreFragmentVM, attaches this fragment as its
 * view, then initialises it with the app, the section manager singleton, the title and the update
 * flag.
 */
package fr.eldavan.android.view.fragment.more;

import fr.eldavan.android.viewmodel.fragment.more.RPFRMoreFragmentVM;

import uk.co.eldavan.base.controller.fragment.more.RPMoreFragment;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.section.RPSection;

public class RPFRMoreFragment extends RPMoreFragment {

    @Override
    protected void initVM(String title, boolean hasUpdate, String id, RPSection.SectionType sectionType, String failUrl) {
        vm = new RPFRMoreFragmentVM();
        vm.setView(this);
        vm.init(rpApp, id, sectionType, RPSectionManager.getInstance(rpApp), title, hasUpdate);
    }

}
