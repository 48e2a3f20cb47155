package uk.co.eldavan.base.model;

/**
 * All feeds containing data to be displayed in the featured on demand category feed
 * should implement this interface as a marker interface
 */
public interface FeaturedCategoriesFeedType {
}
