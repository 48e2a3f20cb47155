/*
 * Builds the data binding object for a view in one of this module's layouts, and answers the
 * reverse lookups that the androidx data binding library asks of a mapper. getDataBinder turns an
 * R.layout id into a dense internal id from 1 to 116 through INTERNAL_LAYOUT_ID_LOOKUP, reads the
 * root view's tag, and passes both to one of three switch methods chosen by blocks of fifty ids.
 * In each case the tag is compared with that layout's exact tag strings, so one layout id can
 * yield a different binding class for each resource-folder variant, and an unmatched tag throws.
 * getLayoutId and convertBrIdToString read two static tables held in nested classes that are
 * filled on first use, and collectDependencies returns eight further mappers. Every table is
 * filled once in a static initializer and only read afterwards, so instances carry no state of
 * their own.
 */
package uk.co.eldavan.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.eldavan.base.databinding.ActivityAdvertBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpaboutBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpazBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpdataManagementBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpdevicesBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpeasyModeBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpeasyModeBindingLandImpl;
import uk.co.eldavan.base.databinding.ActivityRphomeBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpintroBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRplocationBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpmoreBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRponboardingBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpprivacyPolicyBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpprivacyPolicyBindingSw533dpLandTelevisionImpl;
import uk.co.eldavan.base.databinding.ActivityRpsettingsBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpshowBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpsleepTimerBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpstationBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRptvazBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRptvsearchBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRptvserviceDetailBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpwrongWayDriverNotYouBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpwrongWayDriverSettingsBindingImpl;
import uk.co.eldavan.base.databinding.ActivityRpwrongWayDriverYouBindingImpl;
import uk.co.eldavan.base.databinding.ActivityTvhomeBindingImpl;
import uk.co.eldavan.base.databinding.AzGridItemBindingImpl;
import uk.co.eldavan.base.databinding.BottomSheetShareDialogBindingImpl;
import uk.co.eldavan.base.databinding.CategoryGridItemBindingImpl;
import uk.co.eldavan.base.databinding.CategoryGridItemInverseBindingImpl;
import uk.co.eldavan.base.databinding.DabServiceIndicatorLayoutBindingImpl;
import uk.co.eldavan.base.databinding.DeviceRowBindingImpl;
import uk.co.eldavan.base.databinding.EasyModeServiceButtonBindingImpl;
import uk.co.eldavan.base.databinding.ExpandablePlaybarLayoutBindingImpl;
import uk.co.eldavan.base.databinding.FragmentBottomSheetMoreDialogBindingImpl;
import uk.co.eldavan.base.databinding.FragmentBottomSheetMoreDialogBindingSw533dpImpl;
import uk.co.eldavan.base.databinding.FragmentRpazBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpcatchupBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpcategoriesOnboardingBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpcovidBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpdataManagementBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpdevicesBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpepisodeBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpfavouriteStationsOnboardingBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRphomeBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRplocationBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRplocationOnboardingBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpmoreBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpmoreShowBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpprivacyPolicyBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpsearchBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpsettingsBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpshowBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpstationBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpstationOnairBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpstationOnairLegacyBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpstationScheduleBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpstationScheduleDayBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpstationWhatsonBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRptvplaybackBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverNotYouOneBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverNotYouTwoBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverYouOneBindingImpl;
import uk.co.eldavan.base.databinding.FragmentRpwrongWayDriverYouTwoBindingImpl;
import uk.co.eldavan.base.databinding.FragmentSplashAdvertBindingImpl;
import uk.co.eldavan.base.databinding.FragmentWrongWayDriverSettingsBindingImpl;
import uk.co.eldavan.base.databinding.HomeTabLayoutBindingImpl;
import uk.co.eldavan.base.databinding.HomeTabLayoutBindingSw533dpImpl;
import uk.co.eldavan.base.databinding.HomeToolbarLayoutBindingImpl;
import uk.co.eldavan.base.databinding.MorePageTooltipBindingImpl;
import uk.co.eldavan.base.databinding.MorePageTooltipBindingSw533dpImpl;
import uk.co.eldavan.base.databinding.MorePageTooltipBindingSw533dpLandImpl;
import uk.co.eldavan.base.databinding.NoContentLayoutBindingImpl;
import uk.co.eldavan.base.databinding.NoContentLocationLayoutBindingImpl;
import uk.co.eldavan.base.databinding.NoContentMoreLayoutDefaultBindingImpl;
import uk.co.eldavan.base.databinding.NoContentMoreLayoutFavouriteShowsBindingImpl;
import uk.co.eldavan.base.databinding.NoContentMoreLayoutFavouriteStationsBindingImpl;
import uk.co.eldavan.base.databinding.NoContentMoreLocationBindingImpl;
import uk.co.eldavan.base.databinding.NowPlayingItemBindingImpl;
import uk.co.eldavan.base.databinding.ObFavouriteStationItemBindingImpl;
import uk.co.eldavan.base.databinding.ObLocationSuggestionItemBindingImpl;
import uk.co.eldavan.base.databinding.ObStationCategoryItemBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemHomeHeaderBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleFiveBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleFourBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleOneBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleOneBindingSw533dpLandTelevisionImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleSixBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleThreeBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleThreeBindingSw533dpLandTelevisionImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleTwoBindingImpl;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleTwoBindingSw533dpLandTelevisionImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleGridBindingImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleHomeHeaderBindingImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleOneBindingImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleOneBindingSw533dpLandTelevisionImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleShowEpisodeHeaderBindingImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleStationHeaderBindingImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleStationScheduleItemBindingImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleTwoBindingImpl;
import uk.co.eldavan.base.databinding.PlayableItemStyleTwoBindingSw533dpLandTelevisionImpl;
import uk.co.eldavan.base.databinding.PlayableListItemBindingImpl;
import uk.co.eldavan.base.databinding.PlayableListItemChildBindingImpl;
import uk.co.eldavan.base.databinding.PlayableListItemGroupBindingImpl;
import uk.co.eldavan.base.databinding.PlayableListShowItemBindingImpl;
import uk.co.eldavan.base.databinding.PlaybarBindingImpl;
import uk.co.eldavan.base.databinding.PlaybarControlsBindingImpl;
import uk.co.eldavan.base.databinding.PlaybarControlsBindingSw533dpImpl;
import uk.co.eldavan.base.databinding.PlaybarControlsBindingSw533dpLandImpl;
import uk.co.eldavan.base.databinding.PlaybarExpandedBindingImpl;
import uk.co.eldavan.base.databinding.RpPlaybackControlsLayoutBindingImpl;
import uk.co.eldavan.base.databinding.RpTitleviewLayoutBindingImpl;
import uk.co.eldavan.base.databinding.SectionAutoFitGridRowBindingImpl;
import uk.co.eldavan.base.databinding.SectionCathchupHeaderBindingImpl;
import uk.co.eldavan.base.databinding.SectionCovidTooltipBindingImpl;
import uk.co.eldavan.base.databinding.SectionGenericGridRowBindingImpl;
import uk.co.eldavan.base.databinding.SectionGenericItemRowBindingImpl;
import uk.co.eldavan.base.databinding.SectionHomeHeaderBindingImpl;
import uk.co.eldavan.base.databinding.SectionOnAirItemsRowBindingImpl;
import uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleOneBindingImpl;
import uk.co.eldavan.base.databinding.SectionPlayableItemHeaderStyleTwoBindingImpl;
import uk.co.eldavan.base.databinding.SectionPlayableItemsRowBindingImpl;
import uk.co.eldavan.base.databinding.SectionShareBindingImpl;
import uk.co.eldavan.base.databinding.SectionSingleButtonBindingImpl;
import uk.co.eldavan.base.databinding.SectionWwdTooltipBindingImpl;
import uk.co.eldavan.base.databinding.ShareIntentRowBindingImpl;
import uk.co.eldavan.base.databinding.SimpleListItemBindingImpl;
import uk.co.eldavan.base.databinding.SimpleSectionListItemBindingImpl;
import uk.co.eldavan.base.databinding.StationScheduleListItemBindingImpl;
import uk.co.eldavan.base.databinding.StationScheduleListItemBindingSw533dpImpl;
import uk.co.eldavan.base.databinding.WhatsOnStickySectionHeaderBindingImpl;

