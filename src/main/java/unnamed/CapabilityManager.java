/*
 * The capability names that the installed union app supports.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class CapabilityManager {
    public static CapabilityManager instance;
    public final Set<String> capabilities = new HashSet<>();

    public static synchronized CapabilityManager getInstance() {
        if (instance == null) {
            instance = new CapabilityManager();
        }
        return instance;
    }

    public synchronized void addCapability(String name) {
        capabilities.add(name);
    }

    public synchronized boolean isSupported(String name) {
        return capabilities.contains(name);
    }
}
