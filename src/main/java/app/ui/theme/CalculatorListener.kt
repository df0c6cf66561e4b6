package app.ui.theme

/**
 * Told when the calculator is dismissed from its own key.
 */
interface CalculatorListener {
    fun onCalculatorDismiss()
}
