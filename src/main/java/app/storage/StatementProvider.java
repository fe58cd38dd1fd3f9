package app.storage;

/**
 * Exposes the DatabaseHolder statement that the implementer owns.
 */
public interface StatementProvider
{
    app.sql.connection.DatabaseHolder getStatement();
}
