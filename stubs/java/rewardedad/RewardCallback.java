// Stand-in for the Unity SCAR adapter's rewarded-ad listener (called members only).
package rewardedad;

public interface RewardCallback {
    void onUserEarnedReward();
}
