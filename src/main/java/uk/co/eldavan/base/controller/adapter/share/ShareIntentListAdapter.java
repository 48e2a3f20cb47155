/*
 * Shows installed applications as share targets in a RecyclerView. At bind time each row's label
 * and icon are loaded from the PackageManager and wrapped in a row view model. The row's holder
 * registers itself as that view model's view, so a selection reported by the view model reaches
 * the holder, which passes the package name to the adapter's listener. Holders clear their view
 * model when the RecyclerView recycles them.
 */
package uk.co.eldavan.base.controller.adapter.share;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.RPAdapter;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.databinding.ShareIntentRowBinding;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPShareRowVM;

public class ShareIntentListAdapter extends RecyclerView.Adapter<ViewHolder<RPShareRowVM>> implements RPAdapter {
    private final RPDataBindingComponent dbComp;
    private final PackageManager pm;
    private List<ApplicationInfo> items;
    private ItemListener mListener;

    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder<RPShareRowVM> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView adds the row view to the list itself.
        ShareIntentRowBinding shareIntentRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.share_intent_row, parent, false);
        return new RPShareViewHolder(shareIntentRowBinding);
    }

    public class RPShareViewHolder extends ViewHolder<RPShareRowVM> implements RPShareRowVM.ViewInterface {
        ShareIntentRowBinding binding;

        RPShareViewHolder(ShareIntentRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPShareRowVM viewModel) {
            // The holder must be set as the view before binding so the view model can call
            // onAppSelected; a null view model is still bound, which empties the row.
            if (viewModel != null) {
                viewModel.setView(this);
            }
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // Reads back the view model stored by setViewModel, so whatever the row last showed is
            // the one cleared.
            RPShareRowVM viewModel = binding.getViewModel();
            if (viewModel != null) {
                viewModel.clearDown();
            }
        }

        @Override
        public void onAppSelected(String packageName) {
            // Reads the adapter's current listener at click time, so a listener replaced through
            // setListener takes effect for rows already on screen.
            if (mListener != null) {
                mListener.onItemClick(packageName);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder<RPShareRowVM> holder, int position) {
        // A null list or a position past its end leaves the holder showing whatever it was last
        // bound to.
        if (holder == null || items == null || items.size() <= position) {
            return;
        }

        ApplicationInfo info = items.get(position);
        // If the entry or the PackageManager is null the row is not rebound.
        if (info != null && pm != null) {
            CharSequence label = info.loadLabel(pm);
            // The title stays null when the application has no label.
            String title = null;
            if (label != null) {
                title = label.toString();
            }
            Drawable icon = info.loadIcon(pm);
            holder.setViewModel(new RPShareRowVM(title, icon, info.packageName));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ShareIntentListAdapter(RPMainApplication application, List<ApplicationInfo> list, ItemListener listener) {
        items = list;
        mListener = listener;
        dbComp = RPDataBindingComponent.getInstance(application);
        pm = application.getPackageManager();
    }

    @Override
    public void cleanUp() {

    }

    @Override
    public void onViewRecycled(ViewHolder<RPShareRowVM> holder) {
        // Clears the view model bound to the recycled row before the holder is reused.
        holder.cleanUp();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        cleanUp();
    }

    /**
     * Receives the package name of the selected application.
     */
    public interface ItemListener {
        void onItemClick(String data);
    }
}
