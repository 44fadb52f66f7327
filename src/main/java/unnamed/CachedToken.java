/*
 * Holds a named token with a state and an expiry time in milliseconds.
 */
package unnamed;

public class CachedToken {
    public String name;
    public int state;
    public long expireTime;
    public String token;

    public void setState(int state) {
        this.state = state;
    }

    public CachedToken(String name) {
        this.name = name;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Valid only while expireTime is later than the current wall-clock time; clearExpireTime sets
     * it to 0, which makes the token invalid.
     */
    public boolean isValid() {
        return expireTime > System.currentTimeMillis();
    }

    public void clearExpireTime() {
        this.expireTime = 0;
    }
}
