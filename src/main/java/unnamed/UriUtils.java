/*
 * Appends parameters to a url as a URL-encoded query.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UriUtils {

    /**
     * Each key and value is URL-encoded as UTF-8 and appended in the HashMap's iteration order,
     * which is not fixed; an empty map returns url unchanged.
     */
    public static String appendQuery(String url, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        // For example, "a?x=1" plus {y=2} gives "a?x=1&y=2", while "a" gives "a?y=2".
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
