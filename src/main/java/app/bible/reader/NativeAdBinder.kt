/*
 * Fills a native ad layout once an ad finishes loading. The variant given at construction picks
 * one of two view sets: 0 uses the nativeAdViewL container with the unsuffixed child ids, and any
 * other value uses nativeAdViewP with the L-suffixed ids. Each branch makes the container visible
 * and copies in the headline, body, call-to-action, advertiser and media content. It then
 * registers each child with the NativeAdView and calls setNativeAd last.
 */
package app.bible.reader

import android.view.View
import android.widget.TextView
import com.obtarel.efikbible.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdBinder   internal constructor(
        private val variant: Int,
        private val view: View
    ) : OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            // Only 0 selects the first layout. Every other variant, negative ones included, falls
            // to the second branch.
            when (variant) {
                0 -> {
                    nativeAd.getIcon()
                    // The headline is looked up inside the ad container, while the other children
                    // are searched from the root view passed in.
                    val adView: NativeAdView = view.findViewById(R.id.nativeAdViewL)
                    adView.visibility = View.VISIBLE
                    val headline =
                        adView.findViewById<TextView>(R.id.ad_headline)
                    headline.setText(nativeAd.headline)
                    val body = view.findViewById<TextView>(R.id.ad_body)
                    body.setText(nativeAd.body)
                    val callToAction = view.findViewById<TextView>(R.id.ad_call_to_action)
                    callToAction.setText(nativeAd.callToAction)
                    val advertiser = view.findViewById<TextView>(R.id.ad_advertiser)
                    advertiser.setText(nativeAd.advertiser)
                    val mediaView: MediaView = view.findViewById(R.id.ad_media)
                    mediaView.setMediaContent(nativeAd.mediaContent)
                    // Registering each child with the NativeAdView lets the ads SDK attribute
                    // clicks and impressions to the matching asset.
                    adView.setCallToActionView(callToAction)
                    adView.setAdvertiserView(advertiser)
                    adView.setHeadlineView(headline)
                    adView.setBodyView(body)
                    adView.setMediaView(mediaView)
                    // setNativeAd runs after every asset view is registered, so the SDK binds
                    // against the complete layout.
                    adView.setNativeAd(nativeAd)
                }
                else -> {
                    // Same sequence as the 0 branch, against nativeAdViewP and the L-suffixed ids.
                    nativeAd.getIcon()
                    val adView: NativeAdView = view.findViewById(R.id.nativeAdViewP)
                    adView.visibility = View.VISIBLE
                    val headline =
                        adView.findViewById<TextView>(R.id.ad_headlineL)
                    headline.setText(nativeAd.headline)
                    val body = view.findViewById<TextView>(R.id.ad_bodyL)
                    body.setText(nativeAd.body)
                    val callToAction = view.findViewById<TextView>(R.id.ad_call_to_actionL)
                    callToAction.setText(nativeAd.callToAction)
                    val advertiser = view.findViewById<TextView>(R.id.ad_advertiserL)
                    advertiser.setText(nativeAd.advertiser)
                    val mediaView: MediaView = view.findViewById(R.id.ad_mediaL)
                    mediaView.setMediaContent(nativeAd.mediaContent)
                    adView.setCallToActionView(callToAction)
                    adView.setAdvertiserView(advertiser)
                    adView.setHeadlineView(headline)
                    adView.setBodyView(body)
                    adView.setMediaView(mediaView)
                    adView.setNativeAd(nativeAd)
                }
            }
        }
    }
