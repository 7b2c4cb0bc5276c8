package text

/** Platform-specific text style settings; a text style takes one and keeps none. */
class PlatformStyle
