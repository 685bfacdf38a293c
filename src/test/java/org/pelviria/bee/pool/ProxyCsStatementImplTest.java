/*
 * JUnit 4 tests for ProxyCsStatementImpl, each against a fresh HSQLDB database built by
 * ProxyCsStatementExample.openDatabase. Rows are seeded through a plain PreparedStatement that
 * bypasses the proxy, so only the behaviour under test goes through ProxyCsStatementImpl. The
 * tests check IN and OUT parameters by index and by name, NULL OUT values, batches, and whether
 * settings, unwrap and close reach the wrapped driver statement. They also check that the shared
 * ProxyConnection's activity time advances even when the driver throws, with the driver's
 * exception passed through unchanged. Finally they check that getResultSet returns a
 * ProxyResultSetImpl whose statement is the proxy.
 */
package org.pelviria.bee.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProxyCsStatementImplTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so every test starts with its own
     * ProxyConnection.
     */
    private final ProxyConnection proxyConnection = new ProxyConnection();
    private Connection connection;

    @Before
    public void openDatabase() throws SQLException {
        // System.nanoTime makes the database name distinct per test, so each test begins with an
        // empty ACCOUNT table.
        connection = ProxyCsStatementExample.openDatabase("test" + System.nanoTime());
    }

    @After
    public void closeDatabase() throws SQLException {
        connection.close();
    }

    private void addAccount(int id, String owner, String balance) throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement("INSERT INTO ACCOUNT VALUES (?, ?, ?)")) {
            ps.setInt(1, id);
            ps.setString(2, owner);
            ps.setBigDecimal(3, new BigDecimal(balance));
            ps.executeUpdate();
        }
    }

    /**
     * Formats the first two columns as "id balance" and reads the set to its end without closing
     * it.
     */
    private static List<String> rows(ResultSet rs) throws SQLException {
        List<String> rows = new ArrayList<>();
        while (rs.next()) {
            rows.add(rs.getInt(1) + " " + rs.getBigDecimal(2));
        }
        return rows;
    }

    @Test
    public void callSetsInAndReadsOutByIndexAndByName() throws SQLException {
        addAccount(1, "ann", "120.50");
        addAccount(2, "ann", "30.25");
        addAccount(3, "ann", "5.00");
        addAccount(4, "bob", "75.00");
        CallableStatement cs = new ProxyCsStatementImpl(connection.prepareCall("{call OWNER_TOTAL(?, ?, ?, ?)}"), proxyConnection);
        cs.setString(1, "ann");
        cs.setBigDecimal("P_MIN", new BigDecimal("10.00"));
        cs.registerOutParameter("P_TOTAL", Types.DECIMAL, 2);
        cs.registerOutParameter(4, Types.INTEGER);
        cs.execute();
        assertEquals(new BigDecimal("150.75"), cs.getBigDecimal(3));
        assertEquals(2, cs.getInt("P_COUNT"));

        // No account belongs to zoe, so SUM gives NULL and COUNT gives 0. wasNull is what tells
        // the 0 from getInt apart from a NULL.
        cs.setString(1, "zoe");
        cs.execute();
        assertNull(cs.getBigDecimal("P_TOTAL"));
        assertTrue(cs.wasNull());
        assertEquals(0, cs.getInt(4));
        assertFalse(cs.wasNull());
    }

    @Test
    public void batchOfCallsInsertsEveryRow() throws SQLException {
        CallableStatement cs = new ProxyCsStatementImpl(connection.prepareCall("{call ADD_ACCOUNT(?, ?, ?)}"), proxyConnection);
        cs.setInt(1, 1);
        cs.setString(2, "ann");
        cs.setBigDecimal(3, new BigDecimal("120.50"));
        cs.addBatch();
        // Parameter 2 is not set again, so "ann" carries over from the first row because set
        // values persist until cleared.
        cs.setInt(1, 2);
        cs.setBigDecimal(3, new BigDecimal("30.25"));
        cs.addBatch();
        assertEquals(2, cs.executeBatch().length);
        assertEquals(Arrays.asList("1 120.50", "2 30.25"),
            rows(connection.createStatement().executeQuery("SELECT ID, BALANCE FROM ACCOUNT ORDER BY ID")));
    }

    @Test
    public void settingsReachDriverStatement() throws SQLException {
        CallableStatement driver = connection.prepareCall("{call ADD_ACCOUNT(?, ?, ?)}");
        CallableStatement cs = new ProxyCsStatementImpl(driver, proxyConnection);
        cs.setMaxRows(5);
        cs.setQueryTimeout(7);
        assertEquals(5, driver.getMaxRows());
        assertEquals(7, driver.getQueryTimeout());
        assertEquals(5, cs.getMaxRows());
        assertEquals(7, cs.getQueryTimeout());
        // The proxy reports only the wrapped driver type, not its own class, and unwrap returns
        // that same driver instance.
        assertTrue(cs.isWrapperFor(driver.getClass()));
        assertFalse(cs.isWrapperFor(ProxyCsStatementImpl.class));
        assertSame(driver, cs.unwrap(driver.getClass()));
    }

    @Test
    public void callsRefreshActivityTimeEvenWhenDriverRefuses() throws Exception {
        CallableStatement driver = connection.prepareCall("{call ADD_ACCOUNT(?, ?, ?)}");
        CallableStatement cs = new ProxyCsStatementImpl(driver, proxyConnection);
        long before = System.currentTimeMillis();
        cs.setInt(1, 1);
        long afterCall = proxyConnection.getLastActivityTime();
        assertTrue(afterCall >= before);

        // Records what the driver itself throws for an unknown name, so the proxy's exception can
        // be compared field by field.
        SQLException driverError = null;
        try {
            driver.setInt("NO_SUCH", 1);
        } catch (SQLException e) {
            driverError = e;
        }
        // The activity time is in milliseconds, so the pause makes a later stamp strictly greater
        // than afterCall.
        Thread.sleep(5);
        try {
            cs.setInt("NO_SUCH", 1);
            fail("the driver accepted an unknown parameter name");
        } catch (SQLException e) {
            // The stamp moved even though the call failed, so the refresh happens whether or not
            // the driver throws.
            assertTrue(proxyConnection.getLastActivityTime() > afterCall);
            assertEquals(driverError.getClass(), e.getClass());
            assertEquals(driverError.getSQLState(), e.getSQLState());
            assertEquals(driverError.getMessage(), e.getMessage());
        }
    }

    @Test
    public void closeClosesDriverStatement() throws SQLException {
        CallableStatement driver = connection.prepareCall("{call ADD_ACCOUNT(?, ?, ?)}");
        new ProxyCsStatementImpl(driver, proxyConnection).close();
        assertTrue(driver.isClosed());
    }

    @Test
    public void resultSetOfCallIsReadThroughProxy() throws Exception {
        addAccount(1, "ann", "120.50");
        addAccount(2, "bob", "75.00");
        addAccount(3, "ann", "30.25");
        CallableStatement cs = new ProxyCsStatementImpl(connection.prepareCall("{call OWNER_ACCOUNTS(?)}"), proxyConnection);
        cs.setString(1, "ann");
        cs.execute();
        ResultSet rs = cs.getResultSet();
        assertTrue(rs instanceof ProxyResultSetImpl);
        assertSame(cs, rs.getStatement());
        // The pause puts before after any stamp left by execute and getResultSet, so the check
        // below can pass only if reading rows through the proxy result set refreshes the time.
        Thread.sleep(5);
        long before = System.currentTimeMillis();
        assertEquals(Arrays.asList("1 120.50", "3 30.25"), rows(rs));
        assertTrue(proxyConnection.getLastActivityTime() >= before);

        CallableStatement add = new ProxyCsStatementImpl(connection.prepareCall("{call ADD_ACCOUNT(?, ?, ?)}"), proxyConnection);
        add.setInt(1, 4);
        add.setString(2, "ann");
        add.setBigDecimal(3, new BigDecimal("1.00"));
        // ADD_ACCOUNT returns no result set, so execute returns false and getResultSet gives null
        // rather than a wrapped proxy.
        assertFalse(add.execute());
        assertNull(add.getResultSet());
    }
}
