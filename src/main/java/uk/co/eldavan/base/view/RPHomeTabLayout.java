/*
 * A tab layout that replaces each existing tab's content with a data-bound custom view, built from
 * a layout chosen by an RPHomeTabLayoutVM, and tells that view model which page is selected. The
 * tabViewModel binding adapter must run after the tabs have been added, because it only walks the
 * current getTabCount tabs. It also stores the view model that onPageSelected later notifies.
 * Until a non-null view model with a layout id arrives, page selection only reaches the
 * superclass.
 */
package uk.co.eldavan.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;

import uk.co.eldavan.base.databinding.HomeTabLayoutBinding;
import uk.co.eldavan.base.viewmodel.view.RPHomeTabLayoutVM;

@SuppressWarnings("unused")
public class RPHomeTabLayout extends RPTabLayout {

    private RPHomeTabLayoutVM viewModel;

    public RPHomeTabLayout(Context context) {
        super(context);
    }

    public RPHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPHomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter({"tabViewModel"})
    public static void setTabLayout(RPHomeTabLayout rpTabLayout, RPHomeTabLayoutVM incomingViewModel) {
        LayoutInflater layoutInflater = (LayoutInflater) rpTabLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If any of these is missing, the tabs and the stored view model are left untouched.
        if (layoutInflater == null || incomingViewModel == null || incomingViewModel.tabLayoutId == null) {
            return;
        }

        rpTabLayout.viewModel = incomingViewModel;

        for (int i = 0; i < rpTabLayout.getTabCount(); i++) {
            // The layout named by tabLayoutId must produce a HomeTabLayoutBinding; each tab gets a
            // new, unattached inflation.
            HomeTabLayoutBinding binding =
                DataBindingUtil.inflate(layoutInflater, incomingViewModel.tabLayoutId, null, false);

            TabLayout.Tab tab = rpTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            tab.setCustomView(binding.getRoot());
            binding.getRoot().setId(incomingViewModel.getId(i));
            binding.imageViewIcon.setContentDescription(incomingViewModel.getContentDescription(i));
            // The binding is given the tab's own icon, so icons must be set on the tabs before
            // this adapter runs.
            binding.setIcon(tab.getIcon());

            binding.setViewModel(incomingViewModel);
            binding.setTabIdx(i);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (viewModel == null) {
            return;
        }

        // Runs after super, so the superclass has already handled the selection.
        viewModel.setTabSelected(position);

    }
}
