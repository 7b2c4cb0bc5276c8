/*
 * Builds ViewModels from a fixed list of ViewModelInitializer entries. It picks the entry by exact
 * class and calls that entry's factory with the given CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * Every matching initializer's factory is called, and the last match wins. A subclass does not
     * match. If nothing matches, or the result is not a ViewModel, requireNotNull throws
     * IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null // Use nullable type
        for (initializer in initializers)
            if (initializer.viewModelClass == modelClass)
                viewModel =
                    (initializer.factory(extras) as? ViewModel?) // Use safe cast
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel as T
    }
}
