/*
 * Supplies the SQLite connection that callers run statements on; ProviderWrapper implements it.
 */
package app.storage;

public interface StatementProvider
{
    androidx.sqlite.SQLiteConnection getStatement();
}
