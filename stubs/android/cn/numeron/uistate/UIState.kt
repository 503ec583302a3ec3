// Stand-in for the cn.numeron.uistate library (not served): a screen's state that holds its value
// (the last loaded data) through loading, appending and failure.
package cn.numeron.uistate

open class UIState<T>(val value: T?) {
    fun toLoading(): UIState<T> = Loading(value)
    fun toAppending(): UIState<T> = Appending(value)
    fun toSuccess(value: T): UIState<T> = UIState(value)
    fun toFailure(throwable: Throwable): UIState<T> = Failure(value, throwable)
}

/** The state before anything was loaded. */
fun <T> UIState(): UIState<T> = UIState(null)

class Loading<T>(value: T?) : UIState<T>(value)

class Appending<T>(value: T?) : UIState<T>(value)

class Failure<T>(value: T?, val throwable: Throwable) : UIState<T>(value)
