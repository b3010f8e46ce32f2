// Stand-in for the framework's manager: i().h().httpRequestSuccess puts a loaded page into the list
// screen's adapter, page 0 in place of its data, later pages after it.
package unnamed;

import java.util.List;

public class jl {
    private static final jl INSTANCE = new jl();

    public static jl i() {
        return INSTANCE;
    }

    public jl h() {
        return this;
    }

    public <T> void httpRequestSuccess(wm<T> control, List<T> list, Object listener) {
        if (control.currentPage == 0) {
            control.adapter.setNewData(list);
        } else {
            control.adapter.addData(list);
        }
    }
}
