/*
 * Runnable that sends one usage hit by handing its params to the tracker's ProcessResult as a GET
 * form request.
 */
package unnamed;

import java.util.List;

/**
 * Sends a usage hit in the background.
 */
public class RequestTask implements Runnable {

    private final UsageTracker tracker;
    private final List params;

    public RequestTask(UsageTracker tracker, List params) {
        this.tracker = tracker;
        this.params = params;
    }

    public void run() {
        // With no values, any param without "=" is sent with an empty value, and fixed name=value
        // pairs go as they are.
        tracker.http.apply(UsageTracker.TRACKER_URL, null, "x1", params, null, "", "ISO-8859-1");
    }
}
