// Stand-in for BaseRecyclerViewAdapterHelper's adapter: an optional header above one row per item, each
// row inflated from layoutResId and filled by convert.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter {
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private View header;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    /**
     * Keeps one header and replaces any earlier one; the real adapter stacks every added header in
     * its header layout.
     */
    public void addHeaderView(View header) {
        this.header = header;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> items) {
        data.clear();
        addData(items);
    }

    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + (header == null ? 0 : 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(ViewGroup parent, int position) {
        if (header != null && position-- == 0) return header;
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        convert((K) new BaseViewHolder(row), data.get(position));
        return row;
    }
}
