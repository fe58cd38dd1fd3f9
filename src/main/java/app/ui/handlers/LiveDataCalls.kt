package app.ui.handlers

import androidx.lifecycle.MutableLiveData

/** R8 name of MutableLiveData.setValue. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<T>.i(value: Any?) {
    this.value = value as T
}
