/*
 * Observer contract with an init step and a getter returning a list of feed types.
 */
package uk.co.eldavan.base.manager.featuredservices;

import java.util.List;
import java.util.Observer;

import uk.co.eldavan.base.utils.RPFeedUtils;

public interface FeaturedServicesManagerType extends Observer {
    void init();
    List<RPFeedUtils.RPFeedType> getFeeds();
}
