package events

/** Ad responses the splash waits for before it offers its start button. */
enum class AdEvent { NATIVE_INFLATION, ADS_RESPONSE_MATCHED }
