/*
 * Shows a sectioned list in which header rows and playable rows are mixed. Each position is
 * resolved through a RPSectionedPlayableItemDataProvider, whose SectionOrRow entries decide both
 * the view type and what gets bound. Section headers bind a title string. Rows bind a new
 * RPPlayableItemVM, built over the provider's full service list. cleanUp drops the provider, and
 * after that the adapter reports no items.
 */
package uk.co.eldavan.base.controller.adapter.playableitem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPAdapter;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.controller.adapter.playableitem.RPSectionedPlayableItemDataProvider.SectionOrRow;
import uk.co.eldavan.base.databinding.PlayableListItemBinding;
import uk.co.eldavan.base.databinding.SimpleSectionListItemBinding;
import uk.co.eldavan.base.model.Services.Service;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * Sectioned playable item adapter used for Recycler View
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RPSectionedPlayableItemAdapter extends RecyclerView.Adapter<ViewHolder>
        implements SectionTitleProvider, RPAdapter {

    // The ordinals are the view type numbers. SECTION is 0, which is also what getItemViewType
    // returns when there is no provider.
    public enum ViewType {
        SECTION, ROW
    }

    private final RPMainApplication rpApp;
    private final RPDataBindingComponent dbComp;
    private final RPSection.SectionType sectionType;
    private RPSectionedPlayableItemDataProvider provider;
    private RPPlayableItemVM.PlayableItemInterface playbackItemInterface;

    public RPSectionedPlayableItemAdapter(RPMainApplication application, RPSection.SectionType sectionType,
                                          RPSectionedPlayableItemDataProvider provider,
                                          RPPlayableItemVM.PlayableItemInterface playbackItemInterface) {
        rpApp = application;
        dbComp = RPDataBindingComponent.getInstance(application);
        this.sectionType = sectionType;
        this.provider = provider;
        this.playbackItemInterface = playbackItemInterface;
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass result is discarded, and the type comes from the provider's entry.
        super.getItemViewType(position);
        if (provider == null) return 0;
        SectionOrRow sectionOrRow = provider.getItemAtPosition(position);
        return (!sectionOrRow.isRow()) ? ViewType.SECTION.ordinal() : ViewType.ROW.ordinal();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Anything that is not SECTION gets a row holder.
        if (viewType == ViewType.SECTION.ordinal()) {
            SimpleSectionListItemBinding binding = DataBindingUtil
                    .inflate(inflater, R.layout.simple_section_list_item, parent, false, dbComp);
            return new SectionViewHolder(binding);
        } else {
            PlayableListItemBinding binding = DataBindingUtil
                    .inflate(inflater, R.layout.playable_list_item, parent, false, dbComp);
            return new RowViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (provider == null) return;
        SectionOrRow sectionOrRow = provider.getItemAtPosition(position);
        // The cast matches the holder created for this position, because both sides branch on the
        // same isRow flag.
        if (sectionOrRow.isRow()) {
            Service service = sectionOrRow.getRow();
            ((RowViewHolder) holder).setViewModel(new RPPlayableItemVM(
                    rpApp,
                    service,
                    provider.getServices(),
                    sectionType,
                    playbackItemInterface)
            );
        } else
            ((SectionViewHolder) holder).setViewModel(sectionOrRow.getSection());
    }

    @Override
    public String getSectionTitle(int position) {
        // The provider is used without a null check, so this must not be called after cleanUp.
        return provider.getSectionTitle(position);
    }

    @Override
    public int getItemCount() {
        return provider == null ? 0 : provider.getItemCount();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Section holders release nothing, while row holders clean up their view model.
        holder.cleanUp();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        cleanUp();
    }

    @Override
    public void cleanUp() {
        // No list callback is registered here, so dropping the two references is all that teardown
        // involves.
        provider = null;
        playbackItemInterface = null;
    }

    public class SectionViewHolder extends ViewHolder<String> {
        private final SimpleSectionListItemBinding binding;

        SectionViewHolder(SimpleSectionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(String viewModel) {
            // A null title leaves the previous text in place.
            if (viewModel == null || binding == null) return;
            binding.setSectionTitle(viewModel);
        }

        @Override
        public void cleanUp() {
        }
    }

    public class RowViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableListItemBinding binding;

        RowViewHolder(PlayableListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM viewModel) {
            // Unlike the flat adapter, this does not execute pending bindings, so the data is
            // applied on the next binding pass.
            if (viewModel == null || binding == null) return;
            binding.setViewModel(viewModel);
        }

        @Override
        public void cleanUp() {
            RPPlayableItemVM viewModel = binding.getViewModel();
            if (viewModel != null) viewModel.cleanUp();
        }
    }

}
