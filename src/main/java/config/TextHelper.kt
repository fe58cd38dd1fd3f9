package config

/** The remote ad-unit ids the home screen reads (nativeAdUnitId); the same holder as AdConfigManager. */
typealias TextHelper = ads.AdConfigManager
