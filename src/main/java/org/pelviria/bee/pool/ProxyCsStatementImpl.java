/*
 * Wraps a driver CallableStatement so that each overridden method first calls the inherited
 * updateLastActivityTime and then calls the same-named method on the wrapped statement, passing
 * arguments and results through unchanged. The constructor hands the driver statement and the
 * owning ProxyConnection to ProxyCsStatement, and each method reads the inherited delegate and
 * casts it to CallableStatement. Two methods do more than forward: close defers to the inherited
 * close instead of the driver, and getResultSet wraps a non-null driver result in
 * ProxyResultSetImpl. Driver exceptions propagate untouched, after the activity update has already
 * run. Callers keep the JDBC order: register out parameters and set inputs, then execute, then
 * read outputs and wasNull.
 */
package org.pelviria.bee.pool;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * JDBC可调用语句代理
 *
 */
public class ProxyCsStatementImpl extends ProxyCsStatement implements CallableStatement {

    /**
     * Adds no state of its own. The driver statement and the owning ProxyConnection go straight to
     * ProxyCsStatement, and each method below reaches the driver only through the inherited
     * delegate and a cast to CallableStatement. If that field held anything else, each cast would
     * throw ClassCastException.
     */
    public ProxyCsStatementImpl(CallableStatement delegate, ProxyConnection connection) {
        super(delegate, connection);
    }

    /**
     * 注册参数
     */
    @Override
    public void registerOutParameter(int param, int sqlType) throws SQLException {
        // The registration is kept by the driver statement, keyed by index. It must happen before
        // execute and be read back after it with the getter that matches sqlType, a java.sql.Types
        // code.
        updateLastActivityTime();
        ((CallableStatement) delegate).registerOutParameter(param, sqlType);
    }

    /**
     * 注册参数
     */
    @Override
    public void registerOutParameter(int param, int sqlType, int scale) throws SQLException {
        // Scale is the count of digits after the decimal point, used for Types.NUMERIC and
        // Types.DECIMAL. For example, registering index 2 as NUMERIC with scale 2 lets
        // getBigDecimal(2) return a value such as 12.50 after execute.
        updateLastActivityTime();
        ((CallableStatement) delegate).registerOutParameter(param, sqlType, scale);
    }

