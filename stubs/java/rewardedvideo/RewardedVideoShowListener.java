// Stand-in for the older Unity SCAR adapter's rewarded-video show listener and the callback it tells.
package rewardedvideo;

import rewardedad.RewardCallback;

public class RewardedVideoShowListener {
    public RewardCallback callback;
}
