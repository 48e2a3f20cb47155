/*
 * Keeps a section list of COVID-19 content in step with its data sources, rebuilding the vertical
 * items whenever those sources change. init registers with the startup manager, builds the first
 * items from the application's COVID-19 sections and subscribes one shared list callback to the
 * section manager's live and on-demand lists. Later refreshes come from that callback or from a
 * startup update carrying a Covid19Feed. doClearDown undoes each subscription.
 */
package uk.co.eldavan.base.viewmodel.fragment.covid19;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.manager.startup.RPStartupManager;
import uk.co.eldavan.base.model.Covid19Feed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.SimpleOnListChangedCallback;
import uk.co.eldavan.base.viewmodel.fragment.RPSectionListFragmentVM;

public class RPCovid19FragmentVM extends RPSectionListFragmentVM<RPCovid19FragmentVM.ViewInterface> implements Observer {

    private RPSectionManager protocol;
    /**
     * Inserts and full changes always rebuild the items, but removals rebuild only once the list
     * is empty, so a partial removal leaves the current items in place.
     */
    private ObservableList.OnListChangedCallback sectionChangeListener = new SimpleOnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            if (RPUtils.isEmpty(sender)) {
                updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
            }
        }
    };
    private ObservableArrayList<Services.Service> covid19LiveItems;
    private ObservableArrayList<Services.Service> covidODItems;

    /**
     * Builds the items before subscribing, so the list is filled even if no change ever fires.
     */
    public void init(RPMainApplication rpApp, RPSectionManager protocol) {
        super.init(rpApp);
        this.protocol = protocol;
        RPStartupManager.getInstance(rpApp).addObserver(this);
        setVerticalItems(getAvailableSectionsMap(protocol, getSections()), protocol);

        // Observe the lists here.
        this.covid19LiveItems = new ObservableArrayList<>();
        // These empty lists remain only when protocol is null; otherwise they are replaced by the
        // manager's lists, which may be null, and only non-null ones get the callback.
        this.covidODItems = new ObservableArrayList<>();

        if (protocol != null) {
            this.covid19LiveItems = protocol.getCovid19LiveItems();
            if (this.covid19LiveItems != null) {
                this.covid19LiveItems.addOnListChangedCallback(sectionChangeListener);
            }

            this.covidODItems = protocol.getCovid19ODItems();
            if (this.covidODItems != null) {
                this.covidODItems.addOnListChangedCallback(sectionChangeListener);
            }
        }

        bindData();
    }

    /**
     * Returns an empty map rather than null when the app is gone, so the item builders always get
     * a map.
     */
    private LinkedHashMap<RPSection.SectionType, RPSection> getSections() {
        if (rpApp == null) {
            return new LinkedHashMap<>();
        }
        return rpApp.getCovid19Sections();
    }

    /**
     * Callbacks must be removed before sectionChangeListener is nulled, because removal needs the
     * same instance that was added.
     */
    @Override
    protected void doClearDown() {
        RPStartupManager.getInstance(rpApp).deleteObserver(this);
        protocol = null;
        if (covid19LiveItems != null) {
            covid19LiveItems.removeOnListChangedCallback(sectionChangeListener);
        }
        if (covidODItems != null) {
            covidODItems.removeOnListChangedCallback(sectionChangeListener);
        }
        sectionChangeListener = null;
        covid19LiveItems = null;
        covidODItems = null;
        super.doClearDown();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (rpApp == null) {
            return;
        }

        // Other startup notifications are ignored; only a Covid19Feed argument triggers a rebuild.
        if (o instanceof RPStartupManager && arg instanceof Covid19Feed) {
            updateVerticalItems(getAvailableSectionsList(protocol, getSections()));
        }
    }


    public interface ViewInterface extends RPSectionListFragmentVM.ViewInterface<RPCovid19FragmentVM> {
    }
}
