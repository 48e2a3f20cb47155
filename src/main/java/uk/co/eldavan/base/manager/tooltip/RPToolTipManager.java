package uk.co.eldavan.base.manager.tooltip;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.userinfo.RPUserInfoManager;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.utils.RPUtils;

public class RPToolTipManager {

    private static RPToolTipManager instance;

    /**
     * Replace this before the first getInstance call; once a manager exists, the provider is never
     * consulted again.
     */
    public static RPToolTipManagerProvider provider = new RPDefaultToolTipManagerProvider();

    private final RPMainApplication rpApp;
    private int minimumTooltipGap;


    /**
     * Lazy creation with no synchronisation, so the first call must happen on one thread. Later
     * calls ignore app and return the existing instance.
     */
    public static RPToolTipManager getInstance(RPMainApplication app) {
        if (instance == null) {
            instance = provider.createNewInstance(app);
        }
        return instance;
    }

    private HashMap<RPToolTipPage.PageType, RPToolTipPage> tooltipsByPage = new HashMap<>();
    private ToolTipRunnable toolTipRunnable;

    protected RPToolTipManager(RPMainApplication app) {
        rpApp = app;
    }

    public void init() {
        if (rpApp == null) {
            return;
        }

        minimumTooltipGap = rpApp.getMinimumTooltipGap();
        // Starts the background timer that periodically checks the registered tool tips
        startToolTipTimer();
    }

    /**
     * This method will check over all the tool tips currently registered to see if any of them
     * are sitting in the queue (showable tool tip).
     * In the event that it is, this method takes the first one and sets it as the current one in
     * the RPToolTipPage, thus it can be viewed in the UI.
     */
    private void checkToolTipsForTime() {
        // This runs on the timer thread while registration and cleanUp touch the same HashMap from
        // other threads, so the entries are copied under the map's lock before iterating.
        if (RPUtils.isEmpty(tooltipsByPage)) {
            return;
        }

        List<Map.Entry<RPToolTipPage.PageType, RPToolTipPage>> entries;
        synchronized (tooltipsByPage) {
            entries = new ArrayList<>(tooltipsByPage.entrySet());
        }
        for (Map.Entry<RPToolTipPage.PageType, RPToolTipPage> entry : entries) {
            RPToolTipPage.PageType type = entry.getKey();
            RPToolTipPage page = entry.getValue();

            if (page == null) {
                continue;
            }

            List<RPToolTip> toolTips = page.getToolTips();
            RPToolTip currentToolTip = null;

            if (!(RPUtils.isEmpty(toolTips))) {
                // We have got some tool tips
                for (int i = 0; i < toolTips.size(); i++) {
                    RPToolTip toolTip = toolTips.get(i);
                    if (toolTip == null) {
                        continue;
                    }

                    // A tip's resolver decides what showable means; the base resolver holds a tip
                    // back once shown, and while the page's minimum gap has not passed.
                    boolean allowedToShow = toolTip.shouldShowToolTip(type);
                    // allowedToShow will = true if the tool tip meets the show conditions of its resolver
                    if (allowedToShow) {
                        currentToolTip = toolTip;
                        break;
                        // We are only concerned with the first one we find
                    }
                }
            }

            // When no tip qualifies the page keeps its previous current tip; it is never cleared
            // here.
            if (currentToolTip != null) {
                // We found a tool tip to show so we set it as the current one on the page
                page.setCurrentToolTip(currentToolTip);
            }

        }

    }


    /**
     * This method works out if we have exceeded the minimum gap between showing of tool tips.
     * @param pageType The page type that we want to check
     * @return true if we have exceeded the gap
     */
    private boolean minimumToolTipGapHasBeenExceeded(RPToolTipPage.PageType pageType) {

        if (pageType == null) {
            return false;
        }

        RPToolTipPage page = tooltipsByPage.get(pageType);

        if (page == null) {
            // Haven't even set a tool tip to show for this
            return false;
        }

        long lastTime = page.getLastToolTipTimeMs();

        // A negative last time means nothing has been shown on this page yet, so the gap counts as
        // already passed.
        if (lastTime < 0) {
            // havn't shown any tool tip yet for any on this page
            return true;
        }

        long diff = System.currentTimeMillis() - lastTime;

        // The gap setting is in seconds and is scaled to milliseconds here; a gap of 5 gives 5000
        // ms, so a tip shown at time T clears the gap only after T + 5000. The multiply is done in
        // int before widening to long, so a very large gap overflows.
        return (diff > (minimumTooltipGap * 1000));

    }


