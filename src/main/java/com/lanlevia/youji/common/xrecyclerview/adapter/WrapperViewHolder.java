package com.lanlevia.youji.common.xrecyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The plain view holder of WrapperAdapter's rows. */
public class WrapperViewHolder extends RecyclerView.ViewHolder {
    public WrapperViewHolder(View itemView) {
        super(itemView);
    }
}
