/*
 * An onboarding manager contract that also extends java.util.Observer, so implementers receive
 * update calls; it covers init, station mapping, preference launchers and feed types.
 */
package uk.co.eldavan.base.manager.onboarding;

import com.renvolia.framework.controller.activity.AimFragmentActivity;

import java.util.List;
import java.util.Observer;

import uk.co.eldavan.base.utils.RPFeedUtils;

public interface OnBoardingManagerType extends Observer {

    void mapFavouriteStations();

    void launchLocationPreferences(AimFragmentActivity fragmentActivity);

    void launchCategoryPreferences(AimFragmentActivity fragmentActivity);

    void init();

    List<RPFeedUtils.RPFeedType> getFeeds();
}
