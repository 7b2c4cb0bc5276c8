package cropping

/** Told when every page has been cropped. */
interface OnCroppingCompleteListener {
    fun onCroppingComplete()
}
