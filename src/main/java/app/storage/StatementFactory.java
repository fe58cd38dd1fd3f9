package app.storage;

public final class StatementFactory implements m5.a_2
{
    // 0 opens the statement in read-only mode
    public final int mode;
    public final app.sql.driver.SqlDatabase database;
    public final String sql;
    public StatementFactory(app.sql.driver.SqlDatabase database, String sql, int mode)
    {
        this.mode = mode;
        this.database = database;
        this.sql = sql;
    }
    @Override
    public final Object invoke()
    {
        switch (mode)
        {
            case 0:
                app.sql.connection.DatabaseHolder statement = database.compileStatement(sql);
                app.sql.util.TextHelper.execute(statement, "PRAGMA query_only = 1");
                return statement;
            default:
                return database.compileStatement(sql);
        }
    }
}