    /**
     * Answers only for the last output value read through a getter on the same driver statement,
     * so call it right after that getter, with no other getter in between. Primitive getters
     * return 0 or false for SQL NULL, and this is the only way to tell that apart from a stored
     * zero.
     */
    @Override
    public boolean wasNull() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).wasNull();
    }

    /**
     * Indexed getters count parameters from 1 and return what the driver captured at execution.
     * Reading before execute, or from an index not registered as out, gives the driver's
     * SQLException, which passes through uncaught.
     */
    @Override
    public String getString(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getString(param);
    }

    /**
     * SQL NULL and a stored false both come back as false; check wasNull when the parameter can be
     * null.
     */
    @Override
    public boolean getBoolean(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBoolean(param);
    }

    @Override
    public byte getByte(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getByte(param);
    }

    @Override
    public short getShort(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getShort(param);
    }

    /**
     * Conversion and narrowing happen in the driver, not here. If a NUMERIC output of 300 is read
     * through getByte, the driver decides whether to convert or throw; this proxy neither clamps
     * nor catches.
     */
    @Override
    public int getInt(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getInt(param);
    }

    @Override
    public long getLong(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getLong(param);
    }

    @Override
    public float getFloat(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getFloat(param);
    }

    @Override
    public double getDouble(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getDouble(param);
    }

    /**
     * @deprecated
     */
    @Override
    public BigDecimal getBigDecimal(int param, int scale) throws SQLException {
        // Needed because CallableStatement still declares this deprecated overload. The scale is
        // forwarded as given, while the one-argument getBigDecimal below returns the value at the
        // precision the driver holds.
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBigDecimal(param, scale);
    }

    @Override
    public byte[] getBytes(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBytes(param);
    }

    /**
     * Without a Calendar the driver builds the Date in the JVM default time zone; the Calendar
     * overloads further down let the caller name the zone.
     */
    @Override
    public Date getDate(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getDate(param);
    }

    @Override
    public Time getTime(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTime(param);
    }

    @Override
    public Timestamp getTimestamp(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTimestamp(param);
    }

    /**
     * The Java type of the result is chosen by the driver from the SQL type given to
     * registerOutParameter, so that registration decides what this returns.
     */
    @Override
    public Object getObject(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getObject(param);
    }

    @Override
    public BigDecimal getBigDecimal(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBigDecimal(param);
    }

    /**
     * The map sends SQL user-defined type names to the Java classes the driver should build for
     * them. It reaches the driver exactly as passed, with no check here.
     */
    @Override
    public Object getObject(int param, Map<String,Class<?>> map) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getObject(param, map);
    }

    /**
     * Ref, Blob, Clob and Array results are returned as the driver's own objects, not proxies.
     * Calls made on them later do not pass through this class or updateLastActivityTime.
     */
    @Override
    public Ref getRef(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getRef(param);
    }


    @Override
    public Blob getBlob(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBlob(param);
    }


    @Override
    public Clob getClob(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getClob(param);
    }

    @Override
    public Array getArray(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getArray(param);
    }

    /**
     * The Calendar supplies the zone the driver uses to build the value. For example, with a UTC
     * Calendar a stored date is read as a UTC date, while the overload above uses the JVM default
     * zone.
     */
    @Override
    public Date getDate(int param, Calendar cal) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getDate(param, cal);
    }

    @Override
    public Time getTime(int param, Calendar cal) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTime(param, cal);
    }

    @Override
    public Timestamp getTimestamp(int param, Calendar cal) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTimestamp(param, cal);
    }

    /**
     * typeName is the fully qualified SQL type name used for user-defined and REF outputs, such as
     * Types.STRUCT. Per JDBC, the driver ignores it for other types.
     */
    @Override
    public void registerOutParameter(int param, int sqlType, String typeName) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).registerOutParameter(param, sqlType, typeName);
    }

    /**
     * Named overloads refer to parameters by the names declared in the stored procedure. JDBC
     * forbids mixing names and indexes in one statement, so a caller who registers by name should
     * also set and read by name.
     */
    @Override
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).registerOutParameter(parameterName, sqlType);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).registerOutParameter(parameterName, sqlType, scale);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).registerOutParameter(parameterName, sqlType, typeName);
    }

    /**
     * The driver builds the java.net.URL; a value it cannot turn into a URL raises SQLException,
     * which is not caught here.
     */
    @Override
    public URL getURL(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getURL(param);
    }

    @Override
    public void setURL(String parameterName, URL val) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setURL(parameterName, val);
    }

    /**
     * sqlType is a java.sql.Types code. Named setters, like indexed ones, only store the value on
     * the driver statement until an execute call sends it.
     */
    @Override
    public void setNull(String parameterName, int sqlType) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNull(parameterName, sqlType);
    }

    @Override
    public void setBoolean(String parameterName, boolean x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBoolean(parameterName, x);
    }

    @Override
    public void setByte(String parameterName, byte x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setByte(parameterName, x);
    }

    @Override
    public void setShort(String parameterName, short x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setShort(parameterName, x);
    }

    @Override
    public void setInt(String parameterName, int x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setInt(parameterName, x);
    }

    @Override
    public void setLong(String parameterName, long x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setLong(parameterName, x);
    }

    @Override
    public void setFloat(String parameterName, float x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setFloat(parameterName, x);
    }

    @Override
    public void setDouble(String parameterName, double x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setDouble(parameterName, x);
    }

    @Override
    public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBigDecimal(parameterName, x);
    }

    @Override
    public void setString(String parameterName, String x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setString(parameterName, x);
    }

    @Override
    public void setBytes(String parameterName, byte x[]) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBytes(parameterName, x);
    }

    @Override
    public void setDate(String parameterName, Date x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setDate(parameterName, x);
    }

    @Override
    public void setTime(String parameterName, Time x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTime(parameterName, x);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTimestamp(parameterName, x);
    }

    /**
     * The stream is not read here. The driver reads up to length bytes when it needs the data,
     * which may be as late as execute, so the caller must keep the stream open until then.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setAsciiStream(parameterName, x, length);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBinaryStream(parameterName, x, length);
    }

    /**
     * Per JDBC, scale is the digits after the decimal point for DECIMAL and NUMERIC targets, and
     * the data length for InputStream and Reader values. Other target types ignore it.
     */
    @Override
    public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setObject(parameterName, x, targetSqlType, scale);
    }

    @Override
    public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setObject(parameterName, x, targetSqlType);
    }

    @Override
    public void setObject(String parameterName, Object x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setObject(parameterName, x);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setCharacterStream(parameterName, reader, length);
    }

    /**
     * The Calendar tells the driver which zone to use when it turns the Date into an SQL DATE;
     * without it, the JVM default zone applies.
     */
    @Override
    public void setDate(String parameterName, Date x, Calendar cal) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setDate(parameterName, x, cal);
    }

    @Override
    public void setTime(String parameterName, Time x, Calendar cal) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTime(parameterName, x, cal);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTimestamp(parameterName, x, cal);
    }

    @Override
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNull(parameterName, sqlType, typeName);
    }

    /**
     * Named getters read by the parameter name declared in the procedure and follow the same rules
     * as the indexed getters above, including the wasNull check after reading SQL NULL as a
     * primitive.
     */
    @Override
    public String getString(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getString(parameterName);
    }

    @Override
    public boolean getBoolean(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBoolean(parameterName);
    }

    @Override
    public byte getByte(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getByte(parameterName);
    }

    @Override
    public short getShort(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getShort(parameterName);
    }

    @Override
    public int getInt(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getInt(parameterName);
    }

    @Override
    public long getLong(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getLong(parameterName);
    }

    @Override
    public float getFloat(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getFloat(parameterName);
    }

    @Override
    public double getDouble(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getDouble(parameterName);
    }

    @Override
    public byte[] getBytes(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBytes(parameterName);
    }

    @Override
    public Date getDate(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getDate(parameterName);
    }

    @Override
    public Time getTime(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTime(parameterName);
    }

    @Override
    public Timestamp getTimestamp(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTimestamp(parameterName);
    }

    @Override
    public Object getObject(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getObject(parameterName);
    }

    @Override
    public BigDecimal getBigDecimal(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBigDecimal(parameterName);
    }

    @Override
    public Object getObject(String parameterName, Map<String,Class<?>> map) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getObject(parameterName, map);
    }

    @Override
    public Ref getRef(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getRef(parameterName);
    }

    @Override
    public Blob getBlob(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getBlob(parameterName);
    }

    @Override
    public Clob getClob(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getClob(parameterName);
    }

    @Override
    public Array getArray(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getArray(parameterName);
    }

    @Override
    public Date getDate(String parameterName, Calendar cal) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getDate(parameterName, cal);
    }

    @Override
    public Time getTime(String parameterName, Calendar cal) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTime(parameterName, cal);
    }

    @Override
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getTimestamp(parameterName, cal);
    }

    @Override
    public URL getURL(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getURL(parameterName);
    }

    /**
     * The RowId comes straight from the driver and is tied to that driver's data source; it is not
     * wrapped.
     */
    @Override
    public RowId getRowId(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getRowId(param);
    }

    @Override
    public RowId getRowId(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getRowId(parameterName);
    }

    @Override
    public void setRowId(String parameterName, RowId x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setRowId(parameterName, x);
    }

    /**
     * NString, NCharacterStream and NClob setters have the driver send the value as national
     * character data, converting it to an NCHAR, NVARCHAR, LONGNVARCHAR or NCLOB value as needed.
     */
    @Override
    public void setNString(String parameterName, String value) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNString(parameterName, value);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNCharacterStream(parameterName, value, length);
    }

    @Override
    public void setNClob(String parameterName, NClob value) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNClob(parameterName, value);
    }

    /**
     * Per JDBC, the reader must supply exactly length characters; otherwise the driver raises
     * SQLException when the statement is executed, not at this call.
     */
    @Override
    public void setClob(String parameterName, Reader reader, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setClob(parameterName, reader, length);
    }

    /**
     * Same rule as the Clob overload, counted in bytes: a stream shorter or longer than length
     * fails at execute time in the driver.
     */
    @Override
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBlob(parameterName, inputStream, length);
    }

    @Override
    public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNClob(parameterName, reader, length);
    }

    @Override
    public NClob getNClob(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getNClob(param);
    }

    @Override
    public NClob getNClob(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getNClob(parameterName);
    }

    @Override
    public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setSQLXML(parameterName, xmlObject);
    }

    @Override
    public SQLXML getSQLXML(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getSQLXML(param);
    }

    @Override
    public SQLXML getSQLXML(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getSQLXML(parameterName);
    }

    @Override
    public String getNString(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getNString(param);
    }

    @Override
    public String getNString(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getNString(parameterName);
    }

    /**
     * The Reader is the driver's own. Reads from it do not pass through updateLastActivityTime,
     * just as with Blob and Clob results.
     */
    @Override
    public Reader getNCharacterStream(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getNCharacterStream(param);
    }

    @Override
    public Reader getNCharacterStream(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getNCharacterStream(parameterName);
    }

    @Override
    public Reader getCharacterStream(int param) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getCharacterStream(param);
    }

    @Override
    public Reader getCharacterStream(String parameterName) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getCharacterStream(parameterName);
    }

    @Override
    public void setBlob(String parameterName, Blob x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBlob(parameterName, x);

    }

    @Override
    public void setClob(String parameterName, Clob x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setClob(parameterName, x);
    }

    /**
     * The long-length overloads differ from the int ones only in range, so lengths above
     * Integer.MAX_VALUE (2147483647) can be given. The proxy forwards whichever overload the
     * caller chose.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setAsciiStream(parameterName, x, length);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBinaryStream(parameterName, x, length);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setCharacterStream(parameterName, reader, length);
    }

    /**
     * Without a length, the driver reads the stream up to end-of-file. JDBC notes that some
     * drivers handle the overload with a length more efficiently.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setAsciiStream(parameterName, x);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBinaryStream(parameterName, x);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setCharacterStream(parameterName, reader);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNCharacterStream(parameterName, reader);
    }

    @Override
    public void setClob(String parameterName, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setClob(parameterName, reader);
    }

    @Override
    public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBlob(parameterName, inputStream);
    }

    @Override
    public void setNClob(String parameterName, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNClob(parameterName, reader);
    }

    /**
     * Asks the driver to convert the output to type, for example Integer.class or LocalDate.class
     * where supported. An unsupported conversion or a null type gives the driver's SQLException.
     */
    @Override
    public <T> T getObject(int param, Class<T> type) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getObject(param, type);
    }

    @Override
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getObject(parameterName, type);
    }

    /**
     * Parameters and out registrations must already sit on the driver statement. Per JDBC,
     * executeQuery expects the call to produce a result set and throws if it does not.
     */
    @Override
    public ResultSet executeQuery() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeQuery();
    }

    /**
     * Returns the driver's count: for example, 3 when the call updates three rows, and 0 for
     * statements that return nothing.
     */
    @Override
    public int executeUpdate() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeUpdate();
    }

    /**
     * Indexed setters number the ? markers from 1 in text order; in {call p(?, ?)} the second
     * marker is index 2. A value stays set on the driver statement for reuse until it is replaced
     * or clearParameters runs.
     */
    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNull(parameterIndex, sqlType);
    }

    @Override
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBoolean(parameterIndex, x);
    }

    @Override
    public void setByte(int parameterIndex, byte x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setByte(parameterIndex, x);
    }

    @Override
    public void setShort(int parameterIndex, short x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setShort(parameterIndex, x);
    }

    @Override
    public void setInt(int parameterIndex, int x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setInt(parameterIndex, x);
    }

    @Override
    public void setLong(int parameterIndex, long x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setLong(parameterIndex, x);
    }

    @Override
    public void setFloat(int parameterIndex, float x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setFloat(parameterIndex, x);
    }

    @Override
    public void setDouble(int parameterIndex, double x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setDouble(parameterIndex, x);
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBigDecimal(parameterIndex, x);
    }

    @Override
    public void setString(int parameterIndex, String x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setString(parameterIndex, x);
    }

    @Override
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBytes(parameterIndex, x);
    }

    @Override
    public void setDate(int parameterIndex, Date x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setDate(parameterIndex, x);
    }

    @Override
    public void setTime(int parameterIndex, Time x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTime(parameterIndex, x);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTimestamp(parameterIndex, x);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setAsciiStream(parameterIndex, x, length);
    }

    /**
     * Deprecated in PreparedStatement and forwarded as is; a driver may answer with
     * SQLFeatureNotSupportedException, which passes through.
     */
    @Override
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setUnicodeStream(parameterIndex, x, length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBinaryStream(parameterIndex, x, length);
    }

    /**
     * Clears all parameter values on the driver at once. Use it before reusing the statement when
     * earlier values should not carry over.
     */
    @Override
    public void clearParameters() throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).clearParameters();
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setObject(parameterIndex, x, targetSqlType);
    }

    @Override
    public void setObject(int parameterIndex, Object x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setObject(parameterIndex, x);
    }

    /**
     * Returns true when the first result is a ResultSet, fetched with getResultSet below. It
     * returns false for an update count or no result. To walk all results of a procedure, loop
     * with getMoreResults and getUpdateCount.
     */
    @Override
    public boolean execute() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).execute();
    }

    /**
     * Adds the current parameter set to the driver's batch. Parameters can then be reset for the
     * next entry, and executeBatch sends them all.
     */
    @Override
    public void addBatch() throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).addBatch();
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setRef(int parameterIndex, Ref x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setRef(parameterIndex, x);
    }

    @Override
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBlob(parameterIndex, x);
    }

    @Override
    public void setClob(int parameterIndex, Clob x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setClob(parameterIndex, x);
    }

    @Override
    public void setArray(int parameterIndex, Array x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setArray(parameterIndex, x);
    }

    /**
     * Describes the columns of the ResultSet the call would return. Per JDBC, a driver may return
     * null when it cannot tell before execution.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getMetaData();
    }

    @Override
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setDate(parameterIndex, x, cal);
    }

    @Override
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTime(parameterIndex, x, cal);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setTimestamp(parameterIndex, x, cal);
    }

    @Override
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNull(parameterIndex, sqlType, typeName);
    }

    @Override
    public void setURL(int parameterIndex, URL x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setURL(parameterIndex, x);
    }

    /**
     * Describes the ? markers, giving their count, types and modes, as the driver's own object
     * with no wrapper.
     */
    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getParameterMetaData();
    }

    @Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setRowId(parameterIndex, x);
    }

    @Override
    public void setNString(int parameterIndex, String value) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNString(parameterIndex, value);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setNClob(int parameterIndex, NClob x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNClob(parameterIndex, x);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setClob(parameterIndex, reader, length);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBlob(parameterIndex, inputStream, length);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNClob(parameterIndex, reader, length);
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setSQLXML(parameterIndex, x);
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setObject(parameterIndex, x, targetSqlType, scale);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setAsciiStream(parameterIndex, x, length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBinaryStream(parameterIndex, x, length);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setAsciiStream(parameterIndex, x);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBinaryStream(parameterIndex, x);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setCharacterStream(parameterIndex, reader);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNCharacterStream(parameterIndex, reader);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setClob(parameterIndex, reader);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setBlob(parameterIndex, inputStream);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setNClob(parameterIndex, reader);
    }

    /**
     * JDBC says the execute methods that take an sql string must throw SQLException when called on
     * a PreparedStatement or CallableStatement. The call is still forwarded, so the outcome is the
     * driver's.
     */
    @Override
    public ResultSet executeQuery(String sql) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeQuery(sql);
    }

    @Override
    public int executeUpdate(String sql) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeUpdate(sql);
    }

    /**
     * The driver's close is not called here. Closing the driver statement, and the handling of
     * repeated close calls, is left to ProxyCsStatement.close, which runs after the activity
     * update.
     */
    @Override
    public void close() throws SQLException {
        updateLastActivityTime();
        super.close();
    }

    /**
     * The limit counts bytes of character and binary values, and 0 means no limit. Values beyond
     * it are cut off by the driver.
     */
    @Override
    public int getMaxFieldSize() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getMaxFieldSize();
    }

    @Override
    public void setMaxFieldSize(int max) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setMaxFieldSize(max);
    }

    /**
     * 0 means no limit. With setMaxRows(100), rows past the hundredth are dropped by the driver
     * without any error.
     */
    @Override
    public int getMaxRows() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getMaxRows();
    }

    @Override
    public void setMaxRows(int max) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setMaxRows(max);
    }

    @Override
    public void setEscapeProcessing(boolean enable) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setEscapeProcessing(enable);
    }

    /**
     * The timeout is in seconds, and 0 means no limit. When it runs out, the driver raises the
     * exception, which passes through unchanged.
     */
    @Override
    public int getQueryTimeout() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getQueryTimeout();
    }

    @Override
    public void setQueryTimeout(int seconds) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setQueryTimeout(seconds);
    }

    /**
     * JDBC lets another thread cancel a running statement. In that case this method calls
     * updateLastActivityTime on the cancelling thread before asking the driver to stop.
     */
    @Override
    public void cancel() throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).cancel();
    }

    /**
     * Returns the head of the driver's warning chain, and later warnings come from getNextWarning
     * on that object. Even this read, like clearWarnings, calls updateLastActivityTime first.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getWarnings();
    }

    @Override
    public void clearWarnings() throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).clearWarnings();
    }

    @Override
    public void setCursorName(String name) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setCursorName(name);
    }

    @Override
    public boolean execute(String sql) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).execute(sql);
    }

    /**
     * Only this getter wraps the driver result in ProxyResultSetImpl and passes this statement to
     * it. Every other method that returns a ResultSet, such as executeQuery and getGeneratedKeys,
     * hands back the driver object as it is. The activity time is updated before the driver is
     * asked, so it moves even when getResultSet throws. A null from the driver is returned as null.
     */
    @Override
    public ResultSet getResultSet() throws SQLException {
        updateLastActivityTime();
        ResultSet resultSet = ((CallableStatement) delegate).getResultSet();
        // Each call builds a fresh ProxyResultSetImpl. JDBC expects getResultSet once per result,
        // and a second call yields a second wrapper around whatever the driver returns.
        return resultSet == null ? null : new ProxyResultSetImpl(resultSet, this);
    }

    /**
     * Returns -1 when the current result is a ResultSet or there are no more results. So the usual
     * loop ends when getMoreResults returns false and this returns -1.
     */
    @Override
    public int getUpdateCount() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getUpdateCount();
    }

    /**
     * Per JDBC, moving on closes the driver's current ResultSet, including the one a
     * ProxyResultSetImpl from getResultSet wraps.
     */
    @Override
    public boolean getMoreResults() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getMoreResults();
    }

    /**
     * The direction is only a hint to the driver, given as a ResultSet.FETCH_* constant; an
     * invalid value gives SQLException from the driver.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setFetchDirection(direction);
    }

    @Override
    public int getFetchDirection() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getFetchDirection();
    }

    /**
     * The fetch size is a hint for rows fetched per round trip; 0 leaves the choice to the driver.
     */
    @Override
    public void setFetchSize(int rows) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setFetchSize(rows);
    }

    @Override
    public int getFetchSize() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getFetchSize();
    }

    @Override
    public int getResultSetConcurrency() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getResultSetConcurrency();
    }

    @Override
    public int getResultSetType() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getResultSetType();
    }

    /**
     * Falls under the same JDBC rule as the sql-taking execute methods: on a CallableStatement the
     * driver is expected to throw SQLException.
     */
    @Override
    public void addBatch(String sql) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).addBatch(sql);
    }

    @Override
    public void clearBatch() throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).clearBatch();
    }

    /**
     * Returns one entry per batched command, in the order added. Each entry is an update count,
     * SUCCESS_NO_INFO (-2), or EXECUTE_FAILED (-3) if the driver carries on after a failure. A
     * failure raises BatchUpdateException, which passes through.
     */
    @Override
    public int[] executeBatch() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeBatch();
    }

    @Override
    public Connection getConnection() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getConnection();
    }

    /**
     * current is Statement.CLOSE_CURRENT_RESULT (1), KEEP_CURRENT_RESULT (2) or CLOSE_ALL_RESULTS
     * (3), and decides which open driver ResultSets are closed when moving on.
     */
    @Override
    public boolean getMoreResults(int current) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getMoreResults(current);
    }

    @Override
    public ResultSet getGeneratedKeys() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getGeneratedKeys();
    }

    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeUpdate(sql, autoGeneratedKeys);
    }

    @Override
    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeUpdate(sql, columnIndexes);
    }

    @Override
    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).executeUpdate(sql, columnNames);
    }

    @Override
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).execute(sql, autoGeneratedKeys);
    }

    @Override
    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).execute(sql, columnIndexes);
    }

    @Override
    public boolean execute(String sql, String[] columnNames) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).execute(sql, columnNames);
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).getResultSetHoldability();
    }

    /**
     * Reports the driver statement's state, not a flag kept by this proxy, and calls
     * updateLastActivityTime even for this probe.
     */
    @Override
    public boolean isClosed() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).isClosed();
    }

    /**
     * Only a hint to the driver's own statement pooling; the flag is stored by the driver, not
     * here.
     */
    @Override
    public void setPoolable(boolean poolable) throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).setPoolable(poolable);
    }

    @Override
    public boolean isPoolable() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).isPoolable();
    }

    /**
     * The driver then closes its statement once all its result sets close. That close happens
     * inside the driver and does not go through the close method above.
     */
    @Override
    public void closeOnCompletion() throws SQLException {
        updateLastActivityTime();
        ((CallableStatement) delegate).closeOnCompletion();
    }

    @Override
    public boolean isCloseOnCompletion() throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).isCloseOnCompletion();
    }

    /**
     * Both unwrap and isWrapperFor ask the driver object, so a query about this proxy's own class
     * is answered by the driver, not by this class.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).unwrap(iface);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        updateLastActivityTime();
        return ((CallableStatement) delegate).isWrapperFor(iface);
    }
}
