/*
 * Lets a connection type serve as Room's PooledConnection by implementing only query. The default
 * usePrepared forwards the SQL, the statement block and the continuation unchanged, so both names
 * give the same result.
 */
package app.db;

import androidx.room.PooledConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Room's PooledConnection under a project name: usePrepared hands on to query. */
public interface ProviderSource extends PooledConnection {
    Object query(String sql, Function1 block, Continuation continuation);

    @Override
    default <R> Object usePrepared(String sql, Function1<? super SQLiteStatement, ? extends R> block, Continuation<? super R> continuation) {
        return query(sql, block, continuation);
    }
}
