/*
 * Adapts either a StorageAccess or an app.db.pool.ProviderImpl to StatementProvider and
 * ProviderSource, picking the target by label: 0 means StorageAccess and any other value means
 * ProviderImpl. query and getStatement both forward to the same object by the same rule. A context
 * whose type does not match its label throws ClassCastException on the first call.
 */
package app.storage;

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
    public final Object query(String str, kotlin.jvm.functions.Function1 function2, kotlin.coroutines.Continuation continuation)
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
    public final androidx.sqlite.SQLiteConnection getStatement()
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
