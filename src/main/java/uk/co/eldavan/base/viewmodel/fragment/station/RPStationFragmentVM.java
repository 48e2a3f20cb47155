/*
 * View model for a station page. It resolves a live service by id, builds a header view model and
 * a playable-item view model for that service, and exposes bindable fields for the collapsing
 * header and the toolbar. The header setup branches on whether the service has a web URL, which
 * selects the drawable, the background colour and the fragment the view is asked to load. App-bar
 * scroll offsets recompute the header alpha, background scale and bottom-header height. It also
 * observes the what's-on manager for schedule availability and the service's on-air start and stop
 * times to keep a formatted time range; doClearDown undoes these registrations.
 */
package uk.co.eldavan.base.viewmodel.fragment.station;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.utils.dtm.DateTimeManager;
import com.renvolia.framework.utils.Utils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Date;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.whatson.RPStationWhatsOnManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.view.RPAppBarLayout;
import uk.co.eldavan.base.viewmodel.fragment.playbar.RPPlaybarFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHeaderVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

@SuppressWarnings("unused")
public class RPStationFragmentVM extends RPPlaybarFragmentVM<RPStationFragmentVM.ViewInterface> implements RPHeaderVM.HeaderSectionListener, RPPlayableItemVM.PlayableItemInterface {

    private String onAirStartAndStop;

    public ObservableField<Integer> currentPage;
    @Nullable
    @Bindable
    public Services.Service service;

    @Nullable
    @Bindable
    public RPHeaderVM headerVM;

    @Bindable
    public int headerHeight;

    @Bindable
    public float headerBackgroundScale = 1.0f;
    @Bindable
    public float headerStationInfoAlpha = 1.0f;

    private float maskHeightPx;
    @Bindable
    public RPPlayableItemVM headerPlayableItemVM;
    @Bindable
    public boolean usingCustomWebUrl;
    private Integer rpColor;

    private DateTimeManager dtm;
    @Bindable
    public Services.ServiceType serviceType;
    @Bindable
    public String toolbarTitle;
    @Bindable
    public boolean scheduleAvailable;

    /**
     * Starts at Integer.MAX_VALUE so that the first real offset differs from it and is not skipped
     * as a duplicate.
     */
    private int offset = Integer.MAX_VALUE;

    @Bindable
    public boolean showSmallStationLogo;

    @Bindable
    public float bottomHeaderHeight;
    private float defaultBottomHeaderHeight;
    /**
     * Set in initView to defaultBottomHeaderHeight / maskHeightPx, so the bottom header shrinks in
     * proportion to the scroll.
     */
    private float bottomHeaderMaskRatio;

    {
        // These are created in the instance initializer, so currentPage and dtm already exist
        // before init or any callback uses them.
        currentPage = new ObservableField<>();
        dtm = new DateTimeManager();
    }

    @Bindable
    public RPAppBarLayout.OffsetChangeListener headerOffsetChangeListener = new RPAppBarLayout.OffsetChangeListener() {
        @Override
        public void onOffsetChanged(final int verticalOffset) {
            // A repeated offset changes nothing, so it is ignored to avoid three redundant
            // property notifications.
            if (verticalOffset == offset)
                return;
            offset = verticalOffset;

            // Alpha is 1 minus the fraction of the mask scrolled, snapped at both ends. For
            // example, with maskHeightPx 400, an offset of -200 gives 0.5, -360 gives 0.1 which
            // snaps to 0, and -20 gives 0.95 which snaps to 1.
            float alpha = 1f - (Math.abs((float) verticalOffset) / maskHeightPx);
            float alphaResult;
            if (alpha < 0.2)
                alphaResult = 0f;
            else if (alpha > 0.9)
                alphaResult = 1f;
            else
                alphaResult = alpha;
            headerStationInfoAlpha = alphaResult;
            notifyPropertyChanged(BR.headerStationInfoAlpha);

            float half = (maskHeightPx / 2);
            float offsetMinusHalfMask = (float) verticalOffset - half;

            // With maskHeightPx 400, half is 200: an offset of 0 gives 1 + 200/2000 = 1.1, and
            // -200 gives 1 + 400/2000 = 1.2, so the background grows as the header collapses.
            headerBackgroundScale = 1f + Math.abs(offsetMinusHalfMask) / (maskHeightPx * 5);
            notifyPropertyChanged(BR.headerBackgroundScale);

            // For example, with a default height of 100 and a mask of 400, the ratio is 0.25: an
            // offset of 0 gives 100 - 50 = 50, and -200 gives 0. Lower values are clamped to 0.
            bottomHeaderHeight = Math.max(0, defaultBottomHeaderHeight + (offsetMinusHalfMask * bottomHeaderMaskRatio));
            notifyPropertyChanged(BR.bottomHeaderHeight);
        }
    };

