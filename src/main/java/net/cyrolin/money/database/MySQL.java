/*
 * Wraps a DBCP2 connection pool. Each call borrows a connection, prepares the statement and closes
 * both through try-with-resources, which returns the connection to the pool. update only prints
 * any exception it hits. Both query variants rethrow an SQLException as an IllegalStateException
 * that carries just the message.
 */
package net.cyrolin.money.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.dbcp2.BasicDataSource;

public class MySQL {

    private BasicDataSource connectionPool;

    public MySQL(BasicDataSource connectionPool) {
        this.connectionPool = connectionPool;
    }

    public Connection getConnection() throws SQLException {
        return connectionPool.getConnection();
    }

    public void createTables(){
        // The # column is quoted in backticks because in MySQL a bare # starts a comment.
        update("CREATE TABLE IF NOT EXISTS accounts (`#` INT NOT NULL AUTO_INCREMENT PRIMARY KEY, uuid VARCHAR(255), money FLOAT)");
    }

    public void update(String qry) {
        try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(qry)) {
            statement.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result set is closed as soon as the function returns, so the function must copy out the
     * values it needs instead of returning rs itself.
     */
    public Object query(String qry, Function<ResultSet, Object> function){
        try(Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(qry)) {
            try(ResultSet rs = statement.executeQuery()) {
                return function.apply(rs);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Same as above, for callers that read rows but return nothing.
     */
    public void query(String qry, Consumer<ResultSet> consumer) {
        try(Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(qry)) {
            try(ResultSet rs = statement.executeQuery()) {
                consumer.accept(rs);
            }
        }catch (SQLException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
