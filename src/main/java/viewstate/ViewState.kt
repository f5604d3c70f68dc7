package viewstate

// UI state of a view; copy(enabled = ...) keeps the other values.
data class ViewState(val enabled: Boolean = false, val visible: Boolean = true)
