// Stand-in for the device's permission store: the desktop has no runtime permissions, so this
// answers from two settings, comma-separated permission names given as system properties:
// mosaic.permissions.granted and mosaic.permissions.rationale.
package dev.ralvotra.mosaic.client.permission

import dev.ralvotra.mosaic.client.ui.sdui.foundation.permission.PermissionManager
import dev.ralvotra.mosaic.client.ui.sdui.foundation.permission.PermissionResult

/** Granted when every permission is granted, Rationale when one is to be explained first, else Denied. */
class SettingsPermissionManager : PermissionManager {
    override suspend fun requestPermissions(permissions: List<String>): PermissionResult {
        val granted = setting("mosaic.permissions.granted")
        return when {
            granted.containsAll(permissions) -> PermissionResult.Granted
            permissions.any { it !in granted && it in setting("mosaic.permissions.rationale") } -> PermissionResult.Rationale
            else -> PermissionResult.Denied
        }
    }

    private fun setting(name: String): Set<String> =
        System.getProperty(name).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
}
