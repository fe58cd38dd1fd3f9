package app.storage;

/**
 * Routes both methods on label. 0 treats context as StorageAccess, and any other value treats it
 * as ProviderImpl. A mismatched pair throws ClassCastException on first use.
 */
public final class ProviderWrapper implements StatementProvider, app.db.ProviderSource
{
    public final int label;

    public final Object context;

    public ProviderWrapper(Object context, int label)
    {
        this.label = label;
        this.context = context;
    }

    @Override
    public final Object query(String str, m5.l_2 function2, e5.c_2 continuation)
    {
        int i = this.label;
        Object results = this.context;
        switch (i)
        {
            case 0:
                return ((StorageAccess) results).query(str, function2, continuation);
            default:
                return ((app.db.pool.ProviderImpl) results).query(str, function2, continuation);
        }
    }

    @Override
    public final app.sql.connection.DatabaseHolder getStatement()
    {
        int i = this.label;
        Object properties = this.context;
        switch (i)
        {
            case 0:
                return ((StorageAccess) properties).statement;
            default:
                return ((app.db.pool.ProviderImpl) properties).statement;
        }

    }
}
