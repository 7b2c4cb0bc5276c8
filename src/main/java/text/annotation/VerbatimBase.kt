package text.annotation

/** An annotation that tells text-to-speech how to read a stretch of text. */
abstract class VerbatimBase
