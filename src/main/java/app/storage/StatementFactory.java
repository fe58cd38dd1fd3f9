package app.storage;

public final class StatementFactory implements kotlin.jvm.functions.Function0
{
    // 0 opens the statement in read-only mode
    public final int mode;
    public final androidx.sqlite.SQLiteDriver database;
    public final String sql;
    public StatementFactory(androidx.sqlite.SQLiteDriver database, String sql, int mode)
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
                androidx.sqlite.SQLiteConnection statement = database.open(sql);
                androidx.sqlite.SQLite.execSQL(statement, "PRAGMA query_only = 1");
                return statement;
            default:
                return database.open(sql);
        }
    }
}