/**
 * Wrapper Class used to map layout files to their data bindings.
 *
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 116 with no gaps, in the order the layouts are declared here.
   * getDataBinder sends id n to bucket (n - 1) / 50, so renumbering or inserting a constant can
   * move a layout into a different switch method, and that method must then hold its case. Zero is
   * never used as an id because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYADVERT = 1;

  private static final int LAYOUT_ACTIVITYRPABOUT = 2;

  private static final int LAYOUT_ACTIVITYRPAZ = 3;

  private static final int LAYOUT_ACTIVITYRPDATAMANAGEMENT = 4;

  private static final int LAYOUT_ACTIVITYRPDEVICES = 5;

  /**
   * This one id covers both the default and the landscape variant of activity_rpeasy_mode; the
   * view's tag chooses between ActivityRpeasyModeBindingImpl and ActivityRpeasyModeBindingLandImpl
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYRPEASYMODE = 6;

  private static final int LAYOUT_ACTIVITYRPHOME = 7;

  private static final int LAYOUT_ACTIVITYRPINTRO = 8;

  private static final int LAYOUT_ACTIVITYRPLOCATION = 9;

  private static final int LAYOUT_ACTIVITYRPMORE = 10;

  private static final int LAYOUT_ACTIVITYRPONBOARDING = 11;

  /**
   * Shared by the default privacy policy layout and its sw533dp-land-television variant; the two
   * tags lead to two different binding classes under this single id.
   */
  private static final int LAYOUT_ACTIVITYRPPRIVACYPOLICY = 12;

  private static final int LAYOUT_ACTIVITYRPSETTINGS = 13;

  private static final int LAYOUT_ACTIVITYRPSHOW = 14;

  private static final int LAYOUT_ACTIVITYRPSLEEPTIMER = 15;

  private static final int LAYOUT_ACTIVITYRPSTATION = 16;

  private static final int LAYOUT_ACTIVITYRPTVAZ = 17;

  private static final int LAYOUT_ACTIVITYRPTVSEARCH = 18;

  private static final int LAYOUT_ACTIVITYRPTVSERVICEDETAIL = 19;

  private static final int LAYOUT_ACTIVITYRPWRONGWAYDRIVERNOTYOU = 20;

  private static final int LAYOUT_ACTIVITYRPWRONGWAYDRIVERSETTINGS = 21;

  private static final int LAYOUT_ACTIVITYRPWRONGWAYDRIVERYOU = 22;

  private static final int LAYOUT_ACTIVITYTVHOME = 23;

  private static final int LAYOUT_AZGRIDITEM = 24;

  private static final int LAYOUT_BOTTOMSHEETSHAREDIALOG = 25;

  private static final int LAYOUT_CATEGORYGRIDITEM = 26;

  private static final int LAYOUT_CATEGORYGRIDITEMINVERSE = 27;

  private static final int LAYOUT_DABSERVICEINDICATORLAYOUT = 28;

  private static final int LAYOUT_DEVICEROW = 29;

  private static final int LAYOUT_EASYMODESERVICEBUTTON = 30;

  private static final int LAYOUT_EXPANDABLEPLAYBARLAYOUT = 31;

  /**
   * Shared by the default bottom sheet more dialog and its sw533dp variant, which the tag tells
   * apart.
   */
  private static final int LAYOUT_FRAGMENTBOTTOMSHEETMOREDIALOG = 32;

  private static final int LAYOUT_FRAGMENTRPAZ = 33;

  private static final int LAYOUT_FRAGMENTRPCATCHUP = 34;

  private static final int LAYOUT_FRAGMENTRPCATEGORIESONBOARDING = 35;

  private static final int LAYOUT_FRAGMENTRPCOVID = 36;

  private static final int LAYOUT_FRAGMENTRPDATAMANAGEMENT = 37;

  private static final int LAYOUT_FRAGMENTRPDEVICES = 38;

  private static final int LAYOUT_FRAGMENTRPEPISODE = 39;

  private static final int LAYOUT_FRAGMENTRPFAVOURITESTATIONSONBOARDING = 40;

  private static final int LAYOUT_FRAGMENTRPHOME = 41;

  private static final int LAYOUT_FRAGMENTRPLOCATION = 42;

  private static final int LAYOUT_FRAGMENTRPLOCATIONONBOARDING = 43;

  private static final int LAYOUT_FRAGMENTRPMORE = 44;

  private static final int LAYOUT_FRAGMENTRPMORESHOW = 45;

  private static final int LAYOUT_FRAGMENTRPPRIVACYPOLICY = 46;

  private static final int LAYOUT_FRAGMENTRPSEARCH = 47;

  private static final int LAYOUT_FRAGMENTRPSETTINGS = 48;

  private static final int LAYOUT_FRAGMENTRPSHOW = 49;

  /**
   * Highest id served by internalGetViewDataBinding0: (50 - 1) / 50 is 0, while the next id, 51,
   * gives (51 - 1) / 50 = 1 and belongs to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTRPSTATION = 50;

  /**
   * First id of the second block of fifty; ids 51 to 100 are all handled by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTRPSTATIONONAIR = 51;

  private static final int LAYOUT_FRAGMENTRPSTATIONONAIRLEGACY = 52;

  private static final int LAYOUT_FRAGMENTRPSTATIONSCHEDULE = 53;

  private static final int LAYOUT_FRAGMENTRPSTATIONSCHEDULEDAY = 54;

  private static final int LAYOUT_FRAGMENTRPSTATIONWHATSON = 55;

  private static final int LAYOUT_FRAGMENTRPTVPLAYBACK = 56;

  private static final int LAYOUT_FRAGMENTRPWRONGWAYDRIVERNOTYOUONE = 57;

  private static final int LAYOUT_FRAGMENTRPWRONGWAYDRIVERNOTYOUTWO = 58;

  private static final int LAYOUT_FRAGMENTRPWRONGWAYDRIVERYOUONE = 59;

  private static final int LAYOUT_FRAGMENTRPWRONGWAYDRIVERYOUTWO = 60;

  private static final int LAYOUT_FRAGMENTSPLASHADVERT = 61;

  private static final int LAYOUT_FRAGMENTWRONGWAYDRIVERSETTINGS = 62;

  /**
   * Covers the default home tab layout and its sw533dp variant, chosen by tag in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_HOMETABLAYOUT = 63;

  private static final int LAYOUT_HOMETOOLBARLAYOUT = 64;

  /**
   * One id for three variants of the more page tooltip, the default, sw533dp and sw533dp-land
   * folders, each with its own binding class.
   */
  private static final int LAYOUT_MOREPAGETOOLTIP = 65;

  private static final int LAYOUT_NOCONTENTLAYOUT = 66;

  private static final int LAYOUT_NOCONTENTLOCATIONLAYOUT = 67;

  private static final int LAYOUT_NOCONTENTMORELAYOUTDEFAULT = 68;

  private static final int LAYOUT_NOCONTENTMORELAYOUTFAVOURITESHOWS = 69;

  private static final int LAYOUT_NOCONTENTMORELAYOUTFAVOURITESTATIONS = 70;

  private static final int LAYOUT_NOCONTENTMORELOCATION = 71;

  private static final int LAYOUT_NOWPLAYINGITEM = 72;

  private static final int LAYOUT_OBFAVOURITESTATIONITEM = 73;

  private static final int LAYOUT_OBLOCATIONSUGGESTIONITEM = 74;

  private static final int LAYOUT_OBSTATIONCATEGORYITEM = 75;

  private static final int LAYOUT_PLAYABLEGRIDITEMHOMEHEADER = 76;

  private static final int LAYOUT_PLAYABLEGRIDITEMSTYLEFIVE = 77;

  private static final int LAYOUT_PLAYABLEGRIDITEMSTYLEFOUR = 78;

  /**
   * Covers the default grid item style one and its sw533dp-land-television variant.
   */
  private static final int LAYOUT_PLAYABLEGRIDITEMSTYLEONE = 79;

  private static final int LAYOUT_PLAYABLEGRIDITEMSTYLESIX = 80;

  private static final int LAYOUT_PLAYABLEGRIDITEMSTYLETHREE = 81;

  private static final int LAYOUT_PLAYABLEGRIDITEMSTYLETWO = 82;

  /**
   * First of the layouts whose binding constructors take an array of root views. Ids 83 to 89 and
   * 95 are the only ones that also have cases in the View[] overload of getDataBinder; the
   * single-view path wraps the view in a one-element array for them.
   */
  private static final int LAYOUT_PLAYABLEITEMSTYLEGRID = 83;

  private static final int LAYOUT_PLAYABLEITEMSTYLEHOMEHEADER = 84;

  private static final int LAYOUT_PLAYABLEITEMSTYLEONE = 85;

  private static final int LAYOUT_PLAYABLEITEMSTYLESHOWEPISODEHEADER = 86;

  private static final int LAYOUT_PLAYABLEITEMSTYLESTATIONHEADER = 87;

  private static final int LAYOUT_PLAYABLEITEMSTYLESTATIONSCHEDULEITEM = 88;

  private static final int LAYOUT_PLAYABLEITEMSTYLETWO = 89;

  private static final int LAYOUT_PLAYABLELISTITEM = 90;

  private static final int LAYOUT_PLAYABLELISTITEMCHILD = 91;

  private static final int LAYOUT_PLAYABLELISTITEMGROUP = 92;

  private static final int LAYOUT_PLAYABLELISTSHOWITEM = 93;

  private static final int LAYOUT_PLAYBAR = 94;

  /**
   * Also takes a view array, and has three variants under this one id: default, sw533dp and
   * sw533dp-land.
   */
  private static final int LAYOUT_PLAYBARCONTROLS = 95;

  private static final int LAYOUT_PLAYBAREXPANDED = 96;

  private static final int LAYOUT_RPPLAYBACKCONTROLSLAYOUT = 97;

  private static final int LAYOUT_RPTITLEVIEWLAYOUT = 98;

  private static final int LAYOUT_SECTIONAUTOFITGRIDROW = 99;

  /**
   * Highest id in the second block: (100 - 1) / 50 = 1, whereas 101 gives 2.
   */
  private static final int LAYOUT_SECTIONCATHCHUPHEADER = 100;

  /**
   * First id handled by internalGetViewDataBinding2, which covers 101 up to the last id, 116.
   */
  private static final int LAYOUT_SECTIONCOVIDTOOLTIP = 101;

  private static final int LAYOUT_SECTIONGENERICGRIDROW = 102;

  private static final int LAYOUT_SECTIONGENERICITEMROW = 103;

  private static final int LAYOUT_SECTIONHOMEHEADER = 104;

  private static final int LAYOUT_SECTIONONAIRITEMSROW = 105;

  private static final int LAYOUT_SECTIONPLAYABLEITEMHEADERSTYLEONE = 106;

  private static final int LAYOUT_SECTIONPLAYABLEITEMHEADERSTYLETWO = 107;

  private static final int LAYOUT_SECTIONPLAYABLEITEMSROW = 108;

  private static final int LAYOUT_SECTIONSHARE = 109;

  private static final int LAYOUT_SECTIONSINGLEBUTTON = 110;

  private static final int LAYOUT_SECTIONWWDTOOLTIP = 111;

  private static final int LAYOUT_SHAREINTENTROW = 112;

  private static final int LAYOUT_SIMPLELISTITEM = 113;

  private static final int LAYOUT_SIMPLESECTIONLISTITEM = 114;

  /**
   * Covers the default station schedule list item and its sw533dp variant.
   */
  private static final int LAYOUT_STATIONSCHEDULELISTITEM = 115;

  /**
   * Highest internal id; it fixes the capacity of INTERNAL_LAYOUT_ID_LOOKUP and lands in bucket
   * (116 - 1) / 50 = 2, so getDataBinder's three buckets stay enough until an id passes 150.
   */
  private static final int LAYOUT_WHATSONSTICKYSECTIONHEADER = 116;

  /**
   * Maps R.layout resource ids to the internal ids above. The capacity of 116 equals the number of
   * put calls in the static block below, so the array does not have to grow while it is filled.
   * Any layout id absent from it reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(116);

  static {
    // Each layout resource gets exactly one entry, however many resource-folder variants it has,
    // because variants share one R.layout id and are told apart later by the view tag. Keys are
    // R.layout values, so the order of these calls does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advert, LAYOUT_ACTIVITYADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpabout, LAYOUT_ACTIVITYRPABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpaz, LAYOUT_ACTIVITYRPAZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpdata_management, LAYOUT_ACTIVITYRPDATAMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpdevices, LAYOUT_ACTIVITYRPDEVICES);
    // Only one entry for activity_rpeasy_mode even though two tags and two binding classes exist
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpeasy_mode, LAYOUT_ACTIVITYRPEASYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rphome, LAYOUT_ACTIVITYRPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpintro, LAYOUT_ACTIVITYRPINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rplocation, LAYOUT_ACTIVITYRPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpmore, LAYOUT_ACTIVITYRPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rponboarding, LAYOUT_ACTIVITYRPONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpprivacy_policy, LAYOUT_ACTIVITYRPPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpsettings, LAYOUT_ACTIVITYRPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpshow, LAYOUT_ACTIVITYRPSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpsleep_timer, LAYOUT_ACTIVITYRPSLEEPTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpstation, LAYOUT_ACTIVITYRPSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rptvaz, LAYOUT_ACTIVITYRPTVAZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rptvsearch, LAYOUT_ACTIVITYRPTVSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rptvservice_detail, LAYOUT_ACTIVITYRPTVSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpwrong_way_driver_not_you, LAYOUT_ACTIVITYRPWRONGWAYDRIVERNOTYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpwrong_way_driver_settings, LAYOUT_ACTIVITYRPWRONGWAYDRIVERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rpwrong_way_driver_you, LAYOUT_ACTIVITYRPWRONGWAYDRIVERYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tvhome, LAYOUT_ACTIVITYTVHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.az_grid_item, LAYOUT_AZGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_share_dialog, LAYOUT_BOTTOMSHEETSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_grid_item, LAYOUT_CATEGORYGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_grid_item_inverse, LAYOUT_CATEGORYGRIDITEMINVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dab_service_indicator_layout, LAYOUT_DABSERVICEINDICATORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_row, LAYOUT_DEVICEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.easy_mode_service_button, LAYOUT_EASYMODESERVICEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_playbar_layout, LAYOUT_EXPANDABLEPLAYBARLAYOUT);
    // One entry serves both the default and the sw533dp bottom sheet more dialog.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_more_dialog, LAYOUT_FRAGMENTBOTTOMSHEETMOREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpaz, LAYOUT_FRAGMENTRPAZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpcatchup, LAYOUT_FRAGMENTRPCATCHUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpcategories_onboarding, LAYOUT_FRAGMENTRPCATEGORIESONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpcovid, LAYOUT_FRAGMENTRPCOVID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpdata_management, LAYOUT_FRAGMENTRPDATAMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpdevices, LAYOUT_FRAGMENTRPDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpepisode, LAYOUT_FRAGMENTRPEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpfavourite_stations_onboarding, LAYOUT_FRAGMENTRPFAVOURITESTATIONSONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rphome, LAYOUT_FRAGMENTRPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rplocation, LAYOUT_FRAGMENTRPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rplocation_onboarding, LAYOUT_FRAGMENTRPLOCATIONONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpmore, LAYOUT_FRAGMENTRPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpmore_show, LAYOUT_FRAGMENTRPMORESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpprivacy_policy, LAYOUT_FRAGMENTRPPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpsearch, LAYOUT_FRAGMENTRPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpsettings, LAYOUT_FRAGMENTRPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpshow, LAYOUT_FRAGMENTRPSHOW);
    // Internal id 50, the last mapping whose id falls into the first switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpstation, LAYOUT_FRAGMENTRPSTATION);
    // Internal id 51, the first mapping whose id falls into internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpstation_onair, LAYOUT_FRAGMENTRPSTATIONONAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpstation_onair_legacy, LAYOUT_FRAGMENTRPSTATIONONAIRLEGACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpstation_schedule, LAYOUT_FRAGMENTRPSTATIONSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpstation_schedule_day, LAYOUT_FRAGMENTRPSTATIONSCHEDULEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpstation_whatson, LAYOUT_FRAGMENTRPSTATIONWHATSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rptvplayback, LAYOUT_FRAGMENTRPTVPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpwrong_way_driver_not_you_one, LAYOUT_FRAGMENTRPWRONGWAYDRIVERNOTYOUONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpwrong_way_driver_not_you_two, LAYOUT_FRAGMENTRPWRONGWAYDRIVERNOTYOUTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpwrong_way_driver_you_one, LAYOUT_FRAGMENTRPWRONGWAYDRIVERYOUONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rpwrong_way_driver_you_two, LAYOUT_FRAGMENTRPWRONGWAYDRIVERYOUTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_advert, LAYOUT_FRAGMENTSPLASHADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wrong_way_driver_settings, LAYOUT_FRAGMENTWRONGWAYDRIVERSETTINGS);
    // home_tab_layout, more_page_tooltip and the other multi-variant layouts each still need only
    // this single resource-id entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_toolbar_layout, LAYOUT_HOMETOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_page_tooltip, LAYOUT_MOREPAGETOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_content_layout, LAYOUT_NOCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_content_location_layout, LAYOUT_NOCONTENTLOCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_content_more_layout_default, LAYOUT_NOCONTENTMORELAYOUTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_content_more_layout_favourite_shows, LAYOUT_NOCONTENTMORELAYOUTFAVOURITESHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_content_more_layout_favourite_stations, LAYOUT_NOCONTENTMORELAYOUTFAVOURITESTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_content_more_location, LAYOUT_NOCONTENTMORELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.now_playing_item, LAYOUT_NOWPLAYINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ob_favourite_station_item, LAYOUT_OBFAVOURITESTATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ob_location_suggestion_item, LAYOUT_OBLOCATIONSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ob_station_category_item, LAYOUT_OBSTATIONCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_grid_item_home_header, LAYOUT_PLAYABLEGRIDITEMHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_grid_item_style_five, LAYOUT_PLAYABLEGRIDITEMSTYLEFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_grid_item_style_four, LAYOUT_PLAYABLEGRIDITEMSTYLEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_grid_item_style_one, LAYOUT_PLAYABLEGRIDITEMSTYLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_grid_item_style_six, LAYOUT_PLAYABLEGRIDITEMSTYLESIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_grid_item_style_three, LAYOUT_PLAYABLEGRIDITEMSTYLETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_grid_item_style_two, LAYOUT_PLAYABLEGRIDITEMSTYLETWO);
    // The playable_item_style layouts from here to the style two entry map to ids 83 to 89, which
    // are also accepted by the View[] overload of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_item_style_grid, LAYOUT_PLAYABLEITEMSTYLEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_item_style_home_header, LAYOUT_PLAYABLEITEMSTYLEHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_item_style_one, LAYOUT_PLAYABLEITEMSTYLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_item_style_show_episode_header, LAYOUT_PLAYABLEITEMSTYLESHOWEPISODEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_item_style_station_header, LAYOUT_PLAYABLEITEMSTYLESTATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_item_style_station_schedule_item, LAYOUT_PLAYABLEITEMSTYLESTATIONSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_item_style_two, LAYOUT_PLAYABLEITEMSTYLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_list_item, LAYOUT_PLAYABLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_list_item_child, LAYOUT_PLAYABLELISTITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_list_item_group, LAYOUT_PLAYABLELISTITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playable_list_show_item, LAYOUT_PLAYABLELISTSHOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playbar, LAYOUT_PLAYBAR);
    // playbar_controls maps to id 95, the eighth layout with a view-array binding, and is reached
    // by three different tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playbar_controls, LAYOUT_PLAYBARCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playbar_expanded, LAYOUT_PLAYBAREXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rp_playback_controls_layout, LAYOUT_RPPLAYBACKCONTROLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rp_titleview_layout, LAYOUT_RPTITLEVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_auto_fit_grid_row, LAYOUT_SECTIONAUTOFITGRIDROW);
    // Internal id 100, the last mapping for the second switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_cathchup_header, LAYOUT_SECTIONCATHCHUPHEADER);
    // Internal id 101, the first mapping for internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_covid_tooltip, LAYOUT_SECTIONCOVIDTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_generic_grid_row, LAYOUT_SECTIONGENERICGRIDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_generic_item_row, LAYOUT_SECTIONGENERICITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_home_header, LAYOUT_SECTIONHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_on_air_items_row, LAYOUT_SECTIONONAIRITEMSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_playable_item_header_style_one, LAYOUT_SECTIONPLAYABLEITEMHEADERSTYLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_playable_item_header_style_two, LAYOUT_SECTIONPLAYABLEITEMHEADERSTYLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_playable_items_row, LAYOUT_SECTIONPLAYABLEITEMSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_share, LAYOUT_SECTIONSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_single_button, LAYOUT_SECTIONSINGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_wwd_tooltip, LAYOUT_SECTIONWWDTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_intent_row, LAYOUT_SHAREINTENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_list_item, LAYOUT_SIMPLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_section_list_item, LAYOUT_SIMPLESECTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_schedule_list_item, LAYOUT_STATIONSCHEDULELISTITEM);
    // The final put gives id 116, bringing the table to the 116 entries its capacity was sized
    // for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whats_on_sticky_section_header, LAYOUT_WHATSONSTICKYSECTIONHEADER);
  }

  /**
   * Creates the binding for internal ids 1 to 50. Each case compares its tag literals with the
   * received tag using String.equals on the literal, so a tag of any type is accepted as input and
   * a non-String tag simply fails every match. A new binding object is created on every call;
   * nothing is cached here. When no literal matches, an IllegalArgumentException names the layout
   * and shows the tag received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every id from 1 to 50 has a case in this switch, so any id getDataBinder sends here either
    // yields a binding or throws.
    switch(internalId) {
      // Example: a view whose tag is exactly "layout/activity_advert_0" gets an
      // ActivityAdvertBindingImpl built from the component and that view; any other tag given with
      // this layout id throws below.
      case LAYOUT_ACTIVITYADVERT: {
        if ("layout/activity_advert_0".equals(tag)) {
          return new ActivityAdvertBindingImpl(component, view);
        }
        // Throwing instead of returning null stops a view whose tag belongs to a different layout
        // from being bound with the wrong class; the message concatenates the received tag, so a
        // non-String tag shows through its toString.
        throw new IllegalArgumentException("The tag for activity_advert is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPABOUT: {
        if ("layout/activity_rpabout_0".equals(tag)) {
          return new ActivityRpaboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpabout is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPAZ: {
        if ("layout/activity_rpaz_0".equals(tag)) {
          return new ActivityRpazBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpaz is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPDATAMANAGEMENT: {
        if ("layout/activity_rpdata_management_0".equals(tag)) {
          return new ActivityRpdataManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpdata_management is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPDEVICES: {
        if ("layout/activity_rpdevices_0".equals(tag)) {
          return new ActivityRpdevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpdevices is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPEASYMODE: {
        // Two tags lead to two classes for the same layout id: the layout-land tag yields the Land
        // binding, the plain layout tag the default one. Each literal matches only itself, so the
        // order of these two checks does not change which class is built.
        if ("layout-land/activity_rpeasy_mode_0".equals(tag)) {
          return new ActivityRpeasyModeBindingLandImpl(component, view);
        }
        if ("layout/activity_rpeasy_mode_0".equals(tag)) {
          return new ActivityRpeasyModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpeasy_mode is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPHOME: {
        if ("layout/activity_rphome_0".equals(tag)) {
          return new ActivityRphomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rphome is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPINTRO: {
        if ("layout/activity_rpintro_0".equals(tag)) {
          return new ActivityRpintroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpintro is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPLOCATION: {
        if ("layout/activity_rplocation_0".equals(tag)) {
          return new ActivityRplocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rplocation is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPMORE: {
        if ("layout/activity_rpmore_0".equals(tag)) {
          return new ActivityRpmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpmore is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPONBOARDING: {
        if ("layout/activity_rponboarding_0".equals(tag)) {
          return new ActivityRponboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rponboarding is invalid. Received: " + tag);
      }
      // The privacy policy layout accepts two tags; the plain tag is tried first, but since the
      // checks are exact matches the television variant below is still reached for its own tag.
      case LAYOUT_ACTIVITYRPPRIVACYPOLICY: {
        if ("layout/activity_rpprivacy_policy_0".equals(tag)) {
          return new ActivityRpprivacyPolicyBindingImpl(component, view);
        }
        // Tag of the sw533dp-land-television folder, which gets its own binding class rather than
        // the default one.
        if ("layout-sw533dp-land-television/activity_rpprivacy_policy_0".equals(tag)) {
          return new ActivityRpprivacyPolicyBindingSw533dpLandTelevisionImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpprivacy_policy is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPSETTINGS: {
        if ("layout/activity_rpsettings_0".equals(tag)) {
          return new ActivityRpsettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpsettings is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPSHOW: {
        if ("layout/activity_rpshow_0".equals(tag)) {
          return new ActivityRpshowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpshow is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPSLEEPTIMER: {
        if ("layout/activity_rpsleep_timer_0".equals(tag)) {
          return new ActivityRpsleepTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpsleep_timer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPSTATION: {
        if ("layout/activity_rpstation_0".equals(tag)) {
          return new ActivityRpstationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpstation is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPTVAZ: {
        if ("layout/activity_rptvaz_0".equals(tag)) {
          return new ActivityRptvazBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rptvaz is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPTVSEARCH: {
        if ("layout/activity_rptvsearch_0".equals(tag)) {
          return new ActivityRptvsearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rptvsearch is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPTVSERVICEDETAIL: {
        if ("layout/activity_rptvservice_detail_0".equals(tag)) {
          return new ActivityRptvserviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rptvservice_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPWRONGWAYDRIVERNOTYOU: {
        if ("layout/activity_rpwrong_way_driver_not_you_0".equals(tag)) {
          return new ActivityRpwrongWayDriverNotYouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpwrong_way_driver_not_you is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPWRONGWAYDRIVERSETTINGS: {
        if ("layout/activity_rpwrong_way_driver_settings_0".equals(tag)) {
          return new ActivityRpwrongWayDriverSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpwrong_way_driver_settings is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRPWRONGWAYDRIVERYOU: {
        if ("layout/activity_rpwrong_way_driver_you_0".equals(tag)) {
          return new ActivityRpwrongWayDriverYouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rpwrong_way_driver_you is invalid. Received: " + tag);
      }
      // TV home is a single-variant layout, so only one tag is accepted for it.
      case LAYOUT_ACTIVITYTVHOME: {
        if ("layout/activity_tvhome_0".equals(tag)) {
          return new ActivityTvhomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tvhome is invalid. Received: " + tag);
      }
      case LAYOUT_AZGRIDITEM: {
        if ("layout/az_grid_item_0".equals(tag)) {
          return new AzGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for az_grid_item is invalid. Received: " + tag);
      }
      case LAYOUT_BOTTOMSHEETSHAREDIALOG: {
        if ("layout/bottom_sheet_share_dialog_0".equals(tag)) {
          return new BottomSheetShareDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_share_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_CATEGORYGRIDITEM: {
        if ("layout/category_grid_item_0".equals(tag)) {
          return new CategoryGridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_grid_item is invalid. Received: " + tag);
      }
      case LAYOUT_CATEGORYGRIDITEMINVERSE: {
        if ("layout/category_grid_item_inverse_0".equals(tag)) {
          return new CategoryGridItemInverseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_grid_item_inverse is invalid. Received: " + tag);
      }
      case LAYOUT_DABSERVICEINDICATORLAYOUT: {
        if ("layout/dab_service_indicator_layout_0".equals(tag)) {
          return new DabServiceIndicatorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dab_service_indicator_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DEVICEROW: {
        if ("layout/device_row_0".equals(tag)) {
          return new DeviceRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_row is invalid. Received: " + tag);
      }
      case LAYOUT_EASYMODESERVICEBUTTON: {
        if ("layout/easy_mode_service_button_0".equals(tag)) {
          return new EasyModeServiceButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for easy_mode_service_button is invalid. Received: " + tag);
      }
      case LAYOUT_EXPANDABLEPLAYBARLAYOUT: {
        if ("layout/expandable_playbar_layout_0".equals(tag)) {
          return new ExpandablePlaybarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expandable_playbar_layout is invalid. Received: " + tag);
      }
      // The bottom sheet more dialog has a default and an sw533dp variant; each tag maps to its
      // own binding class.
      case LAYOUT_FRAGMENTBOTTOMSHEETMOREDIALOG: {
        if ("layout/fragment_bottom_sheet_more_dialog_0".equals(tag)) {
          return new FragmentBottomSheetMoreDialogBindingImpl(component, view);
        }
        // Only the exact sw533dp tag reaches FragmentBottomSheetMoreDialogBindingSw533dpImpl; a
        // tag from any other folder falls through to the exception.
        if ("layout-sw533dp/fragment_bottom_sheet_more_dialog_0".equals(tag)) {
          return new FragmentBottomSheetMoreDialogBindingSw533dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_more_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPAZ: {
        if ("layout/fragment_rpaz_0".equals(tag)) {
          return new FragmentRpazBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpaz is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPCATCHUP: {
        if ("layout/fragment_rpcatchup_0".equals(tag)) {
          return new FragmentRpcatchupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpcatchup is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPCATEGORIESONBOARDING: {
        if ("layout/fragment_rpcategories_onboarding_0".equals(tag)) {
          return new FragmentRpcategoriesOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpcategories_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPCOVID: {
        if ("layout/fragment_rpcovid_0".equals(tag)) {
          return new FragmentRpcovidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpcovid is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPDATAMANAGEMENT: {
        if ("layout/fragment_rpdata_management_0".equals(tag)) {
          return new FragmentRpdataManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpdata_management is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPDEVICES: {
        if ("layout/fragment_rpdevices_0".equals(tag)) {
          return new FragmentRpdevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpdevices is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPEPISODE: {
        if ("layout/fragment_rpepisode_0".equals(tag)) {
          return new FragmentRpepisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpepisode is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPFAVOURITESTATIONSONBOARDING: {
        if ("layout/fragment_rpfavourite_stations_onboarding_0".equals(tag)) {
          return new FragmentRpfavouriteStationsOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpfavourite_stations_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPHOME: {
        if ("layout/fragment_rphome_0".equals(tag)) {
          return new FragmentRphomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rphome is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPLOCATION: {
        if ("layout/fragment_rplocation_0".equals(tag)) {
          return new FragmentRplocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rplocation is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPLOCATIONONBOARDING: {
        if ("layout/fragment_rplocation_onboarding_0".equals(tag)) {
          return new FragmentRplocationOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rplocation_onboarding is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPMORE: {
        if ("layout/fragment_rpmore_0".equals(tag)) {
          return new FragmentRpmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpmore is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPMORESHOW: {
        if ("layout/fragment_rpmore_show_0".equals(tag)) {
          return new FragmentRpmoreShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpmore_show is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPPRIVACYPOLICY: {
        if ("layout/fragment_rpprivacy_policy_0".equals(tag)) {
          return new FragmentRpprivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpprivacy_policy is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPSEARCH: {
        if ("layout/fragment_rpsearch_0".equals(tag)) {
          return new FragmentRpsearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpsearch is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPSETTINGS: {
        if ("layout/fragment_rpsettings_0".equals(tag)) {
          return new FragmentRpsettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpsettings is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPSHOW: {
        if ("layout/fragment_rpshow_0".equals(tag)) {
          return new FragmentRpshowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpshow is invalid. Received: " + tag);
      }
      // Case for id 50, the last one in this method; id 51 onward is routed to
      // internalGetViewDataBinding1.
      case LAYOUT_FRAGMENTRPSTATION: {
        if ("layout/fragment_rpstation_0".equals(tag)) {
          return new FragmentRpstationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpstation is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder passes ids 1 to 50 here, all of
    // which have cases, so this null is not returned on that path.
    return null;
  }

  /**
   * Creates the binding for internal ids 51 to 100, with the same exact-tag matching and
   * exceptions as internalGetViewDataBinding0. This block includes the layouts whose binding
   * constructors take a View array; for those the single view is wrapped in a one-element array,
   * so the same classes serve both getDataBinder overloads.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every id from 51 to 100 has a case here, so a routed id always returns a binding or throws.
    switch(internalId) {
      // First case of this block, id 51, reached because (51 - 1) / 50 = 1 in getDataBinder.
      case LAYOUT_FRAGMENTRPSTATIONONAIR: {
        if ("layout/fragment_rpstation_onair_0".equals(tag)) {
          return new FragmentRpstationOnairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpstation_onair is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPSTATIONONAIRLEGACY: {
        if ("layout/fragment_rpstation_onair_legacy_0".equals(tag)) {
          return new FragmentRpstationOnairLegacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpstation_onair_legacy is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPSTATIONSCHEDULE: {
        if ("layout/fragment_rpstation_schedule_0".equals(tag)) {
          return new FragmentRpstationScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpstation_schedule is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPSTATIONSCHEDULEDAY: {
        if ("layout/fragment_rpstation_schedule_day_0".equals(tag)) {
          return new FragmentRpstationScheduleDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpstation_schedule_day is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPSTATIONWHATSON: {
        if ("layout/fragment_rpstation_whatson_0".equals(tag)) {
          return new FragmentRpstationWhatsonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpstation_whatson is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPTVPLAYBACK: {
        if ("layout/fragment_rptvplayback_0".equals(tag)) {
          return new FragmentRptvplaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rptvplayback is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPWRONGWAYDRIVERNOTYOUONE: {
        if ("layout/fragment_rpwrong_way_driver_not_you_one_0".equals(tag)) {
          return new FragmentRpwrongWayDriverNotYouOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpwrong_way_driver_not_you_one is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPWRONGWAYDRIVERNOTYOUTWO: {
        if ("layout/fragment_rpwrong_way_driver_not_you_two_0".equals(tag)) {
          return new FragmentRpwrongWayDriverNotYouTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpwrong_way_driver_not_you_two is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPWRONGWAYDRIVERYOUONE: {
        if ("layout/fragment_rpwrong_way_driver_you_one_0".equals(tag)) {
          return new FragmentRpwrongWayDriverYouOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpwrong_way_driver_you_one is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRPWRONGWAYDRIVERYOUTWO: {
        if ("layout/fragment_rpwrong_way_driver_you_two_0".equals(tag)) {
          return new FragmentRpwrongWayDriverYouTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rpwrong_way_driver_you_two is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPLASHADVERT: {
        if ("layout/fragment_splash_advert_0".equals(tag)) {
          return new FragmentSplashAdvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash_advert is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWRONGWAYDRIVERSETTINGS: {
        if ("layout/fragment_wrong_way_driver_settings_0".equals(tag)) {
          return new FragmentWrongWayDriverSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wrong_way_driver_settings is invalid. Received: " + tag);
      }
      // The sw533dp tag is checked before the default tag; since each literal matches only itself,
      // either order builds the same class for a given tag.
      case LAYOUT_HOMETABLAYOUT: {
        if ("layout-sw533dp/home_tab_layout_0".equals(tag)) {
          return new HomeTabLayoutBindingSw533dpImpl(component, view);
        }
        if ("layout/home_tab_layout_0".equals(tag)) {
          return new HomeTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
      }
      case LAYOUT_HOMETOOLBARLAYOUT: {
        if ("layout/home_toolbar_layout_0".equals(tag)) {
          return new HomeToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_toolbar_layout is invalid. Received: " + tag);
      }
      // Three tags are accepted for the more page tooltip, each giving a different binding class;
      // a tag from a folder not listed here, even for the same layout, throws.
      case LAYOUT_MOREPAGETOOLTIP: {
        if ("layout/more_page_tooltip_0".equals(tag)) {
          return new MorePageTooltipBindingImpl(component, view);
        }
        if ("layout-sw533dp/more_page_tooltip_0".equals(tag)) {
          return new MorePageTooltipBindingSw533dpImpl(component, view);
        }
        // The sw533dp-land tag is a separate string from the sw533dp tag above, so it never
        // matches that earlier branch and gets its own class.
        if ("layout-sw533dp-land/more_page_tooltip_0".equals(tag)) {
          return new MorePageTooltipBindingSw533dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_page_tooltip is invalid. Received: " + tag);
      }
      case LAYOUT_NOCONTENTLAYOUT: {
        if ("layout/no_content_layout_0".equals(tag)) {
          return new NoContentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_content_layout is invalid. Received: " + tag);
      }
      case LAYOUT_NOCONTENTLOCATIONLAYOUT: {
        if ("layout/no_content_location_layout_0".equals(tag)) {
          return new NoContentLocationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_content_location_layout is invalid. Received: " + tag);
      }
      case LAYOUT_NOCONTENTMORELAYOUTDEFAULT: {
        if ("layout/no_content_more_layout_default_0".equals(tag)) {
          return new NoContentMoreLayoutDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_content_more_layout_default is invalid. Received: " + tag);
      }
      case LAYOUT_NOCONTENTMORELAYOUTFAVOURITESHOWS: {
        if ("layout/no_content_more_layout_favourite_shows_0".equals(tag)) {
          return new NoContentMoreLayoutFavouriteShowsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_content_more_layout_favourite_shows is invalid. Received: " + tag);
      }
      case LAYOUT_NOCONTENTMORELAYOUTFAVOURITESTATIONS: {
        if ("layout/no_content_more_layout_favourite_stations_0".equals(tag)) {
          return new NoContentMoreLayoutFavouriteStationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_content_more_layout_favourite_stations is invalid. Received: " + tag);
      }
      case LAYOUT_NOCONTENTMORELOCATION: {
        if ("layout/no_content_more_location_0".equals(tag)) {
          return new NoContentMoreLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_content_more_location is invalid. Received: " + tag);
      }
      case LAYOUT_NOWPLAYINGITEM: {
        if ("layout/now_playing_item_0".equals(tag)) {
          return new NowPlayingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for now_playing_item is invalid. Received: " + tag);
      }
      case LAYOUT_OBFAVOURITESTATIONITEM: {
        if ("layout/ob_favourite_station_item_0".equals(tag)) {
          return new ObFavouriteStationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ob_favourite_station_item is invalid. Received: " + tag);
      }
      case LAYOUT_OBLOCATIONSUGGESTIONITEM: {
        if ("layout/ob_location_suggestion_item_0".equals(tag)) {
          return new ObLocationSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ob_location_suggestion_item is invalid. Received: " + tag);
      }
      case LAYOUT_OBSTATIONCATEGORYITEM: {
        if ("layout/ob_station_category_item_0".equals(tag)) {
          return new ObStationCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ob_station_category_item is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEGRIDITEMHOMEHEADER: {
        if ("layout/playable_grid_item_home_header_0".equals(tag)) {
          return new PlayableGridItemHomeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_grid_item_home_header is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEGRIDITEMSTYLEFIVE: {
        if ("layout/playable_grid_item_style_five_0".equals(tag)) {
          return new PlayableGridItemStyleFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_grid_item_style_five is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEGRIDITEMSTYLEFOUR: {
        if ("layout/playable_grid_item_style_four_0".equals(tag)) {
          return new PlayableGridItemStyleFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_grid_item_style_four is invalid. Received: " + tag);
      }
      // The television variant tag is checked first and the default second; the default tag still
      // reaches PlayableGridItemStyleOneBindingImpl because the first comparison fails for it.
      case LAYOUT_PLAYABLEGRIDITEMSTYLEONE: {
        if ("layout-sw533dp-land-television/playable_grid_item_style_one_0".equals(tag)) {
          return new PlayableGridItemStyleOneBindingSw533dpLandTelevisionImpl(component, view);
        }
        if ("layout/playable_grid_item_style_one_0".equals(tag)) {
          return new PlayableGridItemStyleOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_grid_item_style_one is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEGRIDITEMSTYLESIX: {
        if ("layout/playable_grid_item_style_six_0".equals(tag)) {
          return new PlayableGridItemStyleSixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_grid_item_style_six is invalid. Received: " + tag);
      }
      // Grid item style three and style two below each accept a default and an
      // sw533dp-land-television tag.
      case LAYOUT_PLAYABLEGRIDITEMSTYLETHREE: {
        if ("layout/playable_grid_item_style_three_0".equals(tag)) {
          return new PlayableGridItemStyleThreeBindingImpl(component, view);
        }
        if ("layout-sw533dp-land-television/playable_grid_item_style_three_0".equals(tag)) {
          return new PlayableGridItemStyleThreeBindingSw533dpLandTelevisionImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_grid_item_style_three is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEGRIDITEMSTYLETWO: {
        if ("layout/playable_grid_item_style_two_0".equals(tag)) {
          return new PlayableGridItemStyleTwoBindingImpl(component, view);
        }
        if ("layout-sw533dp-land-television/playable_grid_item_style_two_0".equals(tag)) {
          return new PlayableGridItemStyleTwoBindingSw533dpLandTelevisionImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_grid_item_style_two is invalid. Received: " + tag);
      }
      // This binding class is constructed from an array of root views, so the single view is
      // wrapped in a one-element array. The View[] overload of getDataBinder reaches the same
      // constructor with the caller's array and the same tag check.
      case LAYOUT_PLAYABLEITEMSTYLEGRID: {
        if ("layout/playable_item_style_grid_0".equals(tag)) {
          return new PlayableItemStyleGridBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playable_item_style_grid is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEITEMSTYLEHOMEHEADER: {
        if ("layout/playable_item_style_home_header_0".equals(tag)) {
          return new PlayableItemStyleHomeHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playable_item_style_home_header is invalid. Received: " + tag);
      }
      // Both variants of style one take a view array; the tag decides between the default class
      // and the sw533dp-land-television class.
      case LAYOUT_PLAYABLEITEMSTYLEONE: {
        if ("layout/playable_item_style_one_0".equals(tag)) {
          return new PlayableItemStyleOneBindingImpl(component, new View[]{view});
        }
        if ("layout-sw533dp-land-television/playable_item_style_one_0".equals(tag)) {
          return new PlayableItemStyleOneBindingSw533dpLandTelevisionImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playable_item_style_one is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEITEMSTYLESHOWEPISODEHEADER: {
        if ("layout/playable_item_style_show_episode_header_0".equals(tag)) {
          return new PlayableItemStyleShowEpisodeHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playable_item_style_show_episode_header is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEITEMSTYLESTATIONHEADER: {
        if ("layout/playable_item_style_station_header_0".equals(tag)) {
          return new PlayableItemStyleStationHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playable_item_style_station_header is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLEITEMSTYLESTATIONSCHEDULEITEM: {
        if ("layout/playable_item_style_station_schedule_item_0".equals(tag)) {
          return new PlayableItemStyleStationScheduleItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playable_item_style_station_schedule_item is invalid. Received: " + tag);
      }
      // Style two mirrors style one: two tags, two array-taking binding classes.
      case LAYOUT_PLAYABLEITEMSTYLETWO: {
        if ("layout/playable_item_style_two_0".equals(tag)) {
          return new PlayableItemStyleTwoBindingImpl(component, new View[]{view});
        }
        if ("layout-sw533dp-land-television/playable_item_style_two_0".equals(tag)) {
          return new PlayableItemStyleTwoBindingSw533dpLandTelevisionImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playable_item_style_two is invalid. Received: " + tag);
      }
      // Unlike the playable_item_style layouts just above, this binding takes a single view, and
      // its id has no case in the View[] overload.
      case LAYOUT_PLAYABLELISTITEM: {
        if ("layout/playable_list_item_0".equals(tag)) {
          return new PlayableListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLELISTITEMCHILD: {
        if ("layout/playable_list_item_child_0".equals(tag)) {
          return new PlayableListItemChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_list_item_child is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLELISTITEMGROUP: {
        if ("layout/playable_list_item_group_0".equals(tag)) {
          return new PlayableListItemGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_list_item_group is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYABLELISTSHOWITEM: {
        if ("layout/playable_list_show_item_0".equals(tag)) {
          return new PlayableListShowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playable_list_show_item is invalid. Received: " + tag);
      }
      // The playbar binding takes a single view, whereas playbar_controls below takes an array.
      case LAYOUT_PLAYBAR: {
        if ("layout/playbar_0".equals(tag)) {
          return new PlaybarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playbar is invalid. Received: " + tag);
      }
      // Three tags are accepted, the sw533dp-land, default and sw533dp ones; each builds a
      // different array-taking binding from the single wrapped view.
      case LAYOUT_PLAYBARCONTROLS: {
        if ("layout-sw533dp-land/playbar_controls_0".equals(tag)) {
          return new PlaybarControlsBindingSw533dpLandImpl(component, new View[]{view});
        }
        if ("layout/playbar_controls_0".equals(tag)) {
          return new PlaybarControlsBindingImpl(component, new View[]{view});
        }
        // The plain sw533dp tag is checked last; because the sw533dp-land tag is a different
        // string, a view tagged with it has already matched the first branch.
        if ("layout-sw533dp/playbar_controls_0".equals(tag)) {
          return new PlaybarControlsBindingSw533dpImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for playbar_controls is invalid. Received: " + tag);
      }
      case LAYOUT_PLAYBAREXPANDED: {
        if ("layout/playbar_expanded_0".equals(tag)) {
          return new PlaybarExpandedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playbar_expanded is invalid. Received: " + tag);
      }
      case LAYOUT_RPPLAYBACKCONTROLSLAYOUT: {
        if ("layout/rp_playback_controls_layout_0".equals(tag)) {
          return new RpPlaybackControlsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rp_playback_controls_layout is invalid. Received: " + tag);
      }
      case LAYOUT_RPTITLEVIEWLAYOUT: {
        if ("layout/rp_titleview_layout_0".equals(tag)) {
          return new RpTitleviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rp_titleview_layout is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONAUTOFITGRIDROW: {
        if ("layout/section_auto_fit_grid_row_0".equals(tag)) {
          return new SectionAutoFitGridRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_auto_fit_grid_row is invalid. Received: " + tag);
      }
      // Case for id 100, the last id routed to this method; the layout name is used exactly as
      // spelled in its resource.
      case LAYOUT_SECTIONCATHCHUPHEADER: {
        if ("layout/section_cathchup_header_0".equals(tag)) {
          return new SectionCathchupHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_cathchup_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above; ids 51 to 100 all have cases, so the path from
    // getDataBinder does not return null here.
    return null;
  }

  /**
   * Creates the binding for internal ids 101 to 116, the final partial block of fifty, with the
   * same exact-tag matching and exceptions as the other two switch methods.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every id from 101 to 116 has a case here.
    switch(internalId) {
      case LAYOUT_SECTIONCOVIDTOOLTIP: {
        if ("layout/section_covid_tooltip_0".equals(tag)) {
          return new SectionCovidTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_covid_tooltip is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONGENERICGRIDROW: {
        if ("layout/section_generic_grid_row_0".equals(tag)) {
          return new SectionGenericGridRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_generic_grid_row is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONGENERICITEMROW: {
        if ("layout/section_generic_item_row_0".equals(tag)) {
          return new SectionGenericItemRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_generic_item_row is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONHOMEHEADER: {
        if ("layout/section_home_header_0".equals(tag)) {
          return new SectionHomeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_home_header is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONONAIRITEMSROW: {
        if ("layout/section_on_air_items_row_0".equals(tag)) {
          return new SectionOnAirItemsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_on_air_items_row is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONPLAYABLEITEMHEADERSTYLEONE: {
        if ("layout/section_playable_item_header_style_one_0".equals(tag)) {
          return new SectionPlayableItemHeaderStyleOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_playable_item_header_style_one is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONPLAYABLEITEMHEADERSTYLETWO: {
        if ("layout/section_playable_item_header_style_two_0".equals(tag)) {
          return new SectionPlayableItemHeaderStyleTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_playable_item_header_style_two is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONPLAYABLEITEMSROW: {
        if ("layout/section_playable_items_row_0".equals(tag)) {
          return new SectionPlayableItemsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_playable_items_row is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONSHARE: {
        if ("layout/section_share_0".equals(tag)) {
          return new SectionShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_share is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONSINGLEBUTTON: {
        if ("layout/section_single_button_0".equals(tag)) {
          return new SectionSingleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_single_button is invalid. Received: " + tag);
      }
      case LAYOUT_SECTIONWWDTOOLTIP: {
        if ("layout/section_wwd_tooltip_0".equals(tag)) {
          return new SectionWwdTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_wwd_tooltip is invalid. Received: " + tag);
      }
      case LAYOUT_SHAREINTENTROW: {
        if ("layout/share_intent_row_0".equals(tag)) {
          return new ShareIntentRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_intent_row is invalid. Received: " + tag);
      }
      case LAYOUT_SIMPLELISTITEM: {
        if ("layout/simple_list_item_0".equals(tag)) {
          return new SimpleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_SIMPLESECTIONLISTITEM: {
        if ("layout/simple_section_list_item_0".equals(tag)) {
          return new SimpleSectionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_section_list_item is invalid. Received: " + tag);
      }
      // The sw533dp variant is tested before the default; each tag gives its own binding class,
      // and any other tag throws.
      case LAYOUT_STATIONSCHEDULELISTITEM: {
        if ("layout-sw533dp/station_schedule_list_item_0".equals(tag)) {
          return new StationScheduleListItemBindingSw533dpImpl(component, view);
        }
        if ("layout/station_schedule_list_item_0".equals(tag)) {
          return new StationScheduleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for station_schedule_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_WHATSONSTICKYSECTIONHEADER: {
        if ("layout/whats_on_sticky_section_header_0".equals(tag)) {
          return new WhatsOnStickySectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for whats_on_sticky_section_header is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch, which the bucket arithmetic in
    // getDataBinder never sends here.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It looks up the internal id, requires the
   * root view to carry a tag, and hands off to the switch method for the id's block of fifty. The
   * result is a new binding, or null when the layout id is not one of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout id from outside this
    // table gives 0 and skips straight to the final return.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the root view's tag is read; it both selects the resource-folder variant and guards
      // against a view that belongs to another layout.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as a RuntimeException before any bucket is chosen, unlike a
        // tag that is present but wrong, which the switch methods report as
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups ids in blocks of fifty: id 1 gives 0, id 50 gives 49 / 50 = 0, id
      // 51 gives 1, id 100 gives 1, id 101 gives 2 and id 116 gives 115 / 50 = 2. Each switch
      // method holds exactly the cases for its block, so an id moved to another block needs its
      // case moved with it.
      int posInRange = (internalId - 1) / 50;
      // Ids only reach 116, so the value is always 0, 1 or 2 and no bucket falls outside these
      // cases.
      switch(posInRange) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Returned for any layout id not in INTERNAL_LAYOUT_ID_LOOKUP, which tells the caller this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * Entry point for a layout bound from several root views. Only the eight layouts whose binding
   * classes take a view array are handled; the tag of the first view picks the variant class, and
   * the whole array goes to the constructor unchanged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 means the layout id is unknown here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is examined; tags on the other views in the array are not
      // checked here.
      Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view path: a missing tag throws before any case is tried.
        throw new RuntimeException("view must have a tag");
      }
      // Only ids 83 to 89 and 95 have cases. Any other known id, for example that of
      // activity_advert, skips the switch and gets null here even though the single-view overload
      // would bind it.
      switch(internalId) {
        // The tag strings and classes mirror the array cases in internalGetViewDataBinding1, so a
        // variant added to one list needs the same change in the other.
        case LAYOUT_PLAYABLEITEMSTYLEGRID: {
          if ("layout/playable_item_style_grid_0".equals(tag)) {
            return new PlayableItemStyleGridBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playable_item_style_grid is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYABLEITEMSTYLEHOMEHEADER: {
          if ("layout/playable_item_style_home_header_0".equals(tag)) {
            return new PlayableItemStyleHomeHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playable_item_style_home_header is invalid. Received: " + tag);
        }
        // Two tags, two classes: the default style one binding or the sw533dp-land-television one,
        // both built from the caller's array.
        case LAYOUT_PLAYABLEITEMSTYLEONE: {
          if ("layout/playable_item_style_one_0".equals(tag)) {
            return new PlayableItemStyleOneBindingImpl(component, views);
          }
          if ("layout-sw533dp-land-television/playable_item_style_one_0".equals(tag)) {
            return new PlayableItemStyleOneBindingSw533dpLandTelevisionImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playable_item_style_one is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYABLEITEMSTYLESHOWEPISODEHEADER: {
          if ("layout/playable_item_style_show_episode_header_0".equals(tag)) {
            return new PlayableItemStyleShowEpisodeHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playable_item_style_show_episode_header is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYABLEITEMSTYLESTATIONHEADER: {
          if ("layout/playable_item_style_station_header_0".equals(tag)) {
            return new PlayableItemStyleStationHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playable_item_style_station_header is invalid. Received: " + tag);
        }
        case LAYOUT_PLAYABLEITEMSTYLESTATIONSCHEDULEITEM: {
          if ("layout/playable_item_style_station_schedule_item_0".equals(tag)) {
            return new PlayableItemStyleStationScheduleItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playable_item_style_station_schedule_item is invalid. Received: " + tag);
        }
        // Style two follows the same two-tag pattern as style one.
        case LAYOUT_PLAYABLEITEMSTYLETWO: {
          if ("layout/playable_item_style_two_0".equals(tag)) {
            return new PlayableItemStyleTwoBindingImpl(component, views);
          }
          if ("layout-sw533dp-land-television/playable_item_style_two_0".equals(tag)) {
            return new PlayableItemStyleTwoBindingSw533dpLandTelevisionImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playable_item_style_two is invalid. Received: " + tag);
        }
        // Three tags for playbar_controls, tested in the same order as the single-view case; each
        // exact match builds its own class from the full array.
        case LAYOUT_PLAYBARCONTROLS: {
          if ("layout-sw533dp-land/playbar_controls_0".equals(tag)) {
            return new PlaybarControlsBindingSw533dpLandImpl(component, views);
          }
          if ("layout/playbar_controls_0".equals(tag)) {
            return new PlaybarControlsBindingImpl(component, views);
          }
          if ("layout-sw533dp/playbar_controls_0".equals(tag)) {
            return new PlaybarControlsBindingSw533dpImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for playbar_controls is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout id and for a known layout that has no array-taking binding.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout id. Every resource-folder variant of a layout
   * maps to the same id, so "layout-sw533dp/playbar_controls_0" and "layout/playbar_controls_0"
   * both return R.layout.playbar_controls.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so its table is not built by such
    // a call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer,
    // so its 130 entries are filled on the first non-null lookup rather than when this class is
    // loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also yields 0; checking for null before unboxing avoids a
    // NullPointerException on the Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a numeric id from 0 to 171, for example 166 gives
   * "viewModel"; any other id returns null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here initialises that nested class, and its table, on the first
    // call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list of eight newly created mapper instances, in the order of the add
   * calls; the initial capacity of 8 equals the number of adds, so the list does not grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry is the mapper of the androidx data binding base adapters library; the seven
    // after it come from packages outside this module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.base.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.lifecycle.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.location.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.location.android.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.location.googleservices.DataBinderMapperImpl());
    result.add(new com.renvolia.framework.location.hms.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of bindable property names in a nested class, so it is filled only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 172 equals the number of entries below, ids 0 to 171 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(172);

    static {
      // Id 0 is registered as "_all"; every other name gets the next integer in sequence.
      sKeys.put(0, "_all");
      sKeys.put(1, "oblenoCompanionVisible");
      sKeys.put(2, "advertisingId");
      sKeys.put(3, "appImage");
      sKeys.put(4, "appName");
      sKeys.put(5, "autoPlayOnStartUp");
      sKeys.put(6, "backButtonElevation");
      sKeys.put(7, "bottomHeaderHeight");
      sKeys.put(8, "bouncePlaybar");
      sKeys.put(9, "buttonText");
      sKeys.put(10, "canRefresh");
      sKeys.put(11, "castAvailable");
      sKeys.put(12, "castConnected");
      sKeys.put(13, "castingToText");
      sKeys.put(14, "centerService");
      sKeys.put(15, "colorHint");
      sKeys.put(16, "contentInset");
      sKeys.put(17, "contentSeekable");
      sKeys.put(18, "currentDay");
      sKeys.put(19, "currentLocationName");
      sKeys.put(20, "currentPage");
      sKeys.put(21, "currentService");
      sKeys.put(22, "customLocationSet");
      sKeys.put(23, "dabIndicatorText");
      sKeys.put(24, "daysToServicesMap");
      sKeys.put(25, "declined");
      sKeys.put(26, "defaultWebUrl");
      sKeys.put(27, "deviceState");
      sKeys.put(28, "deviceType");
      sKeys.put(29, "emptyStateDrawable");
      sKeys.put(30, "emptyStateSubTitle");
      sKeys.put(31, "emptyStateTitle");
      sKeys.put(32, "endTime");
      sKeys.put(33, "episodeView");
      sKeys.put(34, "expandPlaybar");
      sKeys.put(35, "expandText");
      sKeys.put(36, "expanded");
      sKeys.put(37, "fallbackUrl");
      sKeys.put(38, "favouriteShows");
      sKeys.put(39, "favouriteStations");
      sKeys.put(40, "favouritingEnabled");
      sKeys.put(41, "fragmentManager");
      sKeys.put(42, "galleryHasNext");
      sKeys.put(43, "galleryHasPrevious");
      sKeys.put(44, "galleryLoading");
      sKeys.put(45, "hasFavouriteShows");
      sKeys.put(46, "hasFavouriteStations");
      sKeys.put(47, "hasLocation");
      sKeys.put(48, "headerBackgroundScale");
      sKeys.put(49, "headerBottomColor");
      sKeys.put(50, "headerHeight");
      sKeys.put(51, "headerOffsetChangeListener");
      sKeys.put(52, "headerPlayableItemVM");
      sKeys.put(53, "headerSectionVM");
      sKeys.put(54, "headerStationInfoAlpha");
      sKeys.put(55, "headerStyle");
      sKeys.put(56, "headerVM");
      sKeys.put(57, "highQuality");
      sKeys.put(58, "homeTabLayoutVM");
      sKeys.put(59, "homeToolbarLayoutVM");
      sKeys.put(60, "icon");
      sKeys.put(61, "imageLoadCallback");
      sKeys.put(62, "imageUrl");
      sKeys.put(63, "imgViewLogoAlpha");
      sKeys.put(64, "imgVwLogoColorBackgroundDrawable");
      sKeys.put(65, "imgVwLogoDrawable");
      sKeys.put(66, "indicatorText");
      sKeys.put(67, "invertTextColor");
      sKeys.put(68, "isCurrentService");
      sKeys.put(69, "isFavourite");
      sKeys.put(70, "isFutureContent");
      sKeys.put(71, "isLive");
      sKeys.put(72, "isWWDAvailable");
      sKeys.put(73, "jsInterface");
      sKeys.put(74, "landscape");
      sKeys.put(75, "latestEpisodePlayableItemVM");
      sKeys.put(76, "layoutManager");
      sKeys.put(77, "liveService");
      sKeys.put(78, "loadMoreText");
      sKeys.put(79, "location");
      sKeys.put(80, "locationEnabled");
      sKeys.put(81, "mediaRouterVisible");
      sKeys.put(82, "moreTextVisible");
      sKeys.put(83, "newTagVisible");
      sKeys.put(84, "noContentText");
      sKeys.put(85, "nowPlaying");
      sKeys.put(86, "nowPlayingFocusable");
      sKeys.put(87, "nowPlayingImageUrl");
      sKeys.put(88, "onAirItem");
      sKeys.put(89, "opInAnalytics");
      sKeys.put(90, "openWearableAppOnStartup");
      sKeys.put(91, "optOutOfAnalyticsAvailable");
      sKeys.put(92, "pagerAdapter");
      sKeys.put(93, "playBar");
      sKeys.put(94, "playButton");
      sKeys.put(95, "playableItemVM");
      sKeys.put(96, "playbarExpanded");
      sKeys.put(97, "playbarExpansion");
      sKeys.put(98, "playbarVisible");
      // Ids here are looked up by number, so the order of these put calls does not change any
      // result; only the id-to-name pairs matter.
      sKeys.put(99, "progress");
      sKeys.put(100, "queryText");
      sKeys.put(101, "referrer");
      sKeys.put(102, "refreshing");
      sKeys.put(103, "reminderSet");
      sKeys.put(104, "requiredImageHeight");
      sKeys.put(105, "requiredImageWidth");
      sKeys.put(106, "resultsAreEmpty");
      sKeys.put(107, "scheduleAvailable");
      sKeys.put(108, "searchBarInset");
      sKeys.put(109, "section");
      sKeys.put(110, "sectionTitle");
      sKeys.put(111, "seekBufferProgress");
      sKeys.put(112, "seekProgress");
      sKeys.put(113, "selectedService");
      sKeys.put(114, "selectedServiceSubTitle");
      sKeys.put(115, "selectedServiceTitle");
      sKeys.put(116, "series");
      sKeys.put(117, "service");
      sKeys.put(118, "serviceType");
      sKeys.put(119, "shareButtonColor");
      sKeys.put(120, "shareButtonText");
      sKeys.put(121, "shareTitle");
      sKeys.put(122, "shouldShowRIcon");
      sKeys.put(123, "shouldShowUpdate");
      sKeys.put(124, "showAboutButton");
      sKeys.put(125, "showArrow");
      sKeys.put(126, "showCallToAction");
      sKeys.put(127, "showCategoryPreferencesButton");
      sKeys.put(128, "showDABIndicator");
      sKeys.put(129, "showDABScanButton");
      sKeys.put(130, "showEmptyState");
      sKeys.put(131, "showGoogleCastDialog");
      sKeys.put(132, "showHeader");
      sKeys.put(133, "showHybridSettingsButton");
      sKeys.put(134, "showLoading");
      sKeys.put(135, "showLocationPreferencesButton");
      sKeys.put(136, "showMore");
      sKeys.put(137, "showNoContent");
      sKeys.put(138, "showPrivacyPreferencesButton");
      sKeys.put(139, "showRemindersEnabled");
      sKeys.put(140, "showSmallIcon");
      sKeys.put(141, "showSmallStationLogo");
      sKeys.put(142, "showUseDabWhenAvailable");
      sKeys.put(143, "showWWDButton");
      sKeys.put(144, "sleepTimerSecondsRemaining");
      sKeys.put(145, "startTime");
      sKeys.put(146, "stationViewModel");
      sKeys.put(147, "subTitle");
      sKeys.put(148, "tabBarVisible");
      sKeys.put(149, "tabIdx");
      sKeys.put(150, "tabLayoutId");
      sKeys.put(151, "textEnd");
      sKeys.put(152, "textStart");
      sKeys.put(153, "title");
      sKeys.put(154, "titleOne");
      sKeys.put(155, "titleThree");
      sKeys.put(156, "titleTwo");
      sKeys.put(157, "toolTipSubTitle");
      sKeys.put(158, "toolTipTitle");
      sKeys.put(159, "toolTipVisible");
      sKeys.put(160, "toolbarTitle");
      sKeys.put(161, "topNotchInset");
      sKeys.put(162, "url");
      sKeys.put(163, "useDabWhenAvailable");
      sKeys.put(164, "userAgent");
      sKeys.put(165, "usingCustomWebUrl");
      // Id 166, the example used above for convertBrIdToString.
      sKeys.put(166, "viewModel");
      sKeys.put(167, "wearableDeviceState");
      sKeys.put(168, "webUrl");
      sKeys.put(169, "webViewHeight");
      sKeys.put(170, "webViewPaused");
      // 171 is the highest id, one below the table's capacity of 172.
      sKeys.put(171, "wwdEnabled");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId, kept in a nested class so its static initializer runs
   * on first use. It holds 130 keys, one per tag string: 116 layouts plus 14 extra tags for
   * resource-folder variants, so several keys share a value. A HashMap created with capacity 130
   * gets a table big enough that these 130 puts do not trigger a resize.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(130);

    static {
      // Every key follows the same pattern as the tag literals in the switch methods, a resource
      // folder, a slash, the layout name and "_0"; a key here without a matching literal there
      // would give a layout id whose views getDataBinder still rejects.
      sKeys.put("layout/activity_advert_0", R.layout.activity_advert);
      sKeys.put("layout/activity_rpabout_0", R.layout.activity_rpabout);
      sKeys.put("layout/activity_rpaz_0", R.layout.activity_rpaz);
      sKeys.put("layout/activity_rpdata_management_0", R.layout.activity_rpdata_management);
      sKeys.put("layout/activity_rpdevices_0", R.layout.activity_rpdevices);
      // Both the landscape tag and the default tag below resolve to R.layout.activity_rpeasy_mode,
      // matching the two branches for this layout in internalGetViewDataBinding0.
      sKeys.put("layout-land/activity_rpeasy_mode_0", R.layout.activity_rpeasy_mode);
      sKeys.put("layout/activity_rpeasy_mode_0", R.layout.activity_rpeasy_mode);
      sKeys.put("layout/activity_rphome_0", R.layout.activity_rphome);
      sKeys.put("layout/activity_rpintro_0", R.layout.activity_rpintro);
      sKeys.put("layout/activity_rplocation_0", R.layout.activity_rplocation);
      sKeys.put("layout/activity_rpmore_0", R.layout.activity_rpmore);
      sKeys.put("layout/activity_rponboarding_0", R.layout.activity_rponboarding);
      sKeys.put("layout/activity_rpprivacy_policy_0", R.layout.activity_rpprivacy_policy);
      // The television variant tag maps to the same resource id as the default privacy policy tag
      // above.
      sKeys.put("layout-sw533dp-land-television/activity_rpprivacy_policy_0", R.layout.activity_rpprivacy_policy);
      sKeys.put("layout/activity_rpsettings_0", R.layout.activity_rpsettings);
      sKeys.put("layout/activity_rpshow_0", R.layout.activity_rpshow);
      sKeys.put("layout/activity_rpsleep_timer_0", R.layout.activity_rpsleep_timer);
      sKeys.put("layout/activity_rpstation_0", R.layout.activity_rpstation);
      sKeys.put("layout/activity_rptvaz_0", R.layout.activity_rptvaz);
      sKeys.put("layout/activity_rptvsearch_0", R.layout.activity_rptvsearch);
      sKeys.put("layout/activity_rptvservice_detail_0", R.layout.activity_rptvservice_detail);
      sKeys.put("layout/activity_rpwrong_way_driver_not_you_0", R.layout.activity_rpwrong_way_driver_not_you);
      sKeys.put("layout/activity_rpwrong_way_driver_settings_0", R.layout.activity_rpwrong_way_driver_settings);
      sKeys.put("layout/activity_rpwrong_way_driver_you_0", R.layout.activity_rpwrong_way_driver_you);
      sKeys.put("layout/activity_tvhome_0", R.layout.activity_tvhome);
      sKeys.put("layout/az_grid_item_0", R.layout.az_grid_item);
      sKeys.put("layout/bottom_sheet_share_dialog_0", R.layout.bottom_sheet_share_dialog);
      sKeys.put("layout/category_grid_item_0", R.layout.category_grid_item);
      sKeys.put("layout/category_grid_item_inverse_0", R.layout.category_grid_item_inverse);
      sKeys.put("layout/dab_service_indicator_layout_0", R.layout.dab_service_indicator_layout);
      sKeys.put("layout/device_row_0", R.layout.device_row);
      sKeys.put("layout/easy_mode_service_button_0", R.layout.easy_mode_service_button);
      sKeys.put("layout/expandable_playbar_layout_0", R.layout.expandable_playbar_layout);
      sKeys.put("layout/fragment_bottom_sheet_more_dialog_0", R.layout.fragment_bottom_sheet_more_dialog);
      // The sw533dp tag of the bottom sheet more dialog shares its R.layout id with the default
      // tag on the previous line.
      sKeys.put("layout-sw533dp/fragment_bottom_sheet_more_dialog_0", R.layout.fragment_bottom_sheet_more_dialog);
      sKeys.put("layout/fragment_rpaz_0", R.layout.fragment_rpaz);
      sKeys.put("layout/fragment_rpcatchup_0", R.layout.fragment_rpcatchup);
      sKeys.put("layout/fragment_rpcategories_onboarding_0", R.layout.fragment_rpcategories_onboarding);
      sKeys.put("layout/fragment_rpcovid_0", R.layout.fragment_rpcovid);
      sKeys.put("layout/fragment_rpdata_management_0", R.layout.fragment_rpdata_management);
      sKeys.put("layout/fragment_rpdevices_0", R.layout.fragment_rpdevices);
      sKeys.put("layout/fragment_rpepisode_0", R.layout.fragment_rpepisode);
      sKeys.put("layout/fragment_rpfavourite_stations_onboarding_0", R.layout.fragment_rpfavourite_stations_onboarding);
      sKeys.put("layout/fragment_rphome_0", R.layout.fragment_rphome);
      sKeys.put("layout/fragment_rplocation_0", R.layout.fragment_rplocation);
      sKeys.put("layout/fragment_rplocation_onboarding_0", R.layout.fragment_rplocation_onboarding);
      sKeys.put("layout/fragment_rpmore_0", R.layout.fragment_rpmore);
      sKeys.put("layout/fragment_rpmore_show_0", R.layout.fragment_rpmore_show);
      sKeys.put("layout/fragment_rpprivacy_policy_0", R.layout.fragment_rpprivacy_policy);
      sKeys.put("layout/fragment_rpsearch_0", R.layout.fragment_rpsearch);
      sKeys.put("layout/fragment_rpsettings_0", R.layout.fragment_rpsettings);
      sKeys.put("layout/fragment_rpshow_0", R.layout.fragment_rpshow);
      sKeys.put("layout/fragment_rpstation_0", R.layout.fragment_rpstation);
      sKeys.put("layout/fragment_rpstation_onair_0", R.layout.fragment_rpstation_onair);
      sKeys.put("layout/fragment_rpstation_onair_legacy_0", R.layout.fragment_rpstation_onair_legacy);
      sKeys.put("layout/fragment_rpstation_schedule_0", R.layout.fragment_rpstation_schedule);
      sKeys.put("layout/fragment_rpstation_schedule_day_0", R.layout.fragment_rpstation_schedule_day);
      sKeys.put("layout/fragment_rpstation_whatson_0", R.layout.fragment_rpstation_whatson);
      sKeys.put("layout/fragment_rptvplayback_0", R.layout.fragment_rptvplayback);
      sKeys.put("layout/fragment_rpwrong_way_driver_not_you_one_0", R.layout.fragment_rpwrong_way_driver_not_you_one);
      sKeys.put("layout/fragment_rpwrong_way_driver_not_you_two_0", R.layout.fragment_rpwrong_way_driver_not_you_two);
      sKeys.put("layout/fragment_rpwrong_way_driver_you_one_0", R.layout.fragment_rpwrong_way_driver_you_one);
      sKeys.put("layout/fragment_rpwrong_way_driver_you_two_0", R.layout.fragment_rpwrong_way_driver_you_two);
      sKeys.put("layout/fragment_splash_advert_0", R.layout.fragment_splash_advert);
      sKeys.put("layout/fragment_wrong_way_driver_settings_0", R.layout.fragment_wrong_way_driver_settings);
      // Both home tab layout tags, this one and the next, map to one resource id.
      sKeys.put("layout-sw533dp/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/home_toolbar_layout_0", R.layout.home_toolbar_layout);
      sKeys.put("layout/more_page_tooltip_0", R.layout.more_page_tooltip);
      // This tag and the sw533dp-land tag on the next line, together with the default tag above,
      // give three keys for R.layout.more_page_tooltip.
      sKeys.put("layout-sw533dp/more_page_tooltip_0", R.layout.more_page_tooltip);
      sKeys.put("layout-sw533dp-land/more_page_tooltip_0", R.layout.more_page_tooltip);
      sKeys.put("layout/no_content_layout_0", R.layout.no_content_layout);
      sKeys.put("layout/no_content_location_layout_0", R.layout.no_content_location_layout);
      sKeys.put("layout/no_content_more_layout_default_0", R.layout.no_content_more_layout_default);
      sKeys.put("layout/no_content_more_layout_favourite_shows_0", R.layout.no_content_more_layout_favourite_shows);
      sKeys.put("layout/no_content_more_layout_favourite_stations_0", R.layout.no_content_more_layout_favourite_stations);
      sKeys.put("layout/no_content_more_location_0", R.layout.no_content_more_location);
      sKeys.put("layout/now_playing_item_0", R.layout.now_playing_item);
      sKeys.put("layout/ob_favourite_station_item_0", R.layout.ob_favourite_station_item);
      sKeys.put("layout/ob_location_suggestion_item_0", R.layout.ob_location_suggestion_item);
      sKeys.put("layout/ob_station_category_item_0", R.layout.ob_station_category_item);
      sKeys.put("layout/playable_grid_item_home_header_0", R.layout.playable_grid_item_home_header);
      sKeys.put("layout/playable_grid_item_style_five_0", R.layout.playable_grid_item_style_five);
      sKeys.put("layout/playable_grid_item_style_four_0", R.layout.playable_grid_item_style_four);
      // The television and default tags of grid item style one both return
      // R.layout.playable_grid_item_style_one.
      sKeys.put("layout-sw533dp-land-television/playable_grid_item_style_one_0", R.layout.playable_grid_item_style_one);
      sKeys.put("layout/playable_grid_item_style_one_0", R.layout.playable_grid_item_style_one);
      sKeys.put("layout/playable_grid_item_style_six_0", R.layout.playable_grid_item_style_six);
      sKeys.put("layout/playable_grid_item_style_three_0", R.layout.playable_grid_item_style_three);
      // Second key for grid item style three; the style two pair follows the same pattern.
      sKeys.put("layout-sw533dp-land-television/playable_grid_item_style_three_0", R.layout.playable_grid_item_style_three);
      sKeys.put("layout/playable_grid_item_style_two_0", R.layout.playable_grid_item_style_two);
      sKeys.put("layout-sw533dp-land-television/playable_grid_item_style_two_0", R.layout.playable_grid_item_style_two);
      sKeys.put("layout/playable_item_style_grid_0", R.layout.playable_item_style_grid);
      sKeys.put("layout/playable_item_style_home_header_0", R.layout.playable_item_style_home_header);
      sKeys.put("layout/playable_item_style_one_0", R.layout.playable_item_style_one);
      // Second key for playable item style one, alongside its default tag on the line above.
      sKeys.put("layout-sw533dp-land-television/playable_item_style_one_0", R.layout.playable_item_style_one);
      sKeys.put("layout/playable_item_style_show_episode_header_0", R.layout.playable_item_style_show_episode_header);
      sKeys.put("layout/playable_item_style_station_header_0", R.layout.playable_item_style_station_header);
      sKeys.put("layout/playable_item_style_station_schedule_item_0", R.layout.playable_item_style_station_schedule_item);
      sKeys.put("layout/playable_item_style_two_0", R.layout.playable_item_style_two);
      // Second key for playable item style two, alongside the default tag above it.
      sKeys.put("layout-sw533dp-land-television/playable_item_style_two_0", R.layout.playable_item_style_two);
      sKeys.put("layout/playable_list_item_0", R.layout.playable_list_item);
      sKeys.put("layout/playable_list_item_child_0", R.layout.playable_list_item_child);
      sKeys.put("layout/playable_list_item_group_0", R.layout.playable_list_item_group);
      sKeys.put("layout/playable_list_show_item_0", R.layout.playable_list_show_item);
      sKeys.put("layout/playbar_0", R.layout.playbar);
      // This and the next two lines give three keys that all resolve to R.layout.playbar_controls.
      sKeys.put("layout-sw533dp-land/playbar_controls_0", R.layout.playbar_controls);
      sKeys.put("layout/playbar_controls_0", R.layout.playbar_controls);
      sKeys.put("layout-sw533dp/playbar_controls_0", R.layout.playbar_controls);
      sKeys.put("layout/playbar_expanded_0", R.layout.playbar_expanded);
      sKeys.put("layout/rp_playback_controls_layout_0", R.layout.rp_playback_controls_layout);
      sKeys.put("layout/rp_titleview_layout_0", R.layout.rp_titleview_layout);
      sKeys.put("layout/section_auto_fit_grid_row_0", R.layout.section_auto_fit_grid_row);
      sKeys.put("layout/section_cathchup_header_0", R.layout.section_cathchup_header);
      sKeys.put("layout/section_covid_tooltip_0", R.layout.section_covid_tooltip);
      sKeys.put("layout/section_generic_grid_row_0", R.layout.section_generic_grid_row);
      sKeys.put("layout/section_generic_item_row_0", R.layout.section_generic_item_row);
      sKeys.put("layout/section_home_header_0", R.layout.section_home_header);
      sKeys.put("layout/section_on_air_items_row_0", R.layout.section_on_air_items_row);
      sKeys.put("layout/section_playable_item_header_style_one_0", R.layout.section_playable_item_header_style_one);
      sKeys.put("layout/section_playable_item_header_style_two_0", R.layout.section_playable_item_header_style_two);
      sKeys.put("layout/section_playable_items_row_0", R.layout.section_playable_items_row);
      sKeys.put("layout/section_share_0", R.layout.section_share);
      sKeys.put("layout/section_single_button_0", R.layout.section_single_button);
      sKeys.put("layout/section_wwd_tooltip_0", R.layout.section_wwd_tooltip);
      sKeys.put("layout/share_intent_row_0", R.layout.share_intent_row);
      sKeys.put("layout/simple_list_item_0", R.layout.simple_list_item);
      sKeys.put("layout/simple_section_list_item_0", R.layout.simple_section_list_item);
      // The sw533dp and default station schedule tags share one resource id.
      sKeys.put("layout-sw533dp/station_schedule_list_item_0", R.layout.station_schedule_list_item);
      sKeys.put("layout/station_schedule_list_item_0", R.layout.station_schedule_list_item);
      // The last of the 130 keys, matching the HashMap's initial capacity.
      sKeys.put("layout/whats_on_sticky_section_header_0", R.layout.whats_on_sticky_section_header);
    }
  }
}
