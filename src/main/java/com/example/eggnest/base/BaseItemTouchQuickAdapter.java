/*
 * Passes one row layout id up to BaseQuickAdapter, so each subclass names the single layout used
 * for all its rows.
 */
package com.example.eggnest.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Base of the app's list adapters.
 */
public abstract class BaseItemTouchQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemTouchQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
}
