// Stand-in for the framework's list screen: the screen's adapter in the RecyclerView of its layout, paged
// loading from page 0, and a status manager (showContent() shows the list, showError() the error state).
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseListActivity<T> extends BaseActivity {
    public RecyclerView mRecyclerView;
    public int mDefaultPageSize = 10;
    public StatusManager mStatusManager;
    BaseQuickAdapter<T, BaseViewHolder> adapter;
    int currentPage;

    public abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    public abstract void loadData(int page);

    @Override
    void beforeInitView() {
        mRecyclerView = find(mContentView);
        adapter = getAdapter();
        mRecyclerView.setAdapter(adapter);
        mStatusManager = new StatusManager(mRecyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData(currentPage = 0);
    }

    public BaseListActivity<T> getIHttpRequestControl() {
        return this;
    }

    public void onLoadMoreRequested() {
        loadData(++currentPage);
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static class StatusManager {
        private final View content;

        StatusManager(View content) {
            this.content = content;
        }

        public void showContent() {
            content.setVisibility(View.VISIBLE);
        }

        public void showError() {
            content.setVisibility(View.GONE);
        }
    }
}
