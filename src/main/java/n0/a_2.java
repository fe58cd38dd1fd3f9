package n0;

import androidx.privacysandbox.ads.adservices.internal.AdServicesInfo;

/** R8 name of AdServicesInfo's extensions holder: a is the instance, a() the AdServices version. */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public int a() {
        return AdServicesInfo.INSTANCE.version();
    }
}
