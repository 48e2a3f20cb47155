// Stand-in for futuremind's recyclerviewfastscroll (not served here): what an adapter implements to
// name the section of a position, shown in the fast scroller's bubble.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
