/*
 * Returns a new random UUID string on each call.
 */
package unnamed;

import java.util.UUID;

public class UniqueIdGenerator {

	public static String generate() {
		return UUID.randomUUID().toString();
	}

}
