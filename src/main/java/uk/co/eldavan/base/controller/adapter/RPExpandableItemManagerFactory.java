/*
 * Creates an expandable-item manager for RecyclerView, chosen by the type of the section it will
 * serve.
 */
package uk.co.eldavan.base.controller.adapter;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import uk.co.eldavan.base.model.section.RPSection;

public interface RPExpandableItemManagerFactory {
    RecyclerViewExpandableItemManager create(final RPSection.SectionType sectionType);
}