    @Bindable
    public RPDataBindingComponent.ImageLoadCallback imageLoadCallback = new RPDataBindingComponent.ImageLoadCallback() {
        @Override
        public void onLoaded(final String url) {
            // The small logo is shown only when the loaded image is not the service's own image
            // URL; a fallback load always hides it.
            showSmallStationLogo = !Utils.safeStringCompare(service.getImageUrl(), url);
            notifyPropertyChanged(BR.showSmallStationLogo);
        }

        @Override
        public void onLoadFallback(final String url) {
            showSmallStationLogo = false;
            notifyPropertyChanged(BR.showSmallStationLogo);
        }
    };

    /**
     * The id may be null, and the service lookup may return null; in that case initView returns
     * early and the header view models stay unset. defaultBottomHeaderHeight is read first because
     * initView derives bottomHeaderMaskRatio from it.
     */
    public void init(final RPMainApplication rpApp, @Nullable final String id, final String title, final int maskHeightPx, @Nullable final Integer rpColor) {
        super.init(rpApp);
        defaultBottomHeaderHeight = rpApp.getResources().getDimension(R.dimen.header_bottom_height);
        service = rpApp.getLiveServiceForId(id);
        RPStationWhatsOnManager.getInstance(rpApp).addObserver(this);

        currentPage.set(0);

        this.maskHeightPx = maskHeightPx;
        headerHeight = Math.round(maskHeightPx);

        this.rpColor = rpColor;

        // Passing true makes this first build request the on-air or what's-on fragment from the
        // view.
        initView(rpApp, service, maskHeightPx, rpColor, true);

        // Publishes the service, title and type, registers the on-air time callbacks and tells the
        // what's-on manager which service is current.
        setService(service);

        bindData();
    }

    /**
     * Does nothing if either argument is null. loadFragments is false when switching service from
     * the header, so the fragment is requested only on init.
     */
    private void initView(final RPMainApplication rpApp, final Services.Service service, final int maskHeightPx, @Nullable final Integer rpColor, final boolean loadFragments) {
        if (service == null || rpApp == null)
            return;

        bottomHeaderMaskRatio = defaultBottomHeaderHeight / maskHeightPx;

        final String url = service.getWebUrl();

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        applyDisplayMetrics(displayMetrics);

        final Drawable defaultDrawable;
        final Integer color;
        final boolean squareHeader;

        // An empty web URL gives a curved header on the app background colour plus the what's-on
        // fragment. A URL gives a square header coloured from the service's hint plus the on-air
        // fragment.
        if (RPUtils.isEmpty(url)) {
            defaultDrawable = rpApp.getResources().getDrawable(R.drawable.header_drawable_curved);
            usingCustomWebUrl = false;
            color = rpApp.getResources().getColor(R.color.background);

            if (loadFragments)
                loadWhatOnFragment();

            squareHeader = false;
        } else {
            defaultDrawable = rpApp.getResources().getDrawable(R.drawable.header_drawable_square);
            usingCustomWebUrl = true;
            String backgroundColorHex = service.getBackgroundColorHint();

            if (backgroundColorHex != null) {
                // The hint is expected without a leading '#'. Three listed values are treated as
                // if no hint were given, using a case-sensitive match; any other value gets a '#'
                // prefix and is parsed. A null colour is passed on to setHeaderBackground.
                if (backgroundColorHex.equals("2F2727") || backgroundColorHex.equals("FFFFFF") || backgroundColorHex.equals("000000"))
                    backgroundColorHex = null;
                else
                    backgroundColorHex = "#" + backgroundColorHex;
            }
            color = backgroundColorHex != null ? RPViewUtils.parseColor(backgroundColorHex) : null;

            if (loadFragments)
                loadOnAirFragment();

            squareHeader = true;
        }

        // New header view models replace any previous ones; these assignments send no
        // notification, so onServiceSelected notifies the bindings itself.
        headerVM = new RPHeaderVM(rpApp, maskHeightPx, defaultDrawable, rpColor, this, squareHeader, RPSection.SectionType.STATION_PAGE_HEADER);
        headerPlayableItemVM = new RPPlayableItemVM(rpApp, service, null, RPSection.SectionType.STATION_PAGE_HEADER, this);
        headerVM.setHeaderBackground(service, color);

    }

