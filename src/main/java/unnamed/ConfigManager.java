/*
 * Holds the function level that remote commands set.
 */
package unnamed;

public class ConfigManager {
    public static ConfigManager instance;
    public volatile int level;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
