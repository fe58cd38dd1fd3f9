// Stand-in for Google Mobile Ads' NativeAd: the blank ad has empty texts and no icon or media.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    /** The blank ad every stand-in load hands over. */
    public static NativeAd blank() {
        // Google Mobile Ads has no such factory; its native ads come only from an AdLoader.
        return new NativeAd() {
            @Override
            public String getHeadline() {
                return "";
            }

            @Override
            public String getBody() {
                return "";
            }

            @Override
            public String getCallToAction() {
                return "";
            }

            @Override
            public String getAdvertiser() {
                return "";
            }

            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public MediaContent getMediaContent() {
                return null;
            }
        };
    }
}
