/*
 * Plain holder for a menu entry's title and subtitle text.
 */
package uk.co.eldavan.base.model;

public class MenuItem {

	public String title;
	public String subtitle;

}
