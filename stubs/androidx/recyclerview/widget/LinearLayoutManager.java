// Stand-in for androidx's LinearLayoutManager over the RecyclerView stand-in's column of rows.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private final RecyclerView recyclerView;

    LinearLayoutManager(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The position of the last row that shows, or -1. */
    public int findLastVisibleItemPosition() {
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        int last = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (recyclerView.column.getChildAt(i).getTop() < bottom) last = i;
        }
        return last;
    }

    @Override
    public int getItemCount() {
        return recyclerView.column.getChildCount();
    }
}
