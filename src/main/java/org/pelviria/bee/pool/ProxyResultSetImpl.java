/*
 * Sits between callers and a driver ResultSet. Every cursor move, column read, column update, row
 * operation and setting change first touches the owning ProxyCsStatementImpl and then forwards to
 * the driver. The touch always comes before the forward, so a call that then fails, or one made on
 * an already closed result set, still counts as activity. Only getStatement answers by itself.
 * Every other method returns the driver's own value. Objects handed back this way, such as Blobs,
 * streams and metadata, belong to the driver, and later use of them does not pass through this
 * class.
 */
package org.pelviria.bee.pool;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * JDBC结果集代理
 *
 */
public class ProxyResultSetImpl implements ResultSet {

    /**
     * Driver result set that every method except getStatement forwards to. It is final and set
     * once in the constructor, so one proxy always fronts the same driver cursor.
     */
    private final ResultSet delegate;
    /**
     * Owning proxy statement, used for two things: the activity refresh that opens every method,
     * and the value getStatement returns. Because getStatement returns it as a java.sql.Statement,
     * it must be one.
     */
    private final ProxyCsStatementImpl statement;

    /**
     * Pool-side wrapper around a driver ResultSet, handed out by ProxyCsStatementImpl.getResultSet.
     * Each method below refreshes the activity time through the owning statement, since reading
     * rows is use of the connection, then forwards the call with its arguments unchanged. No
     * method catches anything.
     */
    public ProxyResultSetImpl(ResultSet delegate, ProxyCsStatementImpl statement) {
        // Neither argument is checked. A null statement shows up as a NullPointerException from
        // the refresh on the first call. A null delegate shows up one step later, after the
        // refresh has run.
        this.delegate = delegate;
        this.statement = statement;
    }

    /**
     * The driver returns false once the cursor passes the last row. The refresh has already run
     * even for that final false call, so draining a cursor keeps the connection marked as in use
     * right to the end.
     */
    @Override
    public boolean next() throws SQLException {
        // The refresh comes before the driver call. If next starts at t=1000 ms and the driver
        // blocks for 4000 ms fetching, the activity time stays at the value set at 1000 until the
        // following call, not at 5000.
        statement.updateLastActivityTime();
        return delegate.next();
    }

    /**
     * Closing counts as activity because the refresh runs first. The owning statement is left open
     * here, and a repeated close still refreshes before forwarding.
     */
    @Override
    public void close() throws SQLException {
        statement.updateLastActivityTime();
        delegate.close();
    }

