/*
 * Asks for a list of permissions and suspends until one PermissionResult is known.
 */
package dev.ralvotra.mosaic.client.ui.sdui.foundation.permission

interface PermissionManager {
    suspend fun requestPermissions(permissions: List<String>): PermissionResult
}
