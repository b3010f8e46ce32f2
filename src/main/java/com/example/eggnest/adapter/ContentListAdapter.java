/*
 * Binds each comment to one row of the item_content_list layout, writing its userName and content
 * into the row's two text views; list handling itself comes from the base adapter.
 */
package com.example.eggnest.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.eggnest.R;
import com.example.eggnest.base.BaseItemTouchQuickAdapter;
import com.example.eggnest.entity.CommentEntity;

/**
 * The comments under a picture: who wrote each and what.
 */
public class ContentListAdapter extends BaseItemTouchQuickAdapter<CommentEntity, BaseViewHolder> {
    public ContentListAdapter() {
        super(R.layout.item_content_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        helper.setText(R.id.tv_item_comment_name, item.userName)
                .setText(R.id.tv_item_comment_content, item.content);
    }
}