    /**
     * Answers for the column read just before. Callers should ask it right after a primitive
     * getter, because those return 0 or false for SQL NULL.
     */
    @Override
    public boolean wasNull() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.wasNull();
    }

    /**
     * Column indices are 1-based, as JDBC defines them. An index of 0, or one past the last
     * column, goes to the driver unchanged, and its SQLException reaches the caller unchanged.
     */
    @Override
    public String getString(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getString(columnIndex);
    }

    /**
     * SQL NULL reads as false here, so a stored false and a NULL look the same until wasNull is
     * asked.
     */
    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBoolean(columnIndex);
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getByte(columnIndex);
    }

    @Override
    public short getShort(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getShort(columnIndex);
    }

    /**
     * SQL NULL reads as 0. Example: a NULL quantity column and a stored 0 both return 0, and only
     * wasNull tells them apart.
     */
    @Override
    public int getInt(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getInt(columnIndex);
    }

    /**
     * Same NULL rule as getInt: a NULL column yields 0L.
     */
    @Override
    public long getLong(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getLong(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getFloat(columnIndex);
    }

    /**
     * A NULL column yields 0.0, and the driver decides any conversion from the stored SQL type.
     */
    @Override
    public double getDouble(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getDouble(columnIndex);
    }

    /**
     * @deprecated
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBigDecimal(columnIndex, scale);
    }

    /**
     * The array comes straight from the driver. A NULL column yields null rather than an empty
     * array.
     */
    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBytes(columnIndex);
    }

    /**
     * The Date is built in the driver's default time zone. Use the Calendar overload further down
     * to pick another zone.
     */
    @Override
    public Date getDate(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getDate(columnIndex);
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTime(columnIndex);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTimestamp(columnIndex);
    }

    /**
     * The returned stream is the driver's object. Reading it later does not pass through this
     * class, so long reads after this call refresh nothing here.
     */
    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getAsciiStream(columnIndex);
    }

    /**
     * @deprecated
     */
    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getUnicodeStream(columnIndex);
    }

    /**
     * Same as getAsciiStream: bytes are pulled from the driver's stream directly, so only this
     * call itself counts as activity.
     */
    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBinaryStream(columnIndex);
    }

    /**
     * Label overloads mirror the index ones. The driver resolves the label, and when two columns
     * share a label, JDBC uses the first matching one.
     */
    @Override
    public String getString(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getString(columnLabel);
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBoolean(columnLabel);
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getByte(columnLabel);
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getShort(columnLabel);
    }

    /**
     * Resolves the label on every call. A loop over many rows can call findColumn once and use the
     * int overload instead.
     */
    @Override
    public int getInt(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getInt(columnLabel);
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getLong(columnLabel);
    }

    @Override
    public float getFloat(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getFloat(columnLabel);
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getDouble(columnLabel);
    }

    /**
     * @deprecated
     */
    @Override
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBigDecimal(columnLabel, scale);
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBytes(columnLabel);
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getDate(columnLabel);
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTime(columnLabel);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTimestamp(columnLabel);
    }

    @Override
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getAsciiStream(columnLabel);
    }

    /**
     * @deprecated
     */
    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getUnicodeStream(columnLabel);
    }

    @Override
    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBinaryStream(columnLabel);
    }

    /**
     * Returns the driver's warning chain, or null when there is none. Walking the chain goes to
     * the driver objects directly.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getWarnings();
    }

    /**
     * Clears only the driver's warnings for this result set. The owning statement's warnings are
     * left untouched.
     */
    @Override
    public void clearWarnings() throws SQLException {
        statement.updateLastActivityTime();
        delegate.clearWarnings();
    }

    /**
     * Returns whatever the driver reports. A driver without named cursors throws, and the refresh
     * has already run.
     */
    @Override
    public String getCursorName() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getCursorName();
    }

    /**
     * The metadata object is the driver's. Later calls on it, such as column counts or type names,
     * bypass the activity refresh.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getMetaData();
    }

    /**
     * The Java type of the result is chosen by the driver from the column's SQL type. A NULL
     * column yields null.
     */
    @Override
    public Object getObject(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getObject(columnIndex);
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getObject(columnLabel);
    }

    /**
     * Maps a label to its 1-based index. An unknown label makes the driver throw, after the
     * refresh has counted the lookup as activity.
     */
    @Override
    public int findColumn(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.findColumn(columnLabel);
    }

    /**
     * The Reader is the driver's object, so characters read later do not refresh the activity time
     * through here.
     */
    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getCharacterStream(columnIndex);
    }

    @Override
    public Reader getCharacterStream(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getCharacterStream(columnLabel);
    }

    /**
     * Unlike the deprecated overload above, no scale is forced. The driver returns the value with
     * its stored scale.
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBigDecimal(columnIndex);
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBigDecimal(columnLabel);
    }

    /**
     * On an empty result the driver returns false even before the first next, since there is no
     * row to be before.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.isBeforeFirst();
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.isAfterLast();
    }

    /**
     * Like the other position checks, this one reads state and does not move the cursor. It still
     * counts as activity.
     */
    @Override
    public boolean isFirst() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.isFirst();
    }

    @Override
    public boolean isLast() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.isLast();
    }

    /**
     * Scroll calls such as this one need a scrollable result. On a forward-only result set the
     * driver throws after the refresh has run.
     */
    @Override
    public void beforeFirst() throws SQLException {
        statement.updateLastActivityTime();
        delegate.beforeFirst();
    }

    @Override
    public void afterLast() throws SQLException {
        statement.updateLastActivityTime();
        delegate.afterLast();
    }

    /**
     * Returns false when the result is empty, leaving the cursor without a current row.
     */
    @Override
    public boolean first() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.first();
    }

    @Override
    public boolean last() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.last();
    }

    /**
     * Returns 0 when there is no current row, for example before the first next or after the last
     * row.
     */
    @Override
    public int getRow() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getRow();
    }

    /**
     * Negative rows count from the end: absolute(-1) is the last row, absolute(1) the first, and
     * absolute(0) moves before the first row and returns false.
     */
    @Override
    public boolean absolute( int row ) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.absolute(row);
    }

    /**
     * Moves from the current row: from row 5, relative(-2) lands on row 3, and relative(0) stays
     * put.
     */
    @Override
    public boolean relative( int rows ) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.relative(rows);
    }

    /**
     * Returns false once the cursor moves before the first row. Like the other scroll calls, it
     * needs a scrollable result set.
     */
    @Override
    public boolean previous() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.previous();
    }

    /**
     * Passes the direction hint to the driver unchanged. An invalid value, or a reverse direction
     * on a forward-only result, is the driver's to reject.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        statement.updateLastActivityTime();
        delegate.setFetchDirection(direction);
    }

    @Override
    public int getFetchDirection() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getFetchDirection();
    }

    /**
     * Fetch size is a hint forwarded as given. 0 leaves the choice to the driver, and a negative
     * count is rejected by the driver with an SQLException.
     */
    @Override
    public void setFetchSize(int rows) throws SQLException {
        statement.updateLastActivityTime();
        delegate.setFetchSize(rows);
    }

    @Override
    public int getFetchSize() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getFetchSize();
    }

    /**
     * Reports the driver's scroll type, which decides whether the scroll methods above will work.
     */
    @Override
    public int getType() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getType();
    }

    /**
     * Read-only results make the driver reject the update methods below.
     */
    @Override
    public int getConcurrency() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getConcurrency();
    }

    /**
     * Whether an update is detected here depends on the driver; many drivers always return false.
     */
    @Override
    public boolean rowUpdated() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.rowUpdated();
    }

    @Override
    public boolean rowInserted() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.rowInserted();
    }

    @Override
    public boolean rowDeleted() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.rowDeleted();
    }

    /**
     * Update methods change only the driver's copy of the current row or the insert row. Nothing
     * reaches the database until updateRow or insertRow, which pass through here and refresh
     * again.
     */
    @Override
    public void updateNull(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNull(columnIndex);
    }

    @Override
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBoolean(columnIndex, x);
    }

    @Override
    public void updateByte(int columnIndex, byte x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateByte(columnIndex, x);
    }

    @Override
    public void updateShort(int columnIndex, short x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateShort(columnIndex, x);
    }

    @Override
    public void updateInt(int columnIndex, int x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateInt(columnIndex, x);
    }

    @Override
    public void updateLong(int columnIndex, long x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateLong(columnIndex, x);
    }

    @Override
    public void updateFloat(int columnIndex, float x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateFloat(columnIndex, x);
    }

    @Override
    public void updateDouble(int columnIndex, double x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateDouble(columnIndex, x);
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBigDecimal(columnIndex, x);
    }

    @Override
    public void updateString(int columnIndex, String x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateString(columnIndex, x);
    }

    /**
     * The array is handed to the driver as given, with no copy made here.
     */
    @Override
    public void updateBytes(int columnIndex, byte x[]) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBytes(columnIndex, x);
    }

    @Override
    public void updateDate(int columnIndex, Date x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateDate(columnIndex, x);
    }

    @Override
    public void updateTime(int columnIndex, Time x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateTime(columnIndex, x);
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateTimestamp(columnIndex, x);
    }

    /**
     * The int-length stream overloads forward the length as given. The long-length and no-length
     * versions further down are separate driver methods.
     */
    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateAsciiStream(columnIndex, x, length);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBinaryStream(columnIndex, x, length);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateCharacterStream(columnIndex, x, length);
    }

    /**
     * scaleOrLength is the number of decimal digits for DECIMAL and NUMERIC values, or the length
     * for streams and readers. It is passed through untouched.
     */
    @Override
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateObject(columnIndex, x, scaleOrLength);
    }

    @Override
    public void updateObject(int columnIndex, Object x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateObject(columnIndex, x);
    }

    /**
     * Label form of the update family: the driver resolves the label first, then stages the change
     * like the index overloads.
     */
    @Override
    public void updateNull(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNull(columnLabel);
    }

    @Override
    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBoolean(columnLabel, x);
    }

    @Override
    public void updateByte(String columnLabel, byte x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateByte(columnLabel, x);
    }

    @Override
    public void updateShort(String columnLabel, short x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateShort(columnLabel, x);
    }

    @Override
    public void updateInt(String columnLabel, int x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateInt(columnLabel, x);
    }

    @Override
    public void updateLong(String columnLabel, long x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateLong(columnLabel, x);
    }

    @Override
    public void updateFloat(String columnLabel, float x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateFloat(columnLabel, x);
    }

    @Override
    public void updateDouble(String columnLabel, double x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateDouble(columnLabel, x);
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBigDecimal(columnLabel, x);
    }

    @Override
    public void updateString(String columnLabel, String x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateString(columnLabel, x);
    }

    @Override
    public void updateBytes(String columnLabel, byte x[]) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBytes(columnLabel, x);
    }

    @Override
    public void updateDate(String columnLabel, Date x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateDate(columnLabel, x);
    }

    @Override
    public void updateTime(String columnLabel, Time x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateTime(columnLabel, x);
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateTimestamp(columnLabel, x);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateAsciiStream(columnLabel, x, length);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBinaryStream(columnLabel, x, length);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateCharacterStream(columnLabel, reader, length);
    }

    @Override
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateObject(columnLabel, x, scaleOrLength);
    }

    /**
     * Without a scale argument, the driver chooses how to convert the Java object to the column's
     * SQL type.
     */
    @Override
    public void updateObject(String columnLabel, Object x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateObject(columnLabel, x);
    }

    /**
     * Valid only while the cursor sits on the insert row after moveToInsertRow. Staged values go
     * to the database in this single call.
     */
    @Override
    public void insertRow() throws SQLException {
        statement.updateLastActivityTime();
        delegate.insertRow();
    }

    /**
     * Writes every staged update for the current row at once. On the insert row the driver throws
     * instead.
     */
    @Override
    public void updateRow() throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateRow();
    }

    /**
     * Deletes the current row in the database. Whether the row then stays visible, as shown by
     * rowDeleted, is up to the driver.
     */
    @Override
    public void deleteRow() throws SQLException {
        statement.updateLastActivityTime();
        delegate.deleteRow();
    }

    /**
     * Reloads the current row from the database and drops any staged updates that updateRow has
     * not yet sent.
     */
    @Override
    public void refreshRow() throws SQLException {
        statement.updateLastActivityTime();
        delegate.refreshRow();
    }

    /**
     * Discards staged updates on the current row. After updateRow there is nothing left to undo.
     */
    @Override
    public void cancelRowUpdates() throws SQLException {
        statement.updateLastActivityTime();
        delegate.cancelRowUpdates();
    }

    /**
     * The driver remembers the current position, so moveToCurrentRow can return there after the
     * insert.
     */
    @Override
    public void moveToInsertRow() throws SQLException {
        statement.updateLastActivityTime();
        delegate.moveToInsertRow();
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        statement.updateLastActivityTime();
        delegate.moveToCurrentRow();
    }

    /**
     * Returns the owning proxy statement, not the driver's.
     */
    @Override
    public Statement getStatement() throws SQLException {
        // The driver's own getStatement is never called. Any statement-level work reached from the
        // result set lands on the pool's wrapper and its activity tracking.
        statement.updateLastActivityTime();
        return statement;
    }

    /**
     * The map tells the driver which Java class builds each user-defined SQL type. Entries missing
     * from the map fall back to the driver's default.
     */
    @Override
    public Object getObject(int columnIndex, Map<String,Class<?>> map) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getObject(columnIndex, map);
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getRef(columnIndex);
    }

    /**
     * Blob and Clob are the driver's objects. Their reads, writes and free calls bypass this
     * proxy.
     */
    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBlob(columnIndex);
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getClob(columnIndex);
    }

    @Override
    public Array getArray(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getArray(columnIndex);
    }

    @Override
    public Object getObject(String columnLabel, Map<String,Class<?>> map) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getObject(columnLabel, map);
    }

    @Override
    public Ref getRef(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getRef(columnLabel);
    }

    @Override
    public Blob getBlob(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getBlob(columnLabel);
    }

    @Override
    public Clob getClob(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getClob(columnLabel);
    }

    @Override
    public Array getArray(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getArray(columnLabel);
    }

    /**
     * The Calendar supplies the time zone the driver uses to build the value when the database
     * stores none.
     */
    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getDate(columnIndex, cal);
    }

    @Override
    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getDate(columnLabel, cal);
    }

    @Override
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTime(columnIndex, cal);
    }

    @Override
    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTime(columnLabel, cal);
    }

    /**
     * Same Calendar rule as getDate: the zone in cal, not the JVM default, is used to build the
     * Timestamp.
     */
    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTimestamp(columnIndex, cal);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getTimestamp(columnLabel, cal);
    }

    /**
     * A stored value that is not a valid URL makes the driver throw an SQLException.
     */
    @Override
    public URL getURL(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getURL(columnIndex);
    }

    @Override
    public URL getURL(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getURL(columnLabel);
    }

    /**
     * Like the other update methods, this one only stages the value until updateRow or insertRow
     * is called.
     */
    @Override
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateRef(columnIndex, x);
    }

    @Override
    public void updateRef(String columnLabel, Ref x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateRef(columnLabel, x);
    }

    @Override
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBlob(columnIndex, x);
    }

    @Override
    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBlob(columnLabel, x);
    }

    @Override
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateClob(columnIndex, x);
    }

    @Override
    public void updateClob(String columnLabel, Clob x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateClob(columnLabel, x);
    }

    @Override
    public void updateArray(int columnIndex, Array x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateArray(columnIndex, x);
    }

    @Override
    public void updateArray(String columnLabel, Array x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateArray(columnLabel, x);
    }

    /**
     * Whether RowId is supported at all is up to the driver. An unsupported call throws after the
     * refresh.
     */
    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getRowId(columnIndex);
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getRowId(columnLabel);
    }

    @Override
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateRowId(columnIndex, x);
    }

    @Override
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateRowId(columnLabel, x);
    }

    /**
     * Reports whether the driver keeps this cursor open across a commit.
     */
    @Override
    public int getHoldability() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getHoldability();
    }

    /**
     * Even this check refreshes first, so polling isClosed keeps the connection looking active,
     * including after the result set is closed.
     */
    @Override
    public boolean isClosed() throws SQLException {
        statement.updateLastActivityTime();
        return delegate.isClosed();
    }

    /**
     * N-variants carry national character data. Apart from that, they stage values exactly as
     * updateString does.
     */
    @Override
    public void updateNString(int columnIndex, String nString) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNString(columnIndex, nString);
    }

    @Override
    public void updateNString(String columnLabel, String nString) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNString(columnLabel, nString);
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNClob(columnIndex, nClob);
    }

    @Override
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNClob(columnLabel, nClob);
    }

    /**
     * Same ownership as getClob: the returned NClob is the driver's and is read without passing
     * through here.
     */
    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getNClob(columnIndex);
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getNClob(columnLabel);
    }

    /**
     * The SQLXML object is the driver's. Reading its content later refreshes nothing here.
     */
    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getSQLXML(columnIndex);
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getSQLXML(columnLabel);
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateSQLXML(columnIndex, xmlObject);
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateSQLXML(columnLabel, xmlObject);
    }

    /**
     * National character read, forwarded like getString. A NULL column yields null.
     */
    @Override
    public String getNString(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getNString(columnIndex);
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getNString(columnLabel);
    }

    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getNCharacterStream(columnIndex);
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getNCharacterStream(columnLabel);
    }

    /**
     * The long-length overloads take lengths above Integer.MAX_VALUE, for example a
     * 3000000000-byte value, which the int versions cannot express.
     */
    @Override
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNCharacterStream(columnIndex, x, length);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNCharacterStream(columnLabel, reader, length);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateAsciiStream(columnIndex, x, length);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBinaryStream(columnIndex, x, length);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateCharacterStream(columnIndex, x, length);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateAsciiStream(columnLabel, x, length);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBinaryStream(columnLabel, x, length);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateCharacterStream(columnLabel, reader, length);
    }

    /**
     * The driver reads length bytes from inputStream when it needs them. The stream stays open and
     * is owned by the caller.
     */
    @Override
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBlob(columnIndex, inputStream, length);
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBlob(columnLabel, inputStream, length);
    }

    @Override
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateClob(columnIndex, reader, length);
    }

    @Override
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateClob(columnLabel, reader, length);
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNClob(columnIndex, reader, length);
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNClob(columnLabel, reader, length);
    }

    /**
     * The no-length overloads let the driver read the stream or reader to its end rather than stop
     * after a given count.
     */
    @Override
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNCharacterStream(columnIndex, x);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNCharacterStream(columnLabel, reader);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateAsciiStream(columnIndex, x);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBinaryStream(columnIndex, x);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateCharacterStream(columnIndex, x);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateAsciiStream(columnLabel, x);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBinaryStream(columnLabel, x);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateCharacterStream(columnLabel, reader);
    }

    /**
     * Same ownership as the length form: the caller keeps the stream, and the driver reads it
     * until the end.
     */
    @Override
    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBlob(columnIndex, inputStream);
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateBlob(columnLabel, inputStream);
    }

    @Override
    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateClob(columnIndex, reader);
    }

    @Override
    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateClob(columnLabel, reader);
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNClob(columnIndex, reader);
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        statement.updateLastActivityTime();
        delegate.updateNClob(columnLabel, reader);
    }

    /**
     * Conversion to the requested class is done entirely by the driver. A class it cannot map
     * makes it throw an SQLException.
     */
    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getObject(columnIndex, type);
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.getObject(columnLabel, type);
    }

    /**
     * The driver result set answers, not this proxy. The unwrapping follows the driver's own
     * types, and this wrapper's class is not checked here.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.unwrap(iface);
    }

    /**
     * Answered by the driver as well. Asking about ProxyResultSetImpl.class itself gets the
     * driver's answer about its own types.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        statement.updateLastActivityTime();
        return delegate.isWrapperFor(iface);
    }
}
