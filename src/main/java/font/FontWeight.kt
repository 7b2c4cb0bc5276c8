package font

/** A font's thickness, 1 to 1000; 400 is normal. */
data class FontWeight(val weight: Int) {
    companion object {
        val Normal = FontWeight(400)
    }
}
