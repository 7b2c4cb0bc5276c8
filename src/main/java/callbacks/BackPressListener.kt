package callbacks

/** A screen that handles back itself (MainActivity.backPressListener). */
interface BackPressListener {
    fun onBackPressed()
}
