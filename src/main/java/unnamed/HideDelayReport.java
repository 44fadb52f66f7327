/*
 * Report event with code 10002 that carries a hide delay and a reason as string parameters; its
 * onReport does nothing.
 */
package unnamed;

import android.content.Context;

/**
 * 隐藏延迟信息上报
 */
public class HideDelayReport extends ReportEvent {
    public HideDelayReport() {
        super(10002);
    }

    @Override
    public void onReport(Context context, String errMsg) {
    }

    public void setHideInfo(long hideDelay, String message) {
        addParam("hideDelay", String.valueOf(hideDelay));
        addParam("assitReason", message);
    }
}
