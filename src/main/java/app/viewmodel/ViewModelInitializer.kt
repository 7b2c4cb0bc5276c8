/*
 * Pairs a ViewModel class with a factory run on CreationExtras; InitializerViewModelFactory
 * matches entries by that class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
) {
    @Suppress("UNCHECKED_CAST")
    val factory: CreationExtras.() -> T = e0_2.d.d as CreationExtras.() -> T
}
