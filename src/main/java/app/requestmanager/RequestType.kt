/*
 * Closed set of ad kinds; each singleton selects one scheduler queue.
 */
package app.requestmanager

sealed class RequestType {
    object NativeType : RequestType()
    object BannerType : RequestType()
    object InterstitialType : RequestType()
}
