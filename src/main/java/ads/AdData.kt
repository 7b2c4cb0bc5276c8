/*
 * Holds one set of ad settings as a data class: on/off switches, request and reload counts,
 * several ad unit IDs per ad format, native layout template and call-to-action colors, and
 * per-format request delays.
 */
package ads

/**
 * Every property has a default, so an instance can be built with no arguments, and properties
 * declared val can only be changed by making a new instance with copy(). Most switches are the
 * text "on" or "off", and values such as loadingDuration and the request delays are also stored as
 * text, so code that uses them as numbers has to convert them first.
 */
data class AdData(

    var inApp: Boolean = false,
    var CappingCounter: Int = 1,

    var nativeRequests: Int = 100,
    var bannerRequests:Int = 100,
    var interstitialRequests:Int = 100,


    var nativeIdHCPM1: String = "",
    var nativeIdHCPM2: String = "",
    var nativeIdMCPM1:String = "",
    var nativeIdMCPM2:String = "",
    var nativeIdLCPM: String = "",

    var BannerId1: String = "",
    var BannerId2: String = "",
    var BannerId3: String = "",
    var BannerId4: String = "",
    var BannerId5: String = "",


    var InterstitialIdHCPM1: String = "",
    var InterstitialIdHCPM2: String = "",
    var InterstitialIdMCPM1:String = "",
    var InterstitialIdMCPM2:String = "",
    var InterstitialIdLCPM: String = "",

    val AppOpenAdId: String = "",

    var layoutTemplate: String = "bcta",
    val ApplovinCtaColor: String = "#000000",
    val ApplovinCtaTextColor: String = "#ffffff",
    var AdmobCtaColor: String = "#000000",
    var AdmobCtaTextColor: String = "#ffffff",
    val applovinNativeId: String = "",

    var isOn : String = "on",
    val nativeScale : String = "center",
    val reportClassName : String = "off",
    var classesJson: String = "",
    val noAdsButton: String = "off",
    val loadingDuration: String = "1500",
    val SplashNativeAd : String= "off",
    var SplashInterstitialAd : String= "off",
    var appUpdateType : String= "1",
    val isVCNativeOn : String= "off",
    var nativeAdParameter : String= "",
    var isInAppUpdateOn : String= "on",
    var permission : String= "",
    var bannerReloadCounter : Int= 2,
    var nativeReloadCounter : Int= 2,
    var interstitialReloadCounter : Int= 2,
    var bannerRequestDelay : String= "5",
    var nativeRequestDelay : String= "5",
    var interstitialRequestDelay : String= "5",
    var shouldShowConsentDialogInPro: Boolean = false,
    var shimmerRemovalTime: Long = 15000L,
    var showbannerad: String = "on")
