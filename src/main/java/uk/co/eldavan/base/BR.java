/*
 * Maps property names to small int ids, one public static final int per name, so other code can
 * refer to a property by a fixed number instead of a string. The class holds only constants, with
 * no methods or state. Values run without gaps from 0 at _all to 171 at wwdEnabled, which makes
 * 172 ids. After the first two entries the names are in alphabetical order, and each id is one
 * higher than the one before, so a name's place in the list fixes its number.
 */
package uk.co.eldavan.base;

public class BR {
  /**
   * _all takes 0, the lowest id. No other constant reuses 0, so 0 can stand for this entry alone.
   */
  public static final int _all = 0;

  /**
   * oblenoCompanionVisible holds 1 and sits outside the alphabetical run, since it comes before
   * advertisingId. The ordered run therefore starts at 2 rather than 1.
   */
  public static final int oblenoCompanionVisible = 1;

  /**
   * From here each id is the previous one plus one, in name order: advertisingId 2, appImage 3,
   * appName 4. Each is a compile-time constant, so the literal number is built into any code that
   * uses it. A change of value here only reaches callers that are rebuilt against the new class.
   */
  public static final int advertisingId = 2;

  public static final int appImage = 3;

  public static final int appName = 4;

  public static final int autoPlayOnStartUp = 5;

  public static final int backButtonElevation = 6;

  public static final int bottomHeaderHeight = 7;

  public static final int bouncePlaybar = 8;

  public static final int buttonText = 9;

  public static final int canRefresh = 10;

  public static final int castAvailable = 11;

  public static final int castConnected = 12;

  public static final int castingToText = 13;

  public static final int centerService = 14;

  public static final int colorHint = 15;

  public static final int contentInset = 16;

  public static final int contentSeekable = 17;

  public static final int currentDay = 18;

  public static final int currentLocationName = 19;

  public static final int currentPage = 20;

  public static final int currentService = 21;

  public static final int customLocationSet = 22;

  public static final int dabIndicatorText = 23;

  public static final int daysToServicesMap = 24;

  public static final int declined = 25;

  public static final int defaultWebUrl = 26;

  public static final int deviceState = 27;

  public static final int deviceType = 28;

  public static final int emptyStateDrawable = 29;

  public static final int emptyStateSubTitle = 30;

  public static final int emptyStateTitle = 31;

  public static final int endTime = 32;

  public static final int episodeView = 33;

  public static final int expandPlaybar = 34;

  public static final int expandText = 35;

  public static final int expanded = 36;

  public static final int fallbackUrl = 37;

  public static final int favouriteShows = 38;

  public static final int favouriteStations = 39;

  public static final int favouritingEnabled = 40;

  public static final int fragmentManager = 41;

  public static final int galleryHasNext = 42;

  public static final int galleryHasPrevious = 43;

  public static final int galleryLoading = 44;

  public static final int hasFavouriteShows = 45;

  public static final int hasFavouriteStations = 46;

  public static final int hasLocation = 47;

  public static final int headerBackgroundScale = 48;

  public static final int headerBottomColor = 49;

  public static final int headerHeight = 50;

  public static final int headerOffsetChangeListener = 51;

  public static final int headerPlayableItemVM = 52;

  public static final int headerSectionVM = 53;

  public static final int headerStationInfoAlpha = 54;

  public static final int headerStyle = 55;

  public static final int headerVM = 56;

  public static final int highQuality = 57;

  public static final int homeTabLayoutVM = 58;

  public static final int homeToolbarLayoutVM = 59;

  public static final int icon = 60;

  public static final int imageLoadCallback = 61;

  public static final int imageUrl = 62;

  public static final int imgViewLogoAlpha = 63;

  /**
   * Names compare character by character, so imgViewLogoAlpha (63) comes before
   * imgVwLogoColorBackgroundDrawable (64) because i sorts before w. For the same reason
   * isWWDAvailable (72) follows isLive (71).
   */
  public static final int imgVwLogoColorBackgroundDrawable = 64;

  public static final int imgVwLogoDrawable = 65;

  public static final int indicatorText = 66;

  public static final int invertTextColor = 67;

  public static final int isCurrentService = 68;

  public static final int isFavourite = 69;

  public static final int isFutureContent = 70;

  public static final int isLive = 71;

  public static final int isWWDAvailable = 72;

  public static final int jsInterface = 73;

  public static final int landscape = 74;

  public static final int latestEpisodePlayableItemVM = 75;

  public static final int layoutManager = 76;

  /**
   * Every value in the class is distinct. That lets any set of these ids appear together as case
   * labels in one switch without a duplicate-label error.
   */
  public static final int liveService = 77;

  public static final int loadMoreText = 78;

  public static final int location = 79;

  public static final int locationEnabled = 80;

