/*
 * Lists in one place the trigger names that tiles and runners fire. An event runs only when its
 * trigger field matches one of these names exactly, so a renamed function here must match the same
 * string in the screen JSON.
 */
package dev.ralvotra.mosaic.core.data.schemas.event.trigger

/**
 * The trigger names that events attach to, each function returning its own name.
 */
object EventTriggers {
    fun onSuccess() = "onSuccess"
    fun onFailure() = "onFailure"
    fun onPermissionsAcquired() = "onPermissionsAcquired"
    fun onPermissionRationale() = "onPermissionRationale"
    fun onPermissionsDenied() = "onPermissionsDenied"
    fun onTimeTick() = "onTimeTick"
    fun onTimeFinish() = "onTimeFinish"
    fun onQueryChanged() = "onQueryChanged"
    fun onQueryCleared() = "onQueryCleared"
    fun onSearch() = "onSearch"
    fun onDateSelected() = "onDateSelected"
    fun onDatePickerClose() = "onDatePickerClose"
    fun onTimeSelected() = "onTimeSelected"
    fun onTimePickerClose() = "onTimePickerClose"
}
