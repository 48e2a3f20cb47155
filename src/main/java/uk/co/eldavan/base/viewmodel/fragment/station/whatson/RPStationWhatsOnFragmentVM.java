/*
 * Builds the sectioned what's-on list for a station. init resolves the live service, and
 * setContent observes the shared what's-on and on-air managers, sets loading and seeds the list
 * with the sections available now. Every notice from either manager rebuilds the list from the
 * app's configured sections and updates the loading and empty flags. Once only, and only while the
 * page is visible, it also scrolls to the live section. The same list answers the sticky-header
 * queries for titles and style. The share button colour is stored so that a share section bound
 * later still gets it.
 */
package uk.co.eldavan.base.viewmodel.fragment.station.whatson;

import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.onair.RPOnAirManager;
import uk.co.eldavan.base.manager.whatson.RPStationWhatsOnManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPWhatsOnSectionStickyHeaderDecoration;
import uk.co.eldavan.base.viewmodel.fragment.RPSectionListFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPSectionShareVM;

public class RPStationWhatsOnFragmentVM extends RPSectionListFragmentVM<RPStationWhatsOnFragmentVM.ViewInterface> implements Observer, RPWhatsOnSectionStickyHeaderDecoration.SectionCallback {

    //whats on protocol reference
    private RPStationWhatsOnManager protocol;

    //the parent service
    private Services.Service service;

    //flag if this Vm is currently being used (i.e. this page is showing to the user)
    private boolean isVisibleToUser;

    //list of the current sections for the adapter
    private List<RPSection> sectionList;

    //flag if the scroll start position has already been set
    private boolean haveSetScrollPosition;

    //flag if the catchup page is currently being loaded
    private boolean isLoadingCatchup;

    @Bindable
    public boolean showLoading;

    @Bindable
    public boolean showNoContent;

    private RPSectionShareVM shareSectionVM;
    private int shareButtonColor;

    public void init(RPMainApplication rpMainApplication, String liveStationId) {
        // Unlike the other station view models, super.init is skipped entirely when either
        // argument is null.
        if (rpMainApplication == null || liveStationId == null) {
            return;
        }

        super.init(rpMainApplication);

        service = rpMainApplication.getLiveServiceForId(liveStationId);
        setContent(service);
        bindData();
    }

    private void setContent(Services.Service service) {

        if (service == null) {
            return;
        }

        // Unlike the schedule view model, no current service is set on the manager here.
        if (protocol != null) {
            protocol.deleteObserver(this);
        }

        protocol = RPStationWhatsOnManager.getInstance(rpApp);
        protocol.addObserver(this);

        // Cleared by update only once a catchup feed result arrives.
        isLoadingCatchup = true;

        RPOnAirManager.getInstance(rpApp).addObserver(this);

        // Sections are taken from the app's configured map, or an empty map when there is no app.
        LinkedHashMap<RPSection.SectionType, RPSection> dataListMap = getAvailableSectionsMap(protocol, getSections());

        showLoading = true;
        notifyPropertyChanged(BR.showLoading);

        setVerticalItems(dataListMap, protocol);
    }

    private LinkedHashMap<RPSection.SectionType, RPSection> getSections() {

        if (rpApp == null) {
            return new LinkedHashMap<>();
        }

        return rpApp.getWhatsOnSections();
    }

    /**
     * Removes every null entry from the given list in place before testing its size, e.g. [a,
     * null] becomes [a] and gives true; a null list gives false.
     */
    private boolean checkHasContent(List<RPSection> contentList) {

        if (contentList == null) {
            return false;
        }

        contentList.removeAll(Collections.singleton(null));

        return (contentList.size() > 0);
    }

    @Override
    public void doClearDown() {
        // The on-air manager is removed even if setContent never ran; the share section reference
        // is dropped before the base class clears down.
        if (protocol != null) {
            protocol.deleteObserver(this);
        }
        RPOnAirManager.getInstance(rpApp).deleteObserver(this);
        shareSectionVM = null;
        super.doClearDown();
    }

    @Override
    protected void updateVerticalItems(List<RPSection> contentItems) {
        showLoading = false;
        notifyPropertyChanged(BR.showLoading);

        // The flags are set before the base class update, and the null stripping in
        // checkHasContent also cleans the list the base class receives.
        showNoContent = !checkHasContent(contentItems);
        notifyPropertyChanged(BR.showNoContent);

        super.updateVerticalItems(contentItems);
    }

