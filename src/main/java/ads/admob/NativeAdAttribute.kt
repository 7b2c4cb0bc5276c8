package ads.admob

/** The native-ad layouts a placement can ask for (codes "1".."8" in the remote config). */
enum class NativeAdAttribute { TYPE_UNSPECIFIED, MEDIUM, LONG, SMALL, POPUP, DIALOG, FULL_MEDIA, INPUT }
