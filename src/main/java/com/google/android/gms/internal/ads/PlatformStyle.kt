package com.google.android.gms.internal.ads

/** Platform-specific text style settings; a text style takes one and keeps none. */
class PlatformStyle
