package uk.co.eldavan.base.controller.adapter.wwd;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.view.RPViewPager;

/**
 * An adapter for the ViewPager that deals with the Wrong Way Driver pages
 */
public class RPWrongWayDriverPagerAdapter extends FragmentPagerAdapter {

    /**
     * List of RPFragment's - Weak references
     */
    List<WeakReference<RPFragment>> fragments = new ArrayList<>();
    // Provider to supply the new RPFragment
    private Provider provider;

    /**
     * Constructor for the Wrong Way Driver viewpager
     *
     * @param fm FragmentManager
     * @param provider Provider
     */
    public RPWrongWayDriverPagerAdapter(FragmentManager fm, Provider provider) {
        super(fm);
        this.provider = provider;
        // One slot per page so that getItem can call set(position, ...) without an
        // IndexOutOfBoundsException.
        for (int i = 0; i < RPWrongWayDriverPage.Page.values().length; i++) {
            fragments.add(null);
        }
    }

    @Override
    public RPFragment getItem(int position) {
        RPFragment fragment = null;
        // The pager position is used directly as the page number, so page numbers must stay
        // 0..count-1 in declaration order.
        RPWrongWayDriverPage.Page page = RPWrongWayDriverPage.Page.valueOf(position);
        // Switching on a null page throws a NullPointerException, which happens if Page.clear()
        // ran before the pager asked for an item.
        switch (page) {
            case PAGE_ONE:
                // After clearDown the provider is null, so the pager receives a null fragment
                // instead of a crash here.
                if (provider == null) {
                    break;
                }
                fragment = provider.newPageOneInstance();
                break;
            case PAGE_TWO:
                if (provider == null) {
                    break;
                }
                fragment = provider.newPageTwoInstance();
                break;
            default:
                break;
        }
        // Only a weak reference is kept, so the fragment manager stays the owner of the fragment's
        // lifetime.
        fragments.set(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count always matches the enum, and the slots in the fragments list are sized to
        // match.
        return RPWrongWayDriverPage.Page.values().length;
    }

    /**
     * Moves the user to a new item on the viewpager
     *
     * @param pager the pager
     * @param position the position required
     */
    public void setCurrentItem(RPViewPager pager, int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    /**
     * Clears down
     */
    public void clearDown() {
        provider = null;
    }

    /**
     * The provider of the Pages for the Wrong Way Driver
     */
    public interface Provider {

        RPFragment newPageOneInstance();

        RPFragment newPageTwoInstance();
    }
}
