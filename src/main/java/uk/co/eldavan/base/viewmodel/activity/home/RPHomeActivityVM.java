/*
 * View model for the tabbed home screen with a playbar. init resets the page index and may start
 * the SDL service. It registers for rating prompts, builds the tab layout model and watches its
 * catchup dot. It then loads the home page on tab 0 and turns any pending deep link into playback
 * and a page-load task handed to the view. Tab callbacks route page loads to the view and keep the
 * tab model's selection in step. doClearDown unregisters the dot observer and releases the tab
 * model.
 */
package uk.co.eldavan.base.viewmodel.activity.home;

import android.util.Base64;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.google.android.material.tabs.TabLayout;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.home.RPHomePage;
import uk.co.eldavan.base.manager.deeplink.DeepLink;
import uk.co.eldavan.base.manager.deeplink.DeepLinkActionType;
import uk.co.eldavan.base.manager.deeplink.DeepLinkContentType;
import uk.co.eldavan.base.manager.deeplink.DeepLinkManager;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.rating.RPRatingManager;
import uk.co.eldavan.base.manager.wrongwaydriver.RPWrongWayDriverManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPViewPager;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM;

public class RPHomeActivityVM extends RPPlaybarActivityVM<RPHomeActivityVM.ViewInterface> implements RPViewPager.OnPageSelected, RPViewPager.OnPageReSelected, RPRatingManager.RatingInterface, TabLayout.OnTabSelectedListener {

    /**
     * Index of the selected pager page; init sets it to 0 and onPageSelected updates it.
     */
    public ObservableField<Integer> currentPage = new ObservableField<>();

    /**
     * Created in init and set to null in doClearDown. The tab callbacks use it without a null
     * check, so they assume init has run.
     */
    @Bindable public RPHomeTabLayoutVM homeTabLayoutVM;
    @Bindable public boolean oblenoCompanionVisible;

    public void init(final RPMainApplication rpApp, Integer dotOnTabIndex, List<Integer> tabOrder, List<String> favouriteServices) {
        super.init(rpApp);
        currentPage.set(0);
        // The SDL service starts only with a non-null app that has SDL enabled, and also needs an
        // attached view.
        if (rpApp != null && rpApp.isSDLEnabled()) {
            startSDL();
        }
        RPRatingManager.getInstance(rpApp).setListener(this);
        checkContextualRating();
        homeTabLayoutVM = new RPHomeTabLayoutVM(rpApp, dotOnTabIndex, tabOrder, favouriteServices);
        // Paired with removeDotObserver in doClearDown, so the tab model stops calling back after
        // clear-down.
        homeTabLayoutVM.addDotObserver(RPHomeTabLayoutVM.TabType.CATHCUP, onCatchupDotShownCallback);
        bindData();
        // The home page loads before the deep link is read, so any deep-link page is only a
        // deferred task left for the view to run.
        loadPage(RPHomePage.Page.HOME);

        homeTabLayoutVM.setTabSelected(0);
       // The task is null when there is no link or the link yields no page, and the view still
       // receives that null.
       final FutureTask<Void> deepLinkFragmentTask = handleAnyDeepLink();
       setFutureDeepLinkTask(deepLinkFragmentTask);

    }

    private void setFutureDeepLinkTask(FutureTask<Void> deepLinkFragmentTask) {
        if (view == null) return;
        view.setFutureDeepLinkTask(deepLinkFragmentTask);
    }

    /**
     * Ignores a null app or role; otherwise hands the role to the app to begin its warning.
     */
    public void handlePendingPushMessage(RPWrongWayDriverManager.RoleType rightRoleType) {
        if (rpApp == null || rightRoleType == null) return;
        rpApp.beginWarningForRole(rightRoleType);
    }