    private RPToolTip.State getCurrentToolTipState(RPToolTipPage.PageType type) {

        ObservableField<RPToolTip> observableToolTip = getCurrentToolTipForPage(type);

        if (observableToolTip == null) {
            return RPToolTip.State.UNKNOWN;
        }

        return getToolTipState(observableToolTip.get());

    }

    private RPToolTip.State getToolTipState(RPToolTip toolTip) {
        return (toolTip == null) ? RPToolTip.State.UNKNOWN : toolTip.getState();
    }

    private ObservableField<RPToolTip> getCurrentToolTipForPage(RPToolTipPage.PageType type) {

        if (tooltipsByPage == null || type == null) {
            return null;
        }

        RPToolTipPage page = tooltipsByPage.get(type);

        if (page == null) {
            return null;
        }

        return page.getCurrentToolTip();

    }


    private void startToolTipTimer() {

        // A second call while the loop runs would start a second thread polling the same pages, so
        // it is skipped.
        if (toolTipRunnable != null && toolTipRunnable.isRunning) {
            return;
        }

        this.toolTipRunnable = new ToolTipRunnable();
        Thread thread = new Thread(toolTipRunnable);
        thread.start();
    }

    private void cancelToolTipTimer() {
        if (toolTipRunnable != null) {
            // The flag is a plain field, not volatile, and the thread is not interrupted, so the
            // loop may run up to one more 10 second sleep and check before it sees the change.
            toolTipRunnable.isRunning = false;
        }
        // Dropping the reference lets a later init start a fresh thread even if the old one has
        // not exited yet.
        toolTipRunnable = null;
    }

    public RPToolTip getCastToolTip(RPToolTipPage.PageType pageType) {
        return getToolTipFor(pageType, RPToolTip.ToolTipType.CAST);
    }

    public RPToolTip getFavouritesToolTip(RPToolTipPage.PageType pageType) {
        return getToolTipFor(pageType, RPToolTip.ToolTipType.FAVOURITES_HOME_PAGE);
    }

    public RPToolTip getRecommendedTooTip(RPToolTipPage.PageType pageType) {
        return getToolTipFor(pageType, RPToolTip.ToolTipType.RECOMMENDED_HOME_PAGE);
    }

    public RPToolTip getPlayBarToolTip(RPToolTipPage.PageType pageType) {
        return getToolTipFor(pageType, RPToolTip.ToolTipType.PLAYBAR_BOTTOM);
    }

    public RPToolTip getFavouritesMoreToolTip(RPToolTipPage.PageType pageType) {
        return getToolTipFor(pageType, RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE);
    }

    public RPToolTip getPlayBarShareToolTip(RPToolTipPage.PageType pageType) {
        return getToolTipFor(pageType, RPToolTip.ToolTipType.PLAYBAR_SHARE);
    }

    public RPToolTip getMyRadioDotToolTip(RPToolTipPage.PageType type) {
        return getToolTipFor(type, RPToolTip.ToolTipType.CATCHUP_DOT_TOOLTIP);
    }

    public RPToolTip getToolTipFor(RPToolTipPage.PageType pageType, RPToolTip.ToolTipType type) {
        RPToolTipPage page = tooltipsByPage.get(pageType);

        if (page == null) {
            return null;
        }
        return page.getToolTip(type);
    }


    /**
     * Once a tool tip has been shown, this method should be called to mark it as shown
     * and remove it from the page.
     * @param type       The type of tool tip that has been shown
     * @param pageType   The page type that it was displayed for
     */
    public void setHaveShownToolTip(RPToolTip.ToolTipType type, RPToolTipPage.PageType pageType) {

        RPToolTipPage page = tooltipsByPage.get(pageType);

        if (page != null) {
            // The page's last time is stamped even when no tip of this type is on the page.
            page.setLastToolTipTimeMs(System.currentTimeMillis());

            RPToolTip tip = page.getToolTip(type);

            if (tip != null) {
                tip.setShown();
                // Each one is allowed to enter the queue in turn etc but we do remove the ones that are shown
                page.removeToolTip(tip);

            }
        }

        RPUserInfoManager userInfoManager = RPUserInfoManager.getInstance(rpApp);
        // The shown flag is also persisted through the user info manager, so the cast resolver
        // skips this type on later pages and sessions.
        userInfoManager.setHaveShownToolTip(type);
    }

