/*
 * Backs the overflow menu for a single service. init stores the service and builds an
 * RPPlayableItemVM that uses this view model as its callback. Each menu action forwards the
 * service to the view and then closes the menu.
 */
package uk.co.eldavan.base.viewmodel.fragment.moremenu;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class RPMoreMenuFragmentVM extends RPFragmentVM<RPMoreMenuFragmentVM.ViewInterface> implements RPPlayableItemVM.PlayableItemInterface {

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPMoreMenuFragmentVM> {
        void onShare(Services.Service service);

        void showStationSchedule(Services.Service service);
    }

    @Bindable
    public RPPlayableItemVM playableItemVM;

    private Services.Service service;

    public void init(RPMainApplication rpApp, Services.Service service, RPSection.SectionType sectionType) {
        super.init(rpApp);
        this.service = service;
        // No second service is passed, and this view model receives the item's selection
        // callbacks, which it leaves empty.
        this.playableItemVM = new RPPlayableItemVM(rpApp, service, null, sectionType, this);
        bindData();
    }

    @Override
    public void onGroupSelected(Services.GroupService groupService) {
        // not used
    }

    @Override
    public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {
        // not used
    }

    // HANDLERS
    // ========
    // this is the overflow menu so need to create handler for all the options
    public void showStationSchedule() {
        // Without a view the action is dropped and the menu is not closed.
        if (view == null) {
            return;
        }
        view.showStationSchedule(service);
        // The menu is closed after every action it handles.
        view.close();
    }

    @Override
    public void onShare(Services.Service service) {
        if (view == null) {
            return;
        }
        view.onShare(service);
        view.close();
    }


    // CLEAR DOWN
    // ==========

    @Override
    public void doClearDown() {
        // The base class is cleared down first, then the playable item view model is cleaned up if
        // it was created.
        super.doClearDown();
        if (playableItemVM != null) {
            playableItemVM.cleanUp();
        }
    }
}
