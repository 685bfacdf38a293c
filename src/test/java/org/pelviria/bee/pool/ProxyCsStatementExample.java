/*
 * Builds an in-memory HSQLDB database holding an ACCOUNT table and three stored procedures, then
 * runs each procedure through a ProxyCsStatementImpl that wraps a driver CallableStatement. All
 * three proxies share one ProxyConnection. main first batches four inserts, then calls OWNER_TOTAL
 * and reads its two OUT parameters, addressing some parameters by index and some by name, then
 * reads the dynamic result set of OWNER_ACCOUNTS. It ends by printing the activity time the
 * ProxyConnection holds. openDatabase is also used by the test class to give each test its own
 * database.
 */
package org.pelviria.bee.pool;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Calls stored procedures of an in-memory HSQLDB database through ProxyCsStatementImpl.
 * Run with: mvn -B -q test-compile exec:java
 */
public class ProxyCsStatementExample {

    /**
     * Runs in array order, and the table must come first because every procedure refers to
     * ACCOUNT. In OWNER_TOTAL, SUM over no matching rows yields NULL while COUNT yields 0.
     * OWNER_ACCOUNTS hands back its open cursor as one dynamic result set.
     */
    static final String[] SCHEMA = {
        "CREATE TABLE ACCOUNT (ID INT PRIMARY KEY, OWNER VARCHAR(40), BALANCE DECIMAL(10,2))",
        "CREATE PROCEDURE ADD_ACCOUNT(IN P_ID INT, IN P_OWNER VARCHAR(40), IN P_BALANCE DECIMAL(10,2))"
            + " MODIFIES SQL DATA INSERT INTO ACCOUNT VALUES (P_ID, P_OWNER, P_BALANCE)",
        "CREATE PROCEDURE OWNER_TOTAL(IN P_OWNER VARCHAR(40), IN P_MIN DECIMAL(10,2),"
            + " OUT P_TOTAL DECIMAL(12,2), OUT P_COUNT INT) READS SQL DATA"
            + " SELECT SUM(BALANCE), COUNT(*) INTO P_TOTAL, P_COUNT FROM ACCOUNT"
            + " WHERE OWNER = P_OWNER AND BALANCE >= P_MIN",
        "CREATE PROCEDURE OWNER_ACCOUNTS(IN P_OWNER VARCHAR(40)) READS SQL DATA DYNAMIC RESULT SETS 1"
            + " BEGIN ATOMIC DECLARE C CURSOR WITH RETURN FOR"
            + " SELECT ID, BALANCE FROM ACCOUNT WHERE OWNER = P_OWNER ORDER BY ID; OPEN C; END"
    };

    /**
     * Opens a new in-memory database holding the ACCOUNT table and its procedures.
     */
    static Connection openDatabase(String name) throws SQLException {
        // The database is keyed by name within the JVM, so callers pass a fresh name each time; an
        // in-use name would reach a database where CREATE TABLE ACCOUNT fails.
        Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:" + name, "SA", "");
        try (Statement st = connection.createStatement()) {
            for (String sql : SCHEMA) {
                st.execute(sql);
            }
        }
        // Only the schema statement is closed here; the caller owns and must close the returned
        // connection.
        return connection;
    }

    public static void main(String[] args) throws SQLException {
        try (Connection connection = openDatabase("example")) {
            // One instance is shared so its activity time reflects calls made through any of the
            // three proxies.
            ProxyConnection proxyConnection = new ProxyConnection();
            try (CallableStatement add = new ProxyCsStatementImpl(
                    connection.prepareCall("{call ADD_ACCOUNT(?, ?, ?)}"), proxyConnection)) {
                // Balances are kept as strings so each BigDecimal keeps its exact scale, for
                // example "5.00" stays at scale 2.
                Object[][] accounts = {{1, "ann", "120.50"}, {2, "ann", "30.25"}, {3, "ann", "5.00"}, {4, "bob", "75.00"}};
                for (Object[] account : accounts) {
                    add.setInt(1, (Integer) account[0]);
                    // Parameter 2 is set by name and parameters 1 and 3 by index, so both paths of
                    // the proxy are exercised in one call.
                    add.setString("P_OWNER", (String) account[1]);
                    add.setBigDecimal(3, new BigDecimal((String) account[2]));
                    add.addBatch();
                }
                add.executeBatch();
            }
            try (CallableStatement total = new ProxyCsStatementImpl(
                    connection.prepareCall("{call OWNER_TOTAL(?, ?, ?, ?)}"), proxyConnection)) {
                total.setString(1, "ann");
                total.setBigDecimal("P_MIN", new BigDecimal("10.00"));
                total.registerOutParameter("P_TOTAL", Types.DECIMAL, 2);
                total.registerOutParameter(4, Types.INTEGER);
                total.execute();
                // Parameter 3 is read by index although it was registered by name. Of ann's
                // balances 120.50, 30.25 and 5.00, only the first two reach 10.00, so this prints
                // total 150.75 in 2 accounts.
                System.out.println("ann, balances of at least 10.00: total " + total.getBigDecimal(3)
                    + " in " + total.getInt("P_COUNT") + " accounts");
            }
            try (CallableStatement accounts = new ProxyCsStatementImpl(
                    connection.prepareCall("{call OWNER_ACCOUNTS(?)}"), proxyConnection)) {
                accounts.setString(1, "ann");
                accounts.execute();
                // The result set is closed before its statement, which the nested try blocks
                // guarantee.
                try (ResultSet rs = accounts.getResultSet()) {
                    while (rs.next()) {
                        System.out.println("row: " + rs.getInt("ID") + " " + rs.getBigDecimal("BALANCE"));
                    }
                }
            }
            System.out.println("last activity time: " + proxyConnection.getLastActivityTime());
        }
    }
}