    private boolean haveShownToolTip(RPToolTip toolTip) {

        if (toolTip == null) {
            return false;
        }

        RPUserInfoManager userInfoManager = RPUserInfoManager.getInstance(rpApp);
        return userInfoManager.haveShownToolTip(toolTip.type);
    }


    /**
     * Adds the callback to the observers of the current tool tip field of the RPToolTipPage.
     * @param pageType  The page type we are being called for (Used to know which page we are looking at).
     * @param callback  The callback object that will receive any changes.
     * @param toolTips  The types of the tool tips that we want to receive.
     * @return          The current tool tip of the page, note, this can be null.
     */
    public RPToolTip registerForToolTips(RPToolTipPage.PageType pageType,
                                         Observable.OnPropertyChangedCallback callback,
                                         RPToolTip.ToolTipType... toolTips) {

        if (pageType == null) {
            return null;
        }

        // A call with no tip types registers nothing, and the callback is not attached.
        if (RPUtils.isEmpty(toolTips)) {
            return null;
        }

        ObservableField<RPToolTip> currentToolTipField;
        RPToolTipPage toolTipPage = tooltipsByPage.get(pageType);

        if (toolTipPage == null) {
            // No tool tip set up for this page

            List<RPToolTip> toolTipList = generateToolTipsForTypes(toolTips);
            toolTipPage = new RPToolTipPage(toolTipList);

            synchronized (tooltipsByPage) {
                tooltipsByPage.put(pageType, toolTipPage);
            }
            currentToolTipField = toolTipPage.getCurrentToolTip();

            RPToolTip firstToolTip = null;

            for (int i = 0; i < toolTipList.size(); i++) {
                RPToolTip localToolTip = toolTipList.get(i);

                boolean showable = shouldShowToolTip(localToolTip, pageType);

                // Removal needs a showable tip and a current tip state of CONSUMED. A freshly
                // built page has no current tip, so the state reads UNKNOWN and no tip is promoted
                // at registration; it is left to the background check.
                if (showable && getCurrentToolTipState(pageType) == RPToolTip.State.CONSUMED) {
                    // The loop breaks straight after this removal, so removing from the list while
                    // indexing through it never skips an element.
                    toolTipList.remove(localToolTip);
                    firstToolTip = localToolTip;
                    break;
                }
            }

            if (firstToolTip != null) {
                currentToolTipField.set(firstToolTip);
            }

        } else {
            // There is a page on the tool tip manager
            // Only add the tool tips whose type isn't already on the page

            currentToolTipField = getCurrentToolTipForPage(pageType);

            List<RPToolTip> list = generateToolTipsForTypes(toolTips);

            // Types already on the page are skipped, so registering the same type twice never
            // duplicates a tip.
            for (RPToolTip toolTip : list) {

                if (toolTip == null) {
                    continue;
                }

                RPToolTip t = getToolTipFor(pageType, toolTip.type);

                if (t == null) {
                    toolTipPage.addToolTip(toolTip);
                }
            }
        }

        // The callback goes onto the page's current tip field, so each page shares one field among
        // all its registered observers.
        if (currentToolTipField != null) {
            currentToolTipField.addOnPropertyChangedCallback(callback);
            return currentToolTipField.get();
        }

        return null;
    }

    private boolean shouldShowToolTip(RPToolTip toolTip, RPToolTipPage.PageType pageType) {

        if (toolTip == null) {
            return false;
        }

        return toolTip.shouldShowToolTip(pageType);
    }

    public void unRegisterForToolTips(RPToolTipPage.PageType pageType,
                                      Observable.OnPropertyChangedCallback callback) {
        if (pageType == null || callback == null) {
            return;
        }

        ObservableField<RPToolTip> observableField = getCurrentToolTipForPage(pageType);

        if (observableField != null) {
            observableField.removeOnPropertyChangedCallback(callback);
        }

    }


    private List<RPToolTip> generateToolTipsForTypes(RPToolTip.ToolTipType[] toolTipTypes) {

        List<RPToolTip> result = new ArrayList<>();

        if (RPUtils.isEmpty(toolTipTypes)) {
            return result;
        }

        for (RPToolTip.ToolTipType type : toolTipTypes) {
            RPToolTip toolTip = generateToolTipForType(type);

            if (toolTip != null) {
                result.add(toolTip);
            }
        }

        return result;
    }

