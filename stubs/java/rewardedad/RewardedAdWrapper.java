// Stand-in for the Unity SCAR adapter's rewarded-ad wrapper.
package rewardedad;

public class RewardedAdWrapper {
}