  public static final int mediaRouterVisible = 81;

  public static final int moreTextVisible = 82;

  public static final int newTagVisible = 83;

  public static final int noContentText = 84;

  public static final int nowPlaying = 85;

  public static final int nowPlayingFocusable = 86;

  public static final int nowPlayingImageUrl = 87;

  public static final int onAirItem = 88;

  public static final int opInAnalytics = 89;

  public static final int openWearableAppOnStartup = 90;

  public static final int optOutOfAnalyticsAvailable = 91;

  public static final int pagerAdapter = 92;

  public static final int playBar = 93;

  public static final int playButton = 94;

  public static final int playableItemVM = 95;

  public static final int playbarExpanded = 96;

  public static final int playbarExpansion = 97;

  public static final int playbarVisible = 98;

  public static final int progress = 99;

  /**
   * queryText is the first three-digit id, at 100. It is exactly 98 steps after advertisingId at
   * 2, which shows the run has no gaps up to this point.
   */
  public static final int queryText = 100;

  public static final int referrer = 101;

  public static final int refreshing = 102;

  public static final int reminderSet = 103;

  public static final int requiredImageHeight = 104;

  public static final int requiredImageWidth = 105;

  public static final int resultsAreEmpty = 106;

  public static final int scheduleAvailable = 107;

  public static final int searchBarInset = 108;

  public static final int section = 109;

  public static final int sectionTitle = 110;

  public static final int seekBufferProgress = 111;

  public static final int seekProgress = 112;

  public static final int selectedService = 113;

  public static final int selectedServiceSubTitle = 114;

  public static final int selectedServiceTitle = 115;

  public static final int series = 116;

  public static final int service = 117;

  public static final int serviceType = 118;

  public static final int shareButtonColor = 119;

  public static final int shareButtonText = 120;

  public static final int shareTitle = 121;

  public static final int shouldShowRIcon = 122;

  public static final int shouldShowUpdate = 123;

  public static final int showAboutButton = 124;

  public static final int showArrow = 125;

  public static final int showCallToAction = 126;

  public static final int showCategoryPreferencesButton = 127;

  /**
   * Capital letters in a name do not break the order here: showDABIndicator (128) and
   * showDABScanButton (129) follow showCategoryPreferencesButton (127), since D sorts after C.
   * They also precede showEmptyState (130).
   */
  public static final int showDABIndicator = 128;

  public static final int showDABScanButton = 129;

  public static final int showEmptyState = 130;

  public static final int showGoogleCastDialog = 131;

  public static final int showHeader = 132;

  public static final int showHybridSettingsButton = 133;

  public static final int showLoading = 134;

  public static final int showLocationPreferencesButton = 135;

  public static final int showMore = 136;

  public static final int showNoContent = 137;

  public static final int showPrivacyPreferencesButton = 138;

  public static final int showRemindersEnabled = 139;

  public static final int showSmallIcon = 140;

  public static final int showSmallStationLogo = 141;

  public static final int showUseDabWhenAvailable = 142;

  public static final int showWWDButton = 143;

  public static final int sleepTimerSecondsRemaining = 144;

  public static final int startTime = 145;

  public static final int stationViewModel = 146;

  public static final int subTitle = 147;

  public static final int tabBarVisible = 148;

  public static final int tabIdx = 149;

  public static final int tabLayoutId = 150;

  public static final int textEnd = 151;

  public static final int textStart = 152;

  public static final int title = 153;

  /**
   * The order is by spelling, not by the number a name suggests: titleOne is 154, titleThree 155
   * and titleTwo 156. Code must use the constant itself and never assume that titleTwo sits one
   * above titleOne.
   */
  public static final int titleOne = 154;

  public static final int titleThree = 155;

  public static final int titleTwo = 156;

  public static final int toolTipSubTitle = 157;

  public static final int toolTipTitle = 158;

  public static final int toolTipVisible = 159;

  public static final int toolbarTitle = 160;

  public static final int topNotchInset = 161;

  public static final int url = 162;

  /**
   * useDabWhenAvailable (163) and showUseDabWhenAvailable (142) are separate ids 21 apart. Sharing
   * a suffix does not place two names next to each other.
   */
  public static final int useDabWhenAvailable = 163;

  public static final int userAgent = 164;

  public static final int usingCustomWebUrl = 165;

  public static final int viewModel = 166;

  public static final int wearableDeviceState = 167;

  public static final int webUrl = 168;

  public static final int webViewHeight = 169;

  public static final int webViewPaused = 170;

  /**
   * wwdEnabled holds the highest id, 171. An array indexed by these ids therefore needs length
   * 172. A name added after it in order would take 172, while a name inserted earlier in the
   * alphabet would shift every later id up by one.
   */
  public static final int wwdEnabled = 171;
}
