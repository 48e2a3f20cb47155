/*
 * Section view model for lists of services, which also passes the section's service to the view
 * when More is tapped. For favourite-show sections it registers with the RPSeriesManager singleton
 * as a java.util Observer, and each notification from it rechecks whether the More control should
 * show. doClearDown unregisters it, so that call must follow the use of such a section. In those
 * sections More also shows when any listed service has episodes, even below the minimum item
 * count, provided the section allows More.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.ObservableList;

import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.series.RPSeriesManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

public class RPPlayableSectionVM extends RPSectionVM<Services.Service, RPPlayableSectionVM.ViewInterface> implements Observer {

    private final Services.Service associatedService;

    public RPPlayableSectionVM(RPSection section, ObservableList<Services.Service> items, final Services.Service associatedService) {
        super(section, items);
        this.associatedService = associatedService;
        if (section != null && section.sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            RPSeriesManager.getInstance(RPMainApplication.getInstance()).addObserver(this);
        }
    }

    @Override
    protected Services.Service getAssociatedService() {
        return associatedService;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only notifications from RPSeriesManager in a favourite-show section recompute
        // visibility; the data argument is ignored.
        if (section != null && section.sectionType == RPSection.SectionType.FAVOURITE_SHOWS && observable instanceof RPSeriesManager) {
            setMoreVisibility(section, items);
        }
    }

    @Override
    protected boolean shouldShowMore(final ObservableList<Services.Service> items) {
        // More qualifies when the base size rule passes or, for favourite shows, when any item has
        // episodes; setMoreVisibility still requires section.more.
        return super.shouldShowMore(items) || itemsHaveEpisodes(items);
    }

    private boolean itemsHaveEpisodes(final ObservableList<Services.Service> items) {
        if (items == null || section == null || section.sectionType != RPSection.SectionType.FAVOURITE_SHOWS) {
            return false;
        }
        // Stops at the first non-null service with episodes and skips null entries.
        for (int i = 0; i < items.size(); i++) {
            final Services.Service service = items.get(i);
            if (service != null && service.hasEpisodes()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void doClearDown() {
        if (section != null && section.sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            // Mirrors the registration in the constructor; section is still set here because the
            // base clear-down, which nulls it, runs afterwards.
            RPSeriesManager.getInstance(RPMainApplication.getInstance()).deleteObserver(this);
        }
        super.doClearDown();
    }

    public interface ViewInterface extends RPSectionVM.ViewInterface<RPPlayableSectionVM> {

    }
}
