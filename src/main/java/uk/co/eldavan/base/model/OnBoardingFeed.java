/*
 * Declares no members; implementing it only gives a class this extra type.
 */
package uk.co.eldavan.base.model;

public interface OnBoardingFeed {
}
