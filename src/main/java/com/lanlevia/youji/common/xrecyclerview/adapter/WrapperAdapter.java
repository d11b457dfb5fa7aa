package com.lanlevia.youji.common.xrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** An adapter showing a live list, each row inflated from one layout; subclasses bind the rows. */
public abstract class WrapperAdapter extends RecyclerView.Adapter<WrapperViewHolder> {
    private final Context context;
    private int layout;
    private List<?> list;

    public WrapperAdapter(Context context) {
        this.context = context;
    }

    /** Shows the list's rows from the layout; the list is read as the caller keeps filling it. */
    public void addHolder(@LayoutRes int layout, List<Object> list) {
        this.layout = layout;
        this.list = list;
        notifyDataSetChanged();
    }

    public abstract void setItemData(WrapperViewHolder holder, Object item);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public WrapperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WrapperViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WrapperViewHolder holder, int position) {
        setItemData(holder, list.get(position));
    }
}
