/*
 * Binds ContributionVo items into data-bound item_family_contribution rows for a RecyclerView. The
 * base adapter is given a DiffUtil callback. The default callback compares items with equals for
 * both identity and contents, so an item with any changed field counts as a removed and inserted
 * item rather than an updated one.
 */
package com.evrelin.homebox.contribution;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseRecyclerViewAdapter;
import com.evrelin.homebox.databinding.ItemFamilyContributionBinding;
import com.evrelin.homebox.network.model.familycontributions.ContributionVo;
import com.evrelin.homebox.utils.DataBindingViewHolder;

public class FamilyContributionAdapter extends BaseRecyclerViewAdapter<ContributionVo, FamilyContributionAdapter.VH> {

    public FamilyContributionAdapter() {
        this(new DiffUtil.ItemCallback<ContributionVo>() {
            @Override
            public boolean areItemsTheSame(ContributionVo oldItem, ContributionVo newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(ContributionVo oldItem, ContributionVo newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    /**
     * Lets subclasses supply their own diff rules in place of the equals-based default.
     */
    protected FamilyContributionAdapter(@NonNull DiffUtil.ItemCallback<ContributionVo> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFamilyContributionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_family_contribution, parent, false);
        // onBindViewHolder relies on getBinding returning this row's ItemFamilyContributionBinding
        // so that it can call setModel.
        return new VH(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Setting the model lets the layout's binding expressions read the ContributionVo at this
        // position.
        holder.getBinding().setModel(getDataAt(position));
    }


    public class VH extends DataBindingViewHolder<ItemFamilyContributionBinding> {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
