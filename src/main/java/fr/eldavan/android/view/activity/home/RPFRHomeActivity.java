package fr.eldavan.android.view.activity.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import fr.eldavan.android.view.fragment.homefragments.RPFRHomeFragment;
import fr.eldavan.android.view.fragment.more.RPFRMoreFragment;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.home.RPHomeActivity;
import uk.co.eldavan.base.controller.adapter.home.RPHomePage;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

/**
 * Uses the French home fragment for the home page and the French more page for section lists;
 * other pages go to the base class.
 */
public class RPFRHomeActivity extends RPHomeActivity {

    @Override
    public void loadPage(RPHomePage.Page page) {
        switch (page) {
            case HOME:
                // The home page uses its own status bar style, set before the fragment loads.
                setStatusBarStyle(true);
                loadFragment(RPFRHomeFragment.class,
                        null,
                        true);
                break;
            default:
                super.loadPage(page);
                break;
        }
    }

    @Override
    public void loadMorePage(RPSection section, Services.Service service) {
        if (section == null) {
            return;
        }
        Bundle b = new Bundle();
        // For this section type the more page opens only for a group service; any other service
        // gives no navigation at all.
        if (section.sectionType == RPSection.SectionType.TERRITORY_SPECIFIC_SECTION_6) {
            if (service instanceof Services.GroupService) {
                // Set more page title
                b.putString("more_page_title",
                        ((Services.GroupService) service).groupName);
                // The section type is passed as its int value because a Bundle cannot hold the
                // enum.
                b.putInt("section_type",
                        section.sectionType.getValue());
                b.putBoolean("can_manual_refresh",
                        section.canManualRefresh);
                new AIMFragmentTransaction.Builder(RPFRMoreFragment.class,
                        this)
                        .setArgs(b)
                        .setAnim(new int[]{R.anim.fade_in,
                                R.anim.fade_out,
                                R.anim.fade_in,
                                R.anim.fade_out})
                        .setAddToBackStack(true)
                        .build()
                        .execute();
            }
        } else {
            super.loadMorePage(section,
                    service);
        }
    }

    @Override
    public void loadMorePage(RPSection section, String title) {
        // With no section there are no type or refresh settings to pass, so nothing opens.
        if (section == null) {
            return;
        }
        Bundle b = new Bundle();
        // Pass the title as an arg
        b.putString("more_page_title",
                title);
        // The empty-state text comes from the section, while the title comes from the caller.
        b.putString("no_content_text",
                section.emptyStateTitle);
        b.putInt("section_type",
                section.sectionType.getValue());
        b.putBoolean("can_manual_refresh",
                section.canManualRefresh);
        new AIMFragmentTransaction.Builder(RPFRMoreFragment.class,
                this)
                .setArgs(b)
                .setAnim(new int[]{R.anim.fade_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.fade_out})
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    @Override
    public boolean currentFragmentIsAHomeFragment() {
        // With no fragment shown yet, the current page is not counted as a home page.
        if (mCurrentFragment == null) {
            return false;
        }
        // The class is compared exactly, so a subclass of the French home fragment would only
        // match through the base check.
        return mCurrentFragment.getClass() == RPFRHomeFragment.class ||
                super.currentFragmentIsAHomeFragment();
    }
}
