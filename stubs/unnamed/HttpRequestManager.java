// Stand-in for the framework's request manager: httpRequestSuccess puts a loaded page into the list screen's
// adapter, page 0 in place of its data, later pages after it.
package unnamed;

import java.util.List;

public class HttpRequestManager {
    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    public HttpRequestManager getHttpRequestControl() {
        return this;
    }

    public <T> void httpRequestSuccess(BaseListActivity<T> control, List<T> list, Object listener) {
        if (control.currentPage == 0) {
            control.adapter.setNewData(list);
        } else {
            control.adapter.addData(list);
        }
    }
}
