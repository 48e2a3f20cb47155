/*
 * Presents A-Z grid cards in a leanback row. onCreateViewHolder inflates az_grid_item through data
 * binding, onBindViewHolder wraps each item in a new RPSimpleGridItemVM that carries the
 * presenter's section type and selection listener, and onUnbindViewHolder asks the holder to clean
 * up that view model. The inflater, section type and listener are fixed at construction and shared
 * by every card.
 */
package uk.co.eldavan.base.tv.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.Presenter;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.AzGridItemBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM;

public class AZCardPresenter extends Presenter {
    private final LayoutInflater inflater;
    private final RPSimpleGridItemVM.OnItemSelectedListener listener;
    private final RPSection.SectionType sectionType;

    public AZCardPresenter(RPMainApplication rpApp, RPSection.SectionType sectionType, RPSimpleGridItemVM.OnItemSelectedListener listener) {
        this.inflater = LayoutInflater.from(rpApp);
        this.sectionType = sectionType;
        this.listener = listener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The binding component is looked up from the parent's context on each call, while the
        // inflater was built once from the application.
        RPDataBindingComponent dbComp = RPDataBindingComponent.getInstance(parent.getContext());
        AzGridItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.az_grid_item, parent, false, dbComp);
        AZCardViewHolder holder = new AZCardViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        AZCardViewHolder holder = (AZCardViewHolder) viewHolder;
        // Items must be Strings or this cast throws. Each bind makes a fresh view model, so a
        // recycled holder never keeps the previous item's model.
        holder.binding.setViewModel(new RPSimpleGridItemVM((String)item, sectionType, listener));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        AZCardViewHolder holder = (AZCardViewHolder) viewHolder;
        holder.cleanUp();
    }

    /**
     * The root is made focusable, including in touch mode, so remote navigation can land on each
     * card.
     */
    protected class AZCardViewHolder extends Presenter.ViewHolder {
        public final AzGridItemBinding binding;

        AZCardViewHolder(AzGridItemBinding argBinding) {
            super(argBinding.getRoot());
            binding = argBinding;
            binding.getRoot().setFocusable(true);
            binding.getRoot().setFocusableInTouchMode(true);
        }

        /**
         * Cleans up the view model set by the latest onBindViewHolder.
         */
        public void cleanUp() {
            binding.getViewModel().cleanUp();
        }
    }
}
