/*
 * Trims a source key by removing a "video_" prefix and one trailing marker character, then passes
 * it with fixed lid and fct parameters to ProcessResult.apply inline, or to a RequestTask on a
 * one-off executor.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UsageTracker {
	ProcessResult http = new ProcessResult();
	static final String TRACKER_URL = "http://tracker.example/localisateur/access.php";
	private String source = "";
	public UsageTracker(String key, boolean async) {
		// Example: "video_wp0" loses its prefix here and its final "0" below, leaving source "wp";
		// only one trailing character is ever removed, so "cac12" becomes "cac1".
		if(key.startsWith("video_")) {
			key = key.substring(6);
		}
		// drop a trailing variant marker from the source key
		if(key.endsWith("d") || key.endsWith("0") || key.endsWith("1") || key.endsWith("2") || key.endsWith("3") || key.endsWith("4")) {
			key = key.substring(0, key.length() - 1);
		}
		source = key;
		List params = Arrays.asList("lid=" + "000", "source=" + source, "fct=" + "01");
		if(!async) {
			http.apply(TRACKER_URL, null, "x1", params, null, "", "ISO-8859-1");
		} else {
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new RequestTask(this, params));
			// shutdown still lets the queued task run, after which the executor's thread ends.
			executor.shutdown();
		}
	}
}
