/*
 * Shows each MultiCheck's name as a checkbox label and keeps its ticked state on that same object.
 * The list is held by reference, so any code that holds the list reads the user's choices straight
 * from its entries with no extra callback. Each row's holder is its own change listener and
 * resolves which entry to update from its current adapter position.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.MultiCheck;
import com.application.bmc.prosafe.R;

import java.util.List;

/**
 * Customers of a group call, each with a tick box. Ticking or unticking a row stores the choice
 * on its MultiCheck through setCheckSelection.
 */
public class CustomerContactMultiPlannedAdapter extends RecyclerView.Adapter<CustomerContactMultiPlannedAdapter.HomeViewHolder> {

    private Context context;
    private List<MultiCheck> customers;

    public CustomerContactMultiPlannedAdapter(Context context, List<MultiCheck> customers) {
        this.context = context;
        this.customers = customers;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_check, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        MultiCheck customer = customers.get(position);
        // The listener is cleared first so that recycling a row does not write its old state.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(customer.getDocname());
        holder.check.setChecked(customer.isCheckSelection());
        // The holder is put back as the listener only after the stored state has been applied, so
        // only user taps are written back.
        holder.check.setOnCheckedChangeListener(holder);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return customers == null ? 0 : customers.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        CheckBox check;

        public HomeViewHolder(View view) {
            super(view);
            check = view.findViewById(R.id.multi_check);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or the adapter is mid-update; such
            // a tap is dropped rather than writing to a wrong index.
            if (position != RecyclerView.NO_POSITION) {
                customers.get(position).setCheckSelection(isChecked);
            }
        }
    }
}
