// Stand-in for androidx's RecyclerView: a scrolling column of every row of its adapter (no recycling)
// that tells its scroll listeners when it scrolls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    final LinearLayout column;
    private final List<OnScrollListener> listeners = new ArrayList<>();
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setAdapter(Adapter adapter) {
        adapter.recyclerView = this;
        adapter.notifyDataSetChanged();
    }

    /**
     * Always gives the built-in linear manager, even when none was set; the real RecyclerView
     * returns null until setLayoutManager is called.
     */
    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(listeners)) listener.onScrolled(this, l - oldl, t - oldt);
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        /** The number of rows. */
        public abstract int getItemCount();
    }

    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract View getView(ViewGroup parent, int position);

        public void notifyDataSetChanged() {
            if (recyclerView == null) return;
            recyclerView.column.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) recyclerView.column.addView(getView(recyclerView.column, i));
        }
    }
}