    /**
     * Protected so a subclass can supply tips for more types; a null return means the type gets no
     * tip and is dropped from the list.
     */
    protected RPToolTip generateToolTipForType(RPToolTip.ToolTipType type) {

        if (type == null) {
            return null;
        }

        switch (type) {

            case CAST:
                return generateCastToolTip();

            case PLAYBAR_BOTTOM:
                return generatePlayBarBottomToolTip();

            case FAVOURITES_HOME_PAGE:
                return generateFavouritesHomeToolTip();

            case FAVOURITES_MORE_PAGE:
                return generateFavouritesMoreToolTip();

            case PLAYBAR_SHARE:
                return generatePlayBarShareToolTip();

            case RECOMMENDED_HOME_PAGE:
                return generateRecommendedHomeTooTip();

            case CATCHUP_DOT_TOOLTIP:
                return generateMyRadioDotToolTip();

            // This type always yields null, so registering for it adds nothing to the page.
            case WWD_TOOLTIP:
                return generateWrongWayDriverToolTip();
        }

        return null;
    }

    private RPToolTip generatePlayBarShareToolTip() {
        // The resolver reads rpApp each time it is asked, so the play bar state is the one at
        // check time, not at creation.
        final RPToolTip toolTip = new RPToolTip(new SimpleShouldShowToolTipResolver() {
            @Override
            public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip whoCares) {

                if (rpApp == null) {
                    return false;
                }

                boolean isPlayBarExpanded = rpApp.isPlayBarExpanded();

                return (super.shouldShow(pageType, whoCares) && isPlayBarExpanded);
            }
        });
        // These getString calls on rpApp run even when rpApp is null, so they throw, unlike the
        // null check inside the resolver.
        toolTip.title = rpApp.getString(R.string.tooltip_share_title);
        toolTip.subTitle = rpApp.getString(R.string.tooltip_share_sub_title);
        toolTip.buttonText = rpApp.getString(R.string.tooltip_share_button);
        toolTip.type = RPToolTip.ToolTipType.PLAYBAR_SHARE;
        return toolTip;
    }

    private RPToolTip generateCastToolTip() {
        final RPToolTip toolTip = new RPToolTip(new SimpleShouldShowToolTipResolver() {
            @Override
            public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip whoCares) {
                // The cast tip skips the base resolver and shows only when it has never been shown
                // and a cast device is reported available.
                boolean haveShown = haveShownToolTip(whoCares);
                boolean deviceAvailable = false;

                RPDevice device = rpApp.getDeviceByType(RPDevice.DeviceType.GOOGLE_CAST);

                if (device != null) {
                    deviceAvailable = device.isAvailable();
                }

                return !(haveShown) && deviceAvailable;

            }
        });
        toolTip.title = rpApp.getString(R.string.tooltip_cast_title);
        toolTip.subTitle = rpApp.getString(R.string.tooltip_cast_sub_title);
        toolTip.buttonText = rpApp.getString(R.string.tooltip_cast_button);
        toolTip.type = RPToolTip.ToolTipType.CAST;
        return toolTip;
    }


    private RPToolTip generateFavouritesHomeToolTip() {
        final RPToolTip toolTip = new RPToolTip(new SimpleShouldShowToolTipResolver() {
            @Override
            public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip whoCares) {

                if (rpApp == null) {
                    return false;
                }

                boolean firstRun = rpApp.isFirstRun();

                boolean hasSomeFavourites = !(RPUtils.isEmpty(rpApp.getFavouriteStations()));

                boolean isPlayBarExpanded = rpApp.isPlayBarExpanded();

                // The favourites tip and the recommended tip below ask for opposite favourites
                // states, so on a first run with the play bar collapsed at most one of them can
                // pass.
                return (super.shouldShow(pageType, whoCares) && hasSomeFavourites && firstRun && (!isPlayBarExpanded));
            }
        });

        toolTip.title = rpApp.getString(R.string.tooltip_favourites_title);
        toolTip.subTitle = rpApp.getString(R.string.tooltip_favourites_body);
        toolTip.buttonText = rpApp.getString(R.string.tooltip_favourites_button);
        toolTip.type = RPToolTip.ToolTipType.FAVOURITES_HOME_PAGE;

        return toolTip;
    }

    private RPToolTip generateFavouritesMoreToolTip() {

        final RPToolTip toolTip = new RPToolTip(new SimpleShouldShowToolTipResolver() {
            @Override
            public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip whoCares) {

                if (rpApp == null) {
                    return false;
                }

                return super.shouldShow(pageType, whoCares);
            }
        });

        toolTip.title = rpApp.getString(R.string.tooltip_reorder_favourites_title);
        toolTip.subTitle = rpApp.getString(R.string.tooltip_reorder_favourites_body);
        toolTip.buttonText = rpApp.getString(R.string.tooltip_reorder_favourites_button);
        toolTip.type = RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE;

        return toolTip;
    }

    private RPToolTip generatePlayBarBottomToolTip() {
        final RPToolTip toolTip = new RPToolTip(new SimpleShouldShowToolTipResolver() {
            @Override
            public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip whoCares) {

                if (rpApp == null) {
                    return false;
                }

                boolean isPlayBarExpanded = rpApp.isPlayBarExpanded();

                return (super.shouldShow(pageType, whoCares) && isPlayBarExpanded);
            }
        });
        toolTip.title = rpApp.getString(R.string.tooltip_expanded_player_title);
        toolTip.subTitle = rpApp.getString(R.string.tooltip_expanded_player_body);
        toolTip.buttonText = rpApp.getString(R.string.tooltip_expanded_player_button);
        toolTip.type = RPToolTip.ToolTipType.PLAYBAR_BOTTOM;
        return toolTip;
    }

    private RPToolTip generateRecommendedHomeTooTip() {

        final RPToolTip toolTip = new RPToolTip(new SimpleShouldShowToolTipResolver() {
            @Override
            public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip whoCares) {
                if (rpApp == null) {
                    return false;
                }

                boolean firstRun = rpApp.isFirstRun();

                boolean hasSomeFavourites = !(RPUtils.isEmpty(rpApp.getFavouriteStations()));

                boolean isPlayBarExpanded = rpApp.isPlayBarExpanded();

                return super.shouldShow(pageType, whoCares) && !hasSomeFavourites && firstRun && (!isPlayBarExpanded);
            }
        });

        toolTip.title = rpApp.getString(R.string.tooltip_no_favourites_title);
        toolTip.subTitle = rpApp.getString(R.string.tooltip_no_favourites_body);
        toolTip.buttonText = rpApp.getString(R.string.tooltip_no_favourites_button);
        toolTip.type = RPToolTip.ToolTipType.RECOMMENDED_HOME_PAGE;

        return toolTip;
    }

    private RPToolTip generateMyRadioDotToolTip() {

        final RPToolTip toolTip = new RPToolTip(new SimpleShouldShowToolTipResolver() {
            @Override
            public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip whoCares) {
                if (rpApp == null) {
                    return false;
                }

                boolean isPlayBarExpanded = rpApp.isPlayBarExpanded();

                return super.shouldShow(pageType, whoCares) && !isPlayBarExpanded;
            }
        });

        toolTip.title = rpApp.getString(R.string.tooltip_my_radio_dot_title);
        toolTip.subTitle = rpApp.getString(R.string.tooltip_my_radio_dot_body);
        toolTip.buttonText = rpApp.getString(R.string.tooltip_my_radio_dot_button);
        toolTip.type = RPToolTip.ToolTipType.CATCHUP_DOT_TOOLTIP;

        return toolTip;

    }

    /**
     * The map is cleared before the timer stops, so a check already running may meet an empty map
     * and return early.
     */
    public void cleanUp() {
        synchronized (tooltipsByPage) {
            tooltipsByPage.clear();
        }
        cancelToolTipTimer();
    }

    private RPToolTip generateWrongWayDriverToolTip() {
        return null;
    }

    /**
     * Base resolver: a tip not shown before, once the page's minimum gap has passed; the tool tips
     * add their own show conditions.
     */
    protected class SimpleShouldShowToolTipResolver implements RPToolTip.ShouldShowToolTipResolver {

        @Override
        public boolean shouldShow(RPToolTipPage.PageType pageType, RPToolTip toolTip) {
            return !haveShownToolTip(toolTip) && minimumToolTipGapHasBeenExceeded(pageType);
        }


    }


    /**
     * Polls every 10 seconds; the first check comes 10 seconds after start. An interrupt only
     * skips that one check and the loop carries on.
     */
    private class ToolTipRunnable implements Runnable {

        boolean isRunning = true;

        @Override
        public void run() {

            while (isRunning) {
                try {
                    Thread.sleep(10000L);
                    checkToolTipsForTime();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }


}
