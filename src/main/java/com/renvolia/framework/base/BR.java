/*
 * Gives each of 172 names its own int identifier, so other code can refer to a name by a small,
 * unique number. The class holds no instance state and no methods. Every member is a public static
 * final int set from a literal, so each value is a compile-time constant that Java copies into any
 * class that reads it. Numbering runs from 0 to 171 with no gaps or repeats. After the first two
 * entries the names follow case-sensitive alphabetical order, and each value equals the name's
 * position.
 */
package com.renvolia.framework.base;

/**
 * With no explicit constructor, Java supplies a public no-argument one, but an instance would
 * carry no data; readers take values straight from the class, for example BR.title, which yields
 * 153. Because the values are constant expressions and all distinct, they can also serve as switch
 * case labels without duplicate-label errors.
 */
public class BR {

    /**
     * Zero belongs only to _all, the one name that starts with an underscore. Since no other entry
     * shares 0, it stays distinct from every specific name, so a new entry must not reuse it.
     */
    public final static int _all = 0;
    /**
     * This entry breaks the alphabetical run: it takes 1 although it sorts among the o names, so
     * advertisingId and everything after it starts at 2. A class compiled against an older
     * numbering keeps the old inlined number until it is recompiled, so renumbering without
     * rebuilding every reader silently mismatches ids.
     */
    public final static int oblenoCompanionVisible = 1;
    /**
     * From here to the end each value is one more than the line before. Inserting a name in its
     * sorted place shifts every later value up by one; for example, a name placed between appImage
     * and appName would take 4 and push appName to 5.
     */
    public final static int advertisingId = 2;
    public final static int appImage = 3;
    public final static int appName = 4;
    public final static int autoPlayOnStartUp = 5;
    public final static int backButtonElevation = 6;
    public final static int bottomHeaderHeight = 7;
    public final static int bouncePlaybar = 8;
    public final static int buttonText = 9;
    public final static int canRefresh = 10;
    public final static int castAvailable = 11;
    public final static int castConnected = 12;
    public final static int castingToText = 13;
    public final static int centerService = 14;
    public final static int colorHint = 15;
    public final static int contentInset = 16;
    public final static int contentSeekable = 17;
    public final static int currentDay = 18;
    public final static int currentLocationName = 19;
    public final static int currentPage = 20;
    public final static int currentService = 21;
    public final static int customLocationSet = 22;
    public final static int dabIndicatorText = 23;
    public final static int daysToServicesMap = 24;
    public final static int declined = 25;
    public final static int defaultWebUrl = 26;
    public final static int deviceState = 27;
    public final static int deviceType = 28;
    public final static int emptyStateDrawable = 29;
    public final static int emptyStateSubTitle = 30;
    public final static int emptyStateTitle = 31;
    public final static int endTime = 32;
    public final static int episodeView = 33;
    public final static int expandPlaybar = 34;
    public final static int expandText = 35;
    /**
     * The sort compares character codes, so expandPlaybar (34) and expandText (35) come before
     * expanded (36), because uppercase letters sort below lowercase.
     */
    public final static int expanded = 36;
    public final static int fallbackUrl = 37;
    public final static int favouriteShows = 38;
    public final static int favouriteStations = 39;
    public final static int favouritingEnabled = 40;
    public final static int fragmentManager = 41;
    public final static int galleryHasNext = 42;
    public final static int galleryHasPrevious = 43;
    public final static int galleryLoading = 44;
    public final static int hasFavouriteShows = 45;
    public final static int hasFavouriteStations = 46;
    public final static int hasLocation = 47;
    public final static int headerBackgroundScale = 48;
    public final static int headerBottomColor = 49;
    public final static int headerHeight = 50;
    public final static int headerOffsetChangeListener = 51;
    public final static int headerPlayableItemVM = 52;
    public final static int headerSectionVM = 53;
    public final static int headerStationInfoAlpha = 54;
    public final static int headerStyle = 55;
    public final static int headerVM = 56;
    public final static int highQuality = 57;
    public final static int homeTabLayoutVM = 58;
    public final static int homeToolbarLayoutVM = 59;
    public final static int icon = 60;
    public final static int imageLoadCallback = 61;
    public final static int imageUrl = 62;
    public final static int imgViewLogoAlpha = 63;
    public final static int imgVwLogoColorBackgroundDrawable = 64;
    public final static int imgVwLogoDrawable = 65;
    public final static int indicatorText = 66;
    public final static int invertTextColor = 67;
    public final static int isCurrentService = 68;
    public final static int isFavourite = 69;
    public final static int isFutureContent = 70;
    public final static int isLive = 71;
    public final static int isWWDAvailable = 72;
    public final static int jsInterface = 73;
    public final static int landscape = 74;
    public final static int latestEpisodePlayableItemVM = 75;
    public final static int layoutManager = 76;
    public final static int liveService = 77;
    public final static int loadMoreText = 78;
    public final static int location = 79;
    public final static int locationEnabled = 80;
    public final static int mediaRouterVisible = 81;
    public final static int moreTextVisible = 82;
    public final static int newTagVisible = 83;
    public final static int noContentText = 84;
    public final static int nowPlaying = 85;
    public final static int nowPlayingFocusable = 86;
    public final static int nowPlayingImageUrl = 87;
    public final static int onAirItem = 88;
    public final static int opInAnalytics = 89;
    /**
     * Same character-code rule: opInAnalytics (89) precedes openWearableAppOnStartup (90) because
     * 'I' sorts below 'e'.
     */
    public final static int openWearableAppOnStartup = 90;
    public final static int optOutOfAnalyticsAvailable = 91;
    public final static int pagerAdapter = 92;
    public final static int playBar = 93;
    /**
     * playBar (93) and playButton (94) precede playableItemVM (95), since 'B' sorts below 'a'.
     */
    public final static int playButton = 94;
    public final static int playableItemVM = 95;
    public final static int playbarExpanded = 96;
    public final static int playbarExpansion = 97;
    public final static int playbarVisible = 98;
    public final static int progress = 99;
    public final static int queryText = 100;
    public final static int referrer = 101;
    public final static int refreshing = 102;
    public final static int reminderSet = 103;
    public final static int requiredImageHeight = 104;
    public final static int requiredImageWidth = 105;
    public final static int resultsAreEmpty = 106;
    public final static int scheduleAvailable = 107;
    public final static int searchBarInset = 108;
    public final static int section = 109;
    public final static int sectionTitle = 110;
    public final static int seekBufferProgress = 111;
    public final static int seekProgress = 112;
    public final static int selectedService = 113;
    public final static int selectedServiceSubTitle = 114;
    public final static int selectedServiceTitle = 115;
    public final static int series = 116;
    public final static int service = 117;
    public final static int serviceType = 118;
    public final static int shareButtonColor = 119;
    public final static int shareButtonText = 120;
    public final static int shareTitle = 121;
    public final static int shouldShowRIcon = 122;
    public final static int shouldShowUpdate = 123;
    public final static int showAboutButton = 124;
    public final static int showArrow = 125;
    public final static int showCallToAction = 126;
    public final static int showCategoryPreferencesButton = 127;
    public final static int showDABIndicator = 128;
    public final static int showDABScanButton = 129;
    public final static int showEmptyState = 130;
    public final static int showGoogleCastDialog = 131;
    public final static int showHeader = 132;
    public final static int showHybridSettingsButton = 133;
    public final static int showLoading = 134;
    public final static int showLocationPreferencesButton = 135;
    public final static int showMore = 136;
    public final static int showNoContent = 137;
    public final static int showPrivacyPreferencesButton = 138;
    public final static int showRemindersEnabled = 139;
    public final static int showSmallIcon = 140;
    public final static int showSmallStationLogo = 141;
    public final static int showUseDabWhenAvailable = 142;
    public final static int showWWDButton = 143;
    public final static int sleepTimerSecondsRemaining = 144;
    public final static int startTime = 145;
    public final static int stationViewModel = 146;
    public final static int subTitle = 147;
    public final static int tabBarVisible = 148;
    public final static int tabIdx = 149;
    public final static int tabLayoutId = 150;
    public final static int textEnd = 151;
    public final static int textStart = 152;
    public final static int title = 153;
    public final static int titleOne = 154;
    public final static int titleThree = 155;
    public final static int titleTwo = 156;
    /**
     * The three toolTip names (157 to 159) come before toolbarTitle (160) because 'T' sorts below
     * 'b'.
     */
    public final static int toolTipSubTitle = 157;
    public final static int toolTipTitle = 158;
    public final static int toolTipVisible = 159;
    public final static int toolbarTitle = 160;
    public final static int topNotchInset = 161;
    public final static int url = 162;
    public final static int useDabWhenAvailable = 163;
    public final static int userAgent = 164;
    public final static int usingCustomWebUrl = 165;
    public final static int viewModel = 166;
    public final static int wearableDeviceState = 167;
    public final static int webUrl = 168;
    public final static int webViewHeight = 169;
    public final static int webViewPaused = 170;
    /**
     * This is the top value, 171, so 172 distinct ids exist in all. A table indexed by these ids
     * needs 172 slots, and a new name that sorts after this one would take 172.
     */
    public final static int wwdEnabled = 171;
}
