package uk.co.eldavan.base.model;

/**
 * All feeds containing data to be displayed in the featured On Demand feeds
 * should implement this interface as a marker interface
 */
public interface FeaturedServicesFeedType {
}
