// Stand-in for the Unity SCAR adapter's rewarded-ad show listener and the callback it tells.
package rewardedad;

public class RewardedAdShowListener {
    public RewardCallback callback;
}
