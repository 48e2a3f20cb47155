/*
 * Sets up the "more" listing screen. init stores the title and section type, binds, and then picks
 * the fragment the view loads; the stored section type also chooses the tooltip page.
 */
package uk.co.eldavan.base.viewmodel.activity.more;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

public class RPMoreActivityVM extends RPPlaybarActivityVM<RPMoreActivityVM.ViewInterface> {

    @Bindable
    public String toolbarTitle;

    private RPSection.SectionType sectionType;

    public void init(final RPMainApplication rpApp, final String toolbarTitle, RPSection.SectionType sectionType) {
        super.init(rpApp);
        // The title is assigned before bindData so that the bound toolbar shows it.
        this.toolbarTitle = toolbarTitle;
        this.sectionType = sectionType;
        bindData();
        // Only FAVOURITE_SHOWS loads the show fragment; any other type, null included, loads the
        // generic one.
        if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS) {
            loadMoreShowFragment();
        } else {
            loadMoreFragment();
        }
    }

    private void loadMoreFragment() {
        if (view == null) {
            return;
        }

        view.loadMoreFragment();
    }

    private void loadMoreShowFragment() {
        if (view == null) {
            return;
        }

        view.loadMoreShowFragment();
    }

    /**
     * FAVOURITE_STATIONS gives MORE_FAVOURITE, and every other type, FAVOURITE_SHOWS included,
     * gives MORE; before init sets the section type it is null, so the result is MORE.
     */
    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        if (sectionType == RPSection.SectionType.FAVOURITE_STATIONS) {
            return RPToolTipPage.PageType.MORE_FAVOURITE;
        }
        return RPToolTipPage.PageType.MORE;
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
    }

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPMoreActivityVM> {

        void loadMoreFragment();

        void loadMoreShowFragment();
    }
}
