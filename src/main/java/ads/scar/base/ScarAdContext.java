package ads.scar.base;

/** The callbacks of one SCAR ad (ScarInterstitialContext, ScarRewardedContext). */
public abstract class ScarAdContext {
}
