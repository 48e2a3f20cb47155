/*
 * Observer contract with an init step and a getter returning a list of feed types.
 */
package uk.co.eldavan.base.manager.featuredcategories;

import java.util.List;
import java.util.Observer;

import uk.co.eldavan.base.utils.RPFeedUtils;

public interface FeaturedCategoriesManagerType extends Observer {
    void init();
    List<RPFeedUtils.RPFeedType> getFeeds();
}
