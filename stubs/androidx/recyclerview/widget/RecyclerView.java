// Stand-in for androidx's RecyclerView: a scrolling column of every row of its adapter (no recycling)
// that tells its n listeners when it scrolls or lays out, as the real one does.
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
    private final List<n> listeners = new ArrayList<>();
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

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void a(n listener) {
        listeners.add(listener);
    }

    private void scrolled(int dx, int dy) {
        for (n listener : new ArrayList<>(listeners)) listener.onScrolled(this, dx, dy);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolled(l - oldl, t - oldt);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrolled(0, 0);
    }

    public abstract static class n {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        /** The number of rows. */
        public abstract int j();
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
