/*
 * Lists Services.Service entries by name in service_row layouts, one row per entry, with no
 * selection or callbacks.
 */
package uk.co.eldavan.base.controller.adapter.dab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.model.Services;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.BaseViewHolder> {

    /**
     * Held by reference, so changes to the caller's list appear only after the adapter is
     * notified.
     */
    private final ArrayList<Services.Service> items;

    public ServicesAdapter(ArrayList<Services.Service> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_row, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final Services.Service item = items.get(position);

        // A null entry leaves the title as it was, which on a recycled row is the previous
        // service's name.
        if (item != null) {
            holder.txtVwTitle.setText(item.getServiceName());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows; there is no placeholder row here.
        if (items != null && items.size() != 0)
            return items.size();
        return 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public TextView txtVwTitle;

        public BaseViewHolder(View view) {
            super(view);
            txtVwTitle = view.findViewById(R.id.txtVwTitle);
        }
    }
}
