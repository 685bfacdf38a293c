package org.pelviria.bee.pool;

/**
 * JDBC连接代理
 *
 */
public class ProxyConnection {

    /**
     * Volatile because cancel may refresh it from a thread other than the one running the
     * statement, while a pool's idle check reads it from a third.
     */
    private volatile long lastActivityTime;

    /**
     * Sets the last activity time to now, in milliseconds.
     */
    public void updateLastActivityTime() {
        // Wall-clock milliseconds, so an idle check comparing against it must also use
        // currentTimeMillis.
        lastActivityTime = System.currentTimeMillis();
    }

    public long getLastActivityTime() {
        return lastActivityTime;
    }
}
