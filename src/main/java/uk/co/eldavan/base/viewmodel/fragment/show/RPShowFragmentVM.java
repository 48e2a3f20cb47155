/*
 * Drives a show page. It resolves the show's service from the series feed or the on-demand
 * catalogue, passes episode lists to the attached view, and fades, zooms and shrinks the header as
 * the app bar scrolls. init must run first: it registers with RPSeriesManager and starts the
 * episode fetch. update then receives the result, stops observing, and on the main thread builds
 * the header item, the latest-episode item and the list. onPlay starts or toggles playback, and
 * doClearDown unregisters and releases the header and playable item view models.
 */
package uk.co.eldavan.base.viewmodel.fragment.show;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.utils.Log;

import java.util.Observable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.series.RPSeriesManager;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPAppBarLayout;
import uk.co.eldavan.base.viewmodel.fragment.playbar.RPPlaybarFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHeaderVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class RPShowFragmentVM extends RPPlaybarFragmentVM<RPShowFragmentVM.ViewInterface>
        implements RPHeaderVM.HeaderSectionListener, RPPlayableItemVM.PlayableItemInterface {

    public @Bindable float headerStationInfoAlpha = 1.0f;
    public @Bindable float headerBackgroundScale = 1.0f;

    /**
     * Starts at Integer.MAX_VALUE so the first offset the app bar reports is not taken as
     * unchanged.
     */
    private int offset = Integer.MAX_VALUE;

    public @Bindable
    RPAppBarLayout.OffsetChangeListener headerOffsetChangeListener = new RPAppBarLayout.OffsetChangeListener() {
        @Override
        public void onOffsetChanged(int o) {
            if (o == offset) { // no change
                return;
            }
            offset = o;

            // Alpha falls linearly with scroll distance. With maskHeightPx 400 and o -200, alpha
            // is 1 - 200/400 = 0.5. Values under 0.3 snap to fully hidden and values over 0.9 snap
            // to fully shown.
            float alpha = 1f - Math.abs(o) / maskHeightPx;
            if ((double) alpha < 0.3)
                alpha = 0.0f;
            else if ((double) alpha > 0.9)
                alpha = 1.0f;

            headerStationInfoAlpha = alpha;
            notifyPropertyChanged(BR.headerStationInfoAlpha);

            // In episode view the back button stays flat; otherwise its elevation fades with the
            // station info.
            backButtonElevation = episodeView ? 0 : defaultButtonElevation * alpha;
            notifyPropertyChanged(BR.backButtonElevation);

            // Scale is 1 only when o equals half the mask height and grows with distance from that
            // point. With mask 400 and o -200, shiftedOffset is -400 and scale is 1 + 400/2000 =
            // 1.2.
            float shiftedOffset = o - maskHeightPx / 2;

            headerBackgroundScale = 1 + Math.abs(shiftedOffset) / (maskHeightPx * 5);
            notifyPropertyChanged(BR.headerBackgroundScale);

            // bottomHeaderMaskRatio is the default height divided by the mask height, so the
            // bottom header shrinks in proportion. With default 100 and mask 400 the ratio is
            // 0.25: o 0 gives 100 - 50 = 50, o -200 gives 100 - 100 = 0, and larger offsets are
            // clamped at 0.
            bottomHeaderHeight = Math.max(0, defaultBottomHeaderHeight + (shiftedOffset * bottomHeaderMaskRatio));
            notifyPropertyChanged(BR.bottomHeaderHeight);
        }
    };

    public @Bindable Services.Service service;
    public @Bindable Services.ServiceType serviceType;
    public @Bindable boolean showLoading;
    public @Bindable float bottomHeaderHeight;
    public @Bindable float backButtonElevation;
    private float maskHeightPx;
    public RPHeaderVM headerVM;
    public @Bindable
    String toolbarTitle;
    public @Bindable boolean episodeView;
    public @Bindable boolean showNoContent;
    public @Bindable RPPlayableItemVM headerPlayableItemVM;
    public @Bindable RPPlayableItemVM latestEpisodePlayableItemVM;

    private ObservableArrayList<Services.Service> episodes;
    private String odId;
    private RPSection.SectionType sectionType;

    private float defaultBottomHeaderHeight;
    private float bottomHeaderMaskRatio;
    private float defaultButtonElevation;

    /**
     * Must run before the view binds. It resolves the service, seeds the episode list, registers
     * for series updates and sets up the header values. A series found in the series feed map
     * takes priority; otherwise, or when seriesId is null, the service is looked up by odId and
     * may be null.
     */
    public void init(final RPMainApplication rpApp, final String odId, final String seriesId, final boolean episodeView, final int maskHeightPx, final Drawable headerDrawable, Integer headerTint, final RPSection.SectionType sectionType) {
        super.init(rpApp);
        this.sectionType = sectionType;
        this.episodeView = episodeView;
        if (seriesId != null){
            SeriesOnDemandFeed.Series seriesXML = SeriesOnDemandFeed.getSeriesMap().get(seriesId);
            if (seriesXML != null) {
                this.service = SeriesOnDemandFeed.seriesToService(seriesXML);
            } else {
                this.service = rpApp.getODServiceById(odId);
            }
        }else {
            this.service = rpApp.getODServiceById(odId);
        }
        // Cached episodes are shown at once, and the loading indicator appears only when none are
        // cached. The full feed result arrives later through update.
        if (service != null) {
            ObservableArrayList<Services.Service> episodes = rpApp.getEpisodesForSeries(service.getSeriesId());
            setItemsForView(episodes);
            if (RPUtils.isEmpty(episodes)) {
                showLoading = true;
            }
            RPSeriesManager.getInstance(rpApp).addObserver(this);
            rpApp.startEpisodeFeedAllEpisodes(service.getSeriesId(),service.getOdRpId());
        }
        this.odId = odId;
        // Favourite-show pages leave title, service and type unset here; update fills them from
        // the first fetched episode.
        if (sectionType != RPSection.SectionType.FAVOURITE_SHOWS) {
            setService(service);
        }

        // register
        RPSeriesManager.getInstance(rpApp).addObserver(this);

        defaultBottomHeaderHeight = rpApp.getResources().getDimension(R.dimen.header_bottom_height);
        // Uses the maskHeightPx parameter because the field is assigned only below; the offset
        // listener scales the bottom header by this ratio.
        this.bottomHeaderMaskRatio = defaultBottomHeaderHeight / maskHeightPx;
        this.bottomHeaderHeight = defaultBottomHeaderHeight = rpApp.getResources().getDimension(R.dimen.header_bottom_height);
        this.defaultButtonElevation = rpApp.getResources().getDimension(R.dimen.large_spacing);
        this.backButtonElevation = this.defaultButtonElevation;
        this.maskHeightPx = maskHeightPx;

        // The header item is built from the initial service with no episode list; for favourite
        // shows, update replaces it.
        headerVM = new RPHeaderVM(rpApp, maskHeightPx, headerDrawable, headerTint, this, false, sectionType);
        setPlayableItemHeader(new RPPlayableItemVM(rpApp, service, null, RPSection.SectionType.SHOW_PAGE_HEADER, this));
        headerVM.setHeaderBackground(service);
        bindData();
    }

    /**
     * Services are compared by reference. A different or absent current service starts playback of
     * this show, while the same one toggles the play bar.
     */
    public void onPlay() {
        if (rpApp == null) return;

        if (service != currentService) {
            if (service != null) {
                service.play(RPPlaybackManager.getInstance(rpApp));
            }
        } else {
            playBar.onPlayStopPauseToggle();
        }
    }

    /**
     * Cleans up the previous header item before replacing it, so only one header view model stays
     * live.
     */
    private void setPlayableItemHeader(RPPlayableItemVM rpPlayableItemVM){

        if (headerPlayableItemVM != null){
            headerPlayableItemVM.cleanUp();

        }
        headerPlayableItemVM = rpPlayableItemVM;
        notifyPropertyChanged(BR.headerPlayableItemVM);

    }

    /**
     * Keeps title, service and type in step; a null service gives an empty title and a null type.
     */
    private void setService(Services.Service service){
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

        // unregister
        RPSeriesManager.getInstance(rpApp).deleteObserver(this);
        if (headerVM != null) {
            headerVM.clearDown();
            headerVM = null;
        }

        if (headerPlayableItemVM != null){
            headerPlayableItemVM.cleanUp();
        }

        if (latestEpisodePlayableItemVM != null){
            latestEpisodePlayableItemVM.cleanUp();
        }

    }

    /**
     * Only RPSeriesManager notifications are handled here, after the superclass's own handling.
     */
    @Override
    public void update(final Observable observable, Object o) {
        super.update(observable, o);
        if (observable instanceof RPSeriesManager) {
            // A Pair carries the series id first. Results for another series are skipped and
            // observing continues. Any other payload, including null, falls through and ends
            // observing.
            if (o instanceof Pair && service != null && service.getSeriesId() != null
                    && !service.getSeriesId().equals(((Pair) o).first)) {
                return;
            }
            // The view model stops listening after the first result for its series or an error.
            // Later feed updates are ignored.
            RPSeriesManager.getInstance(rpApp).deleteObserver(this);
            if (o instanceof Pair) {
                Pair pair = (Pair) o;
                final String seriesId = (String) pair.first;
                int count = (int) pair.second;
                // When the feed yields no episodes, the list falls back to this show's own
                // service, so headerService is never read from an empty list.
                episodes = rpApp.getEpisodesForSeries(seriesId);
                if (RPUtils.isEmpty(episodes)){
                    episodes = new ObservableArrayList<>();
                    episodes.add(service);
                }
                final Services.Service headerService = episodes.get(0);

                // View model and list changes are posted to the main looper because the
                // notification may arrive on another thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS){
                            setService(headerService);
                            setPlayableItemHeader(new RPPlayableItemVM(rpApp, headerService, episodes, RPSection.SectionType.NONE, RPShowFragmentVM.this));
                        }
                        latestEpisodePlayableItemVM = new RPPlayableItemVM(rpApp, headerService, null, RPSection.SectionType.NONE, RPShowFragmentVM.this);
                        notifyPropertyChanged(BR.latestEpisodePlayableItemVM);

                        Log.d("Series : seriesId "+ seriesId+ ""+ " list count update1 " + episodes.size());
                        setItemsForView(episodes);
                    }
                });

            } else if (o instanceof Exception){
                // On error the header falls back to the on-demand service for odId, while the list
                // shows only the show's service.
                final Services.Service headerService =  rpApp.getODServiceById(odId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (sectionType == RPSection.SectionType.FAVOURITE_SHOWS){
                            setService(headerService);
                            setPlayableItemHeader(new RPPlayableItemVM(rpApp, headerService, null, RPSection.SectionType.NONE, RPShowFragmentVM.this));
                        }
                        latestEpisodePlayableItemVM = new RPPlayableItemVM(rpApp, headerService, null, RPSection.SectionType.NONE, RPShowFragmentVM.this);
                        notifyPropertyChanged(BR.latestEpisodePlayableItemVM);
                        final ObservableArrayList<Services.Service> items = new ObservableArrayList<>();
                        items.add(service);
                        Log.d("Series : seriesId "+ null + ""+ " list count update2" + items.size());
                        setItemsForView(items);
                    }
                });
            }
            // Set on the notifying thread, so loading clears before the posted runnable fills the
            // list.
            showLoading = false;
            notifyPropertyChanged(BR.showLoading);
        }
    }

    /**
     * Items are dropped when no view is attached; nothing keeps them for a later view.
     */
    private void setItemsForView(ObservableArrayList<Services.Service> items){
        if(view == null) return;
        view.setItems(items);
    }

    @Override
    public void backgroundColorSet(int color) {

    }

    @Override
    public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {

    }

    @Override
    public void onGroupSelected(Services.GroupService groupService) {

    }

    /**
     * Header image loading is delegated to the view and ignored when no view is attached.
     */
    @Override
    public void getHeaderImageDrawable(String url, RPHomeHeaderSectionVM.HeaderImageCallback headerImageCallback) {
        if (view == null) {
            return;
        }
        view.getHeaderImageDrawable(url, headerImageCallback);
    }

    @Override
    public void applyDisplayMetrics(DisplayMetrics displayMetrics) {
        if (view == null) {
            return;
        }
        view.applyDisplayMetrics(displayMetrics);
    }

    /**
     * Shares the resolved service, which is null when neither lookup in init found one.
     */
    public void onShareSeries(){
        if(view == null) return;
        view.shareSeries(service);
    }

    /**
     * Operations the view must provide: sharing, receiving episode lists, and the header image and
     * display metrics requests forwarded above.
     */
    public interface ViewInterface extends RPPlaybarFragmentVM.ViewInterface<RPShowFragmentVM> {
        void shareSeries(Services.Service service);
        void setItems(ObservableArrayList<Services.Service> episodes);
        void getHeaderImageDrawable(String url, RPHomeHeaderSectionVM.HeaderImageCallback headerImageCallback);
        void applyDisplayMetrics(DisplayMetrics displayMetrics);
    }
}
