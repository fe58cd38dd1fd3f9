// Stand-in for the older Unity SCAR adapter's rewarded-video wrapper.
package rewardedvideo;

public class RewardedVideoWrapper {
}
