package font

/** A family of fonts a text style can name. */
abstract class FontFamily
