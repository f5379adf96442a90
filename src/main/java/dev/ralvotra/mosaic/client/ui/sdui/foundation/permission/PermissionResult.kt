/*
 * The three outcomes a PermissionManager request can return.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.permission

enum class PermissionResult { Granted, Rationale, Denied }
