package Y4;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteConnection;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.Flow;

/**
 * R8-merged holder of library functions: h = Room's createFlow outside a transaction,
 * c = AdServices' Deferred.asListenableFuture with its default tag.
 */
public final class z_2 {
    private z_2() {
    }

    public static <R> Flow<R> h(RoomDatabase db, String[] tableNames, Function1<? super SQLiteConnection, ? extends R> block) {
        return FlowUtil.createFlow(db, false, tableNames, block);
    }

    public static <T> ListenableFuture<T> c(Deferred<? extends T> deferred) {
        return CoroutineAdapterKt.asListenableFuture(deferred, "Deferred.asListenableFuture");
    }
}
