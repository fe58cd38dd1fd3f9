// Stand-in for the OMID SDK's switch map of device categories (CTV, MOBILE, OTHER): only CTV has a case, case 1.
package devicestate;

public final class DeviceCategoryMapping {
    public static final int[] mapping = {1, 0, 0};
}
