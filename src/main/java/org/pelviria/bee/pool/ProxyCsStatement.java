package org.pelviria.bee.pool;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * JDBC语句代理基类
 *
 */
public abstract class ProxyCsStatement {

    /**
     * The driver statement, kept exactly as given.
     */
    protected final Statement delegate;
    private final ProxyConnection connection;

    public ProxyCsStatement(Statement delegate, ProxyConnection connection) {
        this.delegate = delegate;
        this.connection = connection;
    }

    /**
     * Tells the owning connection that it is in use now.
     */
    protected void updateLastActivityTime() {
        // A null connection given to the constructor fails here with NullPointerException, not at
        // construction.
        connection.updateLastActivityTime();
    }

    /**
     * Closes the driver statement. Its SQLException passes through unchanged.
     */
    public void close() throws SQLException {
        // Closes only the driver statement. The connection's activity time is not refreshed by
        // closing.
        delegate.close();
    }
}
