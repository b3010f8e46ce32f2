// Stand-in for BaseRecyclerViewAdapterHelper's view holder of one row.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

/**
 * Unlike the library's holder, not a RecyclerView.ViewHolder.
 */
public class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
