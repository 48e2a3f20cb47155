/*
 * Drives the episode page for a single on-demand service. init resolves the service by id, fills
 * the toolbar bindings, builds the header and header playable item view models, and starts a
 * one-shot series summary feed whose result fills series through update. App bar scrolling calls
 * headerOffsetChangeListener, which turns a changed vertical offset into the alpha, scale and
 * height bindings of the header. Header image and display metric requests are passed on to the
 * view when one is attached, and doClearDown removes the observers, stops the feed and cleans up
 * the child view models.
 */
package uk.co.eldavan.base.viewmodel.fragment.episode;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.Observable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.series.RPSeriesManager;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.SeriesSummaryFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.view.RPAppBarLayout;
import uk.co.eldavan.base.viewmodel.fragment.playbar.RPPlaybarFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHeaderVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class RPEpisodeFragmentVM extends RPPlaybarFragmentVM<RPEpisodeFragmentVM.ViewInterface> implements RPHeaderVM.HeaderSectionListener, RPPlayableItemVM.PlayableItemInterface {

    public RPHeaderVM headerVM;
    @Bindable public RPPlayableItemVM headerPlayableItemVM;
    @Bindable public RPPlayableItemVM latestEpisodePlayableItemVM;

    @Bindable public String toolbarTitle;
    @Bindable public Services.Service service;
    @Bindable public SeriesOnDemandFeed.Series series;
    @Bindable public Services.ServiceType serviceType;
    @Bindable public float headerBackgroundScale = 1;
    @Bindable public float headerStationInfoAlpha = 1;
    @Bindable public float bottomHeaderHeight;

    /**
     * Set once in init from resources and the toolbar elevation, and read by the offset listener
     * to size the header.
     */
    private float defaultBottomHeaderHeight, bottomHeaderMaskRatio, maskHeightPx;
    @Bindable public float backButtonElevation;
    @Bindable public boolean showLoading, showNoContent;

    private SeriesSummaryFeed seriesSummaryFeed;

    /**
     * rpApp must be non-null because it is dereferenced at once; a null service leaves an empty
     * title and starts no feed.
     */
    public void init(RPMainApplication rpApp, String serviceId,
                     int toolbarElevation, Drawable headerDrawable, Integer headerColor, RPSection.SectionType sectionType) {
        super.init(rpApp);

        service = rpApp.getODServiceById(serviceId);
        if(service != null) {
            ArrayList<Services.Service> services = new ArrayList<>();
            services.add(service);
            String postData = SeriesSummaryFeed.getSeriesSummaryPostBody(services);
            seriesSummaryFeed = SeriesSummaryFeed.newInstance(rpApp);
            seriesSummaryFeed.setPostData(postData);
            // The observer is registered before startFeed, so a result delivered as the feed
            // starts still reaches update.
            seriesSummaryFeed.addObserver(this);
            seriesSummaryFeed.startFeed();
        }

        setService(service);

        // Notifications from the series manager also arrive in update, and doClearDown removes
        // this registration.
        RPSeriesManager.getInstance(rpApp).addObserver(this);

        defaultBottomHeaderHeight = rpApp.getResources().getDimension(R.dimen.header_bottom_height);
        // Gives pixels of bottom header per pixel of scroll; a toolbarElevation of 0 makes this
        // value infinite.
        bottomHeaderMaskRatio = defaultBottomHeaderHeight / (float)toolbarElevation;
        defaultBottomHeaderHeight = rpApp.getResources().getDimension(R.dimen.header_bottom_height);
        bottomHeaderHeight = defaultBottomHeaderHeight;

        backButtonElevation = rpApp.getResources().getDimension(R.dimen.large_spacing);
        backButtonElevation = defaultBottomHeaderHeight;

        maskHeightPx = (float) toolbarElevation;

        headerVM = new RPHeaderVM(rpApp, toolbarElevation, headerDrawable, headerColor, this, false, sectionType);

        setPlayableItemHeader(new RPPlayableItemVM(rpApp, service, null, RPSection.SectionType.EPISODE_PAGE_HEADER, this));

        headerVM.setHeaderBackground(service);

        bindData();
    }

    private void setPlayableItemHeader(RPPlayableItemVM playableItemVM) {
        // The previous item is cleaned up before it is replaced, so a replaced header item is not
        // left without cleanUp.
        if(headerPlayableItemVM != null) {
            headerPlayableItemVM.cleanUp();
        }

        headerPlayableItemVM = playableItemVM;
        notifyPropertyChanged(BR.headerPlayableItemVM);
    }

    private void setService(Services.Service service) {
        toolbarTitle = service != null ? service.getServiceName() : "";
        notifyPropertyChanged(BR.toolbarTitle);

        this.service = service;
        notifyPropertyChanged(BR.service);

        serviceType = service != null ? service.getServiceType() : null;
        notifyPropertyChanged(BR.serviceType);
    }

    @Override
    public void doClearDown() {
        super.doClearDown();

        headerOffsetChangeListener = null;

        RPSeriesManager.getInstance(rpApp).deleteObserver(this);

        if(headerVM != null) {
            headerVM.clearDown();
            headerVM = null;
        }

        if(headerPlayableItemVM != null) {
            headerPlayableItemVM.cleanUp();
        }

        if(latestEpisodePlayableItemVM != null) {
            latestEpisodePlayableItemVM.cleanUp();
        }

        // The feed is stopped and unobserved here as well, because update only unregisters once a
        // result has arrived.
        if(seriesSummaryFeed != null) {
            seriesSummaryFeed.stopFeed();
            seriesSummaryFeed.deleteObserver(this);
        }
    }

    /**
     * Starts at Integer.MAX_VALUE, so the first call with any smaller offset always passes the
     * repeat check.
     */
    private int offset = Integer.MAX_VALUE;
    @Bindable public RPAppBarLayout.OffsetChangeListener headerOffsetChangeListener = new RPAppBarLayout.OffsetChangeListener() {
        @Override
        public void onOffsetChanged(int verticalOffset) {
            // Repeated offsets are skipped, so the bindings are only notified when the scroll
            // position changes.
            if(verticalOffset == offset) {
                return;
            }
            offset = verticalOffset;

            // Update Header
            float ratio = 1f - Math.abs((float)verticalOffset) / maskHeightPx;
            // Alpha snaps to 0 below 0.2 and to 1 above 0.9. With maskHeightPx 200, an offset of
            // -50 gives 1 - 50/200 = 0.75, while -170 gives 0.15, which snaps to 0.
            if(ratio < 0.2) {
                ratio = 0;
            } else if(ratio > 0.9) {
                ratio = 1;
            }
            headerStationInfoAlpha = ratio;
            notifyPropertyChanged(BR.headerStationInfoAlpha);

            ratio = 0f;
            backButtonElevation = ratio;
            notifyPropertyChanged(BR.backButtonElevation);

            // Offsets are measured from half the mask height. With maskHeightPx 200 and offset
            // -50, rebaseOffset is -150 and the scale is 150/1000 + 1 = 1.15.
            float rebaseOffset = verticalOffset - maskHeightPx / 2;
            headerBackgroundScale = (Math.abs(rebaseOffset) / (maskHeightPx * 5)) + 1;
            notifyPropertyChanged(BR.headerBackgroundScale);

            // The height shrinks with scrolling and is floored at 0. With a default of 60, the
            // mask ratio is 60/200 = 0.3, so a rebaseOffset of -150 gives 60 - 45 = 15.
            bottomHeaderHeight = Math.max(0, defaultBottomHeaderHeight + (rebaseOffset * bottomHeaderMaskRatio));
            notifyPropertyChanged(BR.bottomHeaderHeight);
        }
    };

    @Override
    public void update(final Observable observable, Object data) {
        super.update(observable, data);

        // Only the summary feed's first result is handled: the observer is removed at once, and
        // series is looked up in the static series map by the service's series id.
        if(observable == seriesSummaryFeed) {
            seriesSummaryFeed.deleteObserver(this);
            series = SeriesOnDemandFeed.getSeriesMap().get(service.getSeriesId());
            notifyPropertyChanged(BR.series);
        }
    }

    /**
     * These header listener callbacks are not acted on by this screen.
     */
    @Override
    public void onGroupSelected(Services.GroupService group) {

    }

    @Override
    public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {

    }

    @Override
    public void getHeaderImageDrawable(String imageRef, RPHomeHeaderSectionVM.HeaderImageCallback listener) {
        // With no view attached the request is dropped, so the listener is not called from here.
        if(view == null) { return; }

        view.getHeaderImageDrawable(imageRef, listener);
    }

    @Override
    public void applyDisplayMetrics(DisplayMetrics metrics) {
        if(view == null) { return; }

        view.applyDisplayMetrics(metrics);
    }

    @Override
    public void backgroundColorSet(int color) {

    }

    /**
     * series stays null until update has received the feed result.
     */
    public void onMoreSelected() {
        if(view == null) { return; }
        view.loadShowPage(SeriesOnDemandFeed.seriesToService(series));
    }

    public interface ViewInterface extends RPPlaybarFragmentVM.ViewInterface<RPEpisodeFragmentVM> {
        void getHeaderImageDrawable(String url, RPHomeHeaderSectionVM.HeaderImageCallback headerImageCallback);
        void applyDisplayMetrics(DisplayMetrics metrics);
        void loadShowPage(Services.Service service);
    }

}