    /**
     * Handles the pending deep link once. PLAY with a station rpId plays it at once. DISPLAY wraps
     * a page load in a FutureTask, and DISPLAY_AND_PLAY also starts playback immediately. Station
     * links look up a live service by rpId, and on-demand links decode the json query value. The
     * link is cleared after any branch, including unknown types and the caught parse failures. The
     * task is null unless a service was found for a display action.
     */
    public FutureTask<Void> handleAnyDeepLink() {
        if (!DeepLinkManager.getInstance().hasLink()) return null;

        FutureTask<Void> deepLinkFragmentTask = null;

        final DeepLink deepLink = DeepLinkManager.getInstance().getDeepLink();
        final Services.Service service;
        if (deepLink.actionType == DeepLinkActionType.PLAY) {
            if (deepLink.contentType == DeepLinkContentType.STATION) {
                final String rpId = deepLink.getQueryValueFor("rpId");
                if (!Utils.isEmpty(rpId)) {
                    service = Services.getInstance().getLiveServiceById(rpId);
                    if (service != null) {
                        service.play(RPPlaybackManager.getInstance(rpApp));
                    }
                }
            }
        } else if (deepLink.actionType == DeepLinkActionType.DISPLAY ||deepLink.actionType == DeepLinkActionType.DISPLAY_AND_PLAY ) {
            if (deepLink.contentType == DeepLinkContentType.STATION) {
                final String rpId = deepLink.getQueryValueFor("rpId");
                if (!Utils.isEmpty(rpId)) {
                    service = Services.getInstance().getLiveServiceById(rpId);
                    if (service != null) {
                        // The task only wraps the page load: nothing runs until its holder calls
                        // run, and its result is always null.
                        deepLinkFragmentTask = new FutureTask<>(new Runnable() {
                            @Override
                            public void run() {
                                loadStationPage(service);
                            }
                        }, null);
                        if (deepLink.actionType == DeepLinkActionType.DISPLAY_AND_PLAY) {
                            service.play(RPPlaybackManager.getInstance(rpApp));
                        }
                    }
                }
            } else if (deepLink.contentType == DeepLinkContentType.OD || deepLink.contentType == DeepLinkContentType.OD_SERIES) {
                final String json = deepLink.getQueryValueFor("json");
                if (!Utils.isEmpty(json)) {
                    final BearerIP bip = new BearerIP();
                    try {
                        // The value is URL-safe Base64 of UTF-8 JSON. Bad Base64 or bad JSON is
                        // caught below and logged, and that link then produces no page.
                        byte[] bytes = Base64.decode(json, Base64.URL_SAFE);
                        String utf8 = new String(bytes, StandardCharsets.UTF_8);
                        JSONObject j = new JSONObject(utf8);
                        bip.populate(j);
                        bip.onDemand = true;
                        // Series links also register the series with the feed; plain OD links
                        // resolve a service from the bearer.
                        if (deepLink.contentType == DeepLinkContentType.OD_SERIES) {
                            service = SeriesOnDemandFeed.seriesServiceFor(bip);
                            SeriesOnDemandFeed.addSeries(SeriesOnDemandFeed.serviceToSeries(service));
                        } else {
                            service = Services.getODServiceForBearer(bip);
                        }
                        if (service != null) {
                            deepLinkFragmentTask = new FutureTask<>(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag is true for OD links and false for OD_SERIES links.
                                    loadShowPage(service, deepLink.contentType == DeepLinkContentType.OD);
                                }
                            }, null);
                            if (deepLink.actionType == DeepLinkActionType.DISPLAY_AND_PLAY) {
                                service.play(RPPlaybackManager.getInstance(rpApp));
                            }
                        }

                    } catch (JSONException | IllegalArgumentException e) {
                        Log.d(e.toString());
                    }
                }
            }
        }
        DeepLinkManager.getInstance().clearLink();
        return deepLinkFragmentTask;
    }

    private void loadShowPage(Services.Service service, boolean fromSDL) {
        if (view == null) return;
        view.loadShowPage(service, fromSDL);
    }

    @Override
    protected RPToolTip.ToolTipType[] getToolTipsForPage() {
        return new RPToolTip.ToolTipType[] {RPToolTip.ToolTipType.CAST, RPToolTip.ToolTipType.PLAYBAR_BOTTOM, RPToolTip.ToolTipType.PLAYBAR_SHARE, RPToolTip.ToolTipType.WWD_TOOLTIP, RPToolTip.ToolTipType.RECOMMENDED_HOME_PAGE, RPToolTip.ToolTipType.FAVOURITES_HOME_PAGE, RPToolTip.ToolTipType.CATCHUP_DOT_TOOLTIP};
    }

    @Override
    protected void handleNewToolTip(ObservableField<RPToolTip> observableField) {
        super.handleNewToolTip(observableField);
        if (observableField == null || homeTabLayoutVM == null) return;
        RPToolTip rpToolTip = observableField.get();
        if (rpToolTip == null) return;
        if (rpToolTip.type == RPToolTip.ToolTipType.CATCHUP_DOT_TOOLTIP) {
            if (RPUtils.safeUnboxBoolean(homeTabLayoutVM.showDot(RPHomeTabLayoutVM.TabType.CATHCUP.ordinal()))) {
                showMyRadioDotToolTip(rpToolTip);
                rpApp.setHaveShownToolTip(rpToolTip.type, getToolTipPage());
            }
        }
    }

    /**
     * Fires when the tab model's catchup dot value changes; the sender is cast to a Boolean field,
     * and a null value is read as false.
     */
    private Observable.OnPropertyChangedCallback onCatchupDotShownCallback = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(final Observable dotShown, final int id) {
            ObservableField<Boolean> catchupDotShown = (ObservableField<Boolean>)(dotShown);
            if (catchupDotShown != null) {
                final Boolean floating = catchupDotShown.get();
                handleMyRadioDotShown( floating != null ? floating.booleanValue() : false);
            }
        }
    };


    /**
     * Only a dot turning on can show the tooltip, and only when the app has one for HOME that says
     * it should show. It is then shown and recorded as shown.
     */
    private void handleMyRadioDotShown(boolean floating) {
        if (floating) {
            if (rpApp != null) {
                RPToolTip catchupDotToolTip = rpApp.getMyRadioDotToolTip(getToolTipPage());
                if (catchupDotToolTip != null) {
                    if (catchupDotToolTip.shouldShowToolTip(getToolTipPage())) {
                        showMyRadioDotToolTip(catchupDotToolTip);
                        rpApp.setHaveShownToolTip(catchupDotToolTip.type, getToolTipPage());
                    }
                }
            }
        }
    }

    @Override
    protected RPToolTipPage.PageType getToolTipPage() {
        return RPToolTipPage.PageType.HOME;
    }


    private void checkContextualRating() {
        if (view == null) return;
        view.checkContextualRating();
    }

    @Override
    public void doClearDown() {
        // The observer is removed before clearDown so the tab model no longer holds this callback.
        // The field is nulled so later tooltip handling returns early.
        if (homeTabLayoutVM != null) {
            homeTabLayoutVM.removeDotObserver(RPHomeTabLayoutVM.TabType.CATHCUP, onCatchupDotShownCallback);
            homeTabLayoutVM.clearDown();
        }
        homeTabLayoutVM = null;
        super.doClearDown();
    }

    /**
     * Pager callback that only records the index; pages are loaded through the tab callbacks.
     */
    @Override
    public void onPageSelected(int newLayoutPosition) {
        currentPage.set(newLayoutPosition);
    }

    /**
     * Re-selecting a pager page resets the current page's scroll positions instead of reloading
     * it.
     */
    @Override
    public void onTabReSelected(int newLayoutPosition) {
        resetScrollPositionsForCurrentPage();
    }

    @Override
    public void showContextualRatingDialog() {
        if (view == null) return;
        view.showContextualRatingDialog();
    }

    private void resetScrollPositionsForCurrentPage() {
        if (view == null) return;
        view.resetScrollPositionsForCurrentPage();
    }

    private void startSDL() {
        if (view == null) return;
        view.startSDLService();
    }

    public void showMyRadioDotToolTip(RPToolTip catchupDotToolTip) {
        if (view == null) return;
        view.showMyRadioDotToolTip(catchupDotToolTip);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position maps to a page through RPHomePage.Page.valueOf. The page loads first,
        // then the tab model's selection is updated.
        loadPage(RPHomePage.Page.valueOf(tab.getPosition()));
        homeTabLayoutVM.setTabSelected(tab.getPosition());
    }

    private void loadPage(RPHomePage.Page page) {
        if (view == null) return;
        view.loadPage(page);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Unlike the pager re-select, a re-selected tab reloads its page just as a fresh selection
        // does.
        loadPage(RPHomePage.Page.valueOf(tab.getPosition()));
        homeTabLayoutVM.setTabSelected(tab.getPosition());
    }

    public interface ViewInterface extends RPPlaybarActivityVM.ViewInterface<RPHomeActivityVM> {
        void loadSettingsPage();
        void loadPage(RPHomePage.Page page);
        void checkContextualRating();
        void resetScrollPositionsForCurrentPage();
        void startSDLService();
        void showMyRadioDotToolTip(RPToolTip catchupDotToolTip);
        void loadShowPage(Services.Service service, boolean onDemand);
        void setFutureDeepLinkTask(FutureTask<Void> task);
    }

    /**
     * Starts true. Example: while it is true, setFooterVisible(true) does nothing, while
     * setFooterVisible(false) stores false and notifies the binding once.
     */
    @Bindable public boolean tabBarVisible = true;

    public void setFooterVisible(boolean footerVisible) {
        if (footerVisible != tabBarVisible) {
            this.tabBarVisible = footerVisible;
            notifyPropertyChanged(BR.tabBarVisible);
        }
    }
}