    @Override
    public void update(Observable observable, Object data) {

        //check for data changes and update the adapter
        LinkedHashMap<RPSection.SectionType, RPSection> sectionsMap = getAvailableSectionsMap(protocol, getSections());
        // A fresh copy each time, which the header queries read.
        sectionList = new ArrayList<>(sectionsMap.values());
        updateVerticalItems(sectionList);


        // only attempt to set the scroll position once, and only if we're on the visible tab
        setScrollPosition(isVisibleToUser, sectionList);

        //check for pending catchup request, now we've handled it
        if (data instanceof RPStationWhatsOnManager.WhatsOnNetworkResult && protocol != null) {
            // Only a network result whose feed the manager reports as catchup clears the catchup
            // flag.
            RPStationWhatsOnManager.WhatsOnNetworkResult result = (RPStationWhatsOnManager.WhatsOnNetworkResult) data;
            if (protocol.isCatchupFeed(result.feed)) {
                isLoadingCatchup = false;
            }
        }
    }

    private void setScrollPosition(boolean isVisibleToUser, List<RPSection> sectionList) {
        // The flag is set only after the view gets the call, so with no view attached the scroll
        // is tried again on the next notice.
        if (isVisibleToUser && !haveSetScrollPosition) {
            int position = getLiveSectionPosition(sectionList);
            if (position >= 0) {
                setScrollStartPosition(position, true);
            }
        }
    }

    /**
     * Returns the index of the first WHATS_ON_LIVE section, or -1 for a null, empty or no-live
     * list. Nulls have already been stripped by checkHasContent before any caller passes this
     * list.
     */
    private int getLiveSectionPosition(List<RPSection> sectionList) {
        if (RPUtils.isEmpty(sectionList)) {
            return -1;
        }
        for (RPSection section : sectionList) {
            if (section.sectionType == RPSection.SectionType.WHATS_ON_LIVE) {
                return sectionList.indexOf(section);
            }
        }
        return -1;
    }

    private void setScrollStartPosition(int position, boolean animate) {
        if (view == null) {
            return;
        }
        view.setScrollStartPosition(position, animate);
        haveSetScrollPosition = true;
    }

    @Override
    public CharSequence getSectionHeader(int position) {
        CharSequence charSequence = "";
        // An empty list or an out-of-range position gives an empty header.
        if (!RPUtils.isEmpty(sectionList) && position >= 0 && position < sectionList.size()) {
            RPSection section = sectionList.get(position);
            if (section != null) {
                charSequence = section.title.get();
            }
        }
        return charSequence;
    }

    @Override
    public boolean isStyleTwo(int position) {
        boolean isStyleTwo = false;
        if (!RPUtils.isEmpty(sectionList) && position >= 0 && position < sectionList.size()) {
            RPSection section = sectionList.get(position);
            // Only the live section uses the second header style.
            if (section != null && section.sectionType == RPSection.SectionType.WHATS_ON_LIVE) {
                isStyleTwo = true;
            }
        }
        return isStyleTwo;
    }

    /**
     * Every position is treated as a section.
     */
    @Override
    public boolean isSection(int position) {
        return true;
    }

    /**
     * Becoming visible after data has loaded triggers the one-time scroll. Before the first update
     * the list is null, so nothing happens.
     */
    public void setVisibleToUser(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        setScrollPosition(isVisibleToUser, sectionList);
    }

    public interface ViewInterface extends RPSectionListFragmentVM.ViewInterface<RPStationWhatsOnFragmentVM> {
        void setScrollStartPosition(int position, boolean animate);
    }

    public void shareSectionBound(RPSectionShareVM shareSectionVM) {
        this.shareSectionVM = shareSectionVM;
        // The stored colour is applied again, so the section gets it whichever is called first,
        // this or setShareButtonColor.
        setShareButtonColor(shareButtonColor);
    }

    public void setShareButtonColor(int color) {
        // The colour is kept even when no share section is bound yet.
        this.shareButtonColor = color;
        if (shareSectionVM == null) {
            return;
        }
        shareSectionVM.setShareButtonColor(color);
    }

    public Services.Service getService() {
        return service;
    }

}