    /**
     * A null service leaves the previous range untouched. A missing start or stop time clears it
     * to null; otherwise it reads like "09:00 - 11:30".
     */
    private void setOnAirStartAndStop(final Services.Service service) {
        if (service == null)
            return;
        Date startDate = service.onAirStartTime.get();
        Date stopDate = service.onAirStopTime.get();
        if (startDate == null || stopDate == null)
            onAirStartAndStop = null;
        else
            onAirStartAndStop = dtm.formatDateTime(startDate, "HH:mm") + " - " + dtm.formatDateTime(stopDate, "HH:mm");
    }

    /**
     * Parses the string as a URL and rebuilds it with the multi-argument URI constructor, which
     * quotes illegal characters. It then looks for the substring in the host, ignoring case. Empty
     * input or a malformed URL or URI returns false after printing the stack trace.
     */
    private boolean urlHasRadioplayerDomain(final String urlString) {
        if (Utils.isEmpty(urlString))
            return false;

        try {
            URL url = new URL(urlString);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(),
                    url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            String host = uri.getHost();
            // host may be null; lowercase it so that the check ignores case
            return (!Utils.isEmpty(host) && host.toLowerCase().contains("radioplayer"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadOnAirFragment() {
        if (view == null) return;
        view.loadOnAirFragment();
    }

    private void loadWhatOnFragment() {
        if (view == null) return;
        view.loadWhatsOnFragment();
    }

    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        return RPToolTipPage.PageType.STATION;
    }

    /**
     * A null service sets an empty title and a null type and registers no callbacks; the what's-on
     * manager is still told about it.
     */
    private void setService(final Services.Service service) {
        RPStationWhatsOnManager.getInstance(rpApp).setCurrentService(service);
        toolbarTitle = service != null ? service.getServiceName() : "";
        notifyPropertyChanged(BR.toolbarTitle);
        this.service = service;
        notifyPropertyChanged(BR.service);
        serviceType = service != null ? service.getServiceType() : null;
        notifyPropertyChanged(BR.serviceType);
        setOnAirStartAndStop(service);

        if (service != null) {
            service.onAirStartTime.addOnPropertyChangedCallback(onAirStartChangedCallback);
            service.onAirStopTime.addOnPropertyChangedCallback(onAirStopChangedCallback);
        }
    }

    /**
     * Compares by reference with the service currently playing. A different service starts playing
     * through the playback manager; the same one toggles play, stop or pause on the play bar.
     */
    public void onPlay() {
        if (rpApp == null) return;

        if (service != currentService) {
            if (service != null)
                service.play(RPPlaybackManager.getInstance(rpApp));
        } else
            playBar.onPlayStopPauseToggle();
    }

    @Override
    protected void doClearDown() {
        if (headerVM != null) {
            headerVM.clearDown();
            headerVM = null;
        }
        headerOffsetChangeListener = null;

        // Only the current service's callbacks are removed here.
        if (service != null) {
            service.onAirStartTime.removeOnPropertyChangedCallback(onAirStartChangedCallback);
            service.onAirStopTime.removeOnPropertyChangedCallback(onAirStopChangedCallback);
        }

        // Pairs with the addObserver call in init.
        RPStationWhatsOnManager.getInstance(rpApp).deleteObserver(this);

        super.doClearDown();
    }

    @Override
    public void getHeaderImageDrawable(final String url, final RPHomeHeaderSectionVM.HeaderImageCallback callback) {
        if (view == null) return;
        view.getHeaderImageDrawable(url, callback);
    }

    @Override
    public void applyDisplayMetrics(final DisplayMetrics displayMetrics) {
        if (view == null) return;
        view.applyDisplayMetrics(displayMetrics);
    }

    @Override
    public void backgroundColorSet(final int color) {
        if (view == null) return;
        view.backgroundColorSet(color);
    }

    @Override
    public void onServiceSelected(@Nullable final Services.Service service, final RPSection.SectionType sectionType) {
        // A null selection is ignored. Otherwise the page switches to the service, rebuilds the
        // header without reloading fragments, notifies the rebuilt view models and starts
        // playback.
        if (service == null)
            return;
        setService(service);
        initView(rpApp, service, Math.round(maskHeightPx), rpColor, false);
        notifyPropertyChanged(BR.headerPlayableItemVM);
        notifyPropertyChanged(BR.headerVM);
        service.play(RPPlaybackManager.getInstance(rpApp));
    }

    public void showSchedule() {
        if (view == null) return;
        view.showStationSchedule(service);
    }

    public void showMore() {
        if (view == null) return;
        view.showMore(service, RPSection.SectionType.STATION_PAGE_HEADER);
    }

    public void showDescriptionPopUpWindow() {
        // titleTwo is used as the programme title and titleThree as the description; nothing is
        // shown without a description, while the times may be null.
        if (view == null || headerPlayableItemVM == null) return;
        final String programmeTitle = headerPlayableItemVM.titleTwo;
        final String programmeDescription = headerPlayableItemVM.titleThree;
        final String programmeTimes = onAirStartAndStop;

        if (Utils.isEmpty(programmeDescription))
            return;

        view.showDescriptionPopUpWindow(programmeDescription, programmeTitle, programmeTimes);
    }

    @Override
    public void setTopNotchInset(int notchHeight) {
        super.setTopNotchInset(notchHeight);
    }

    @Override
    public void update(final java.util.Observable o, final Object arg) {
        // Other notifications from the manager are ignored. The schedule is available when the
        // manager holds a non-empty list of items for this service's live id.
        if (arg instanceof RPStationWhatsOnManager.WhatsOnNetworkResult) {
            // Get whats on items from this service and show what's on if service has any
            if (service != null) {
                scheduleAvailable = !Utils.isEmpty(RPStationWhatsOnManager.getInstance(rpApp).getScheduleItems(service.getLiveServiceId()));
                notifyPropertyChanged(BR.scheduleAvailable);
            }
        }
    }

    /**
     * Whichever time changes, both callbacks rebuild the whole range from the current service
     * field.
     */
    private Observable.OnPropertyChangedCallback onAirStartChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, final int propertyId) {
            setOnAirStartAndStop(service);
        }
    };
    private Observable.OnPropertyChangedCallback onAirStopChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, final int propertyId) {
            setOnAirStartAndStop(service);
        }
    };

    @Override
    public void onGroupSelected(@Nullable final Services.GroupService groupService) {
        // Not required here as this is the current service station screen activity
    }

    public interface ViewInterface extends RPPlaybarFragmentVM.ViewInterface<RPStationFragmentVM> {

        void loadOnAirFragment();

        void loadWhatsOnFragment();

        void getHeaderImageDrawable(String imageURL, RPHomeHeaderSectionVM.HeaderImageCallback callback);

        void applyDisplayMetrics(DisplayMetrics displayMetrics);

        void backgroundColorSet(int color);

        void showMore(Services.Service service, RPSection.SectionType sectionType);

        void showStationSchedule(Services.Service service);

        void showDescriptionPopUpWindow(String programmeDescription, String programmeTitle, String programmeTime);
    }
}
