/*
 * Asks the PermissionManager taken from the running scope for the permissions listed in the event,
 * then fires triggers according to the outcome. Granted fires permissions-acquired and then
 * success. Denied fires permissions-denied and then failure. Rationale fires only the rationale
 * trigger, with neither success nor failure.
 */
package dev.ralvotra.mosaic.client.ui.sdui.implementations.event.events.security.request_permission

import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunner
import dev.ralvotra.mosaic.client.ui.sdui.foundation.events.EventRunningScope
import dev.ralvotra.mosaic.client.ui.sdui.foundation.permission.PermissionManager
import dev.ralvotra.mosaic.client.ui.sdui.foundation.permission.PermissionResult
import dev.ralvotra.mosaic.core.data.schemas.event.events.security.RequestPermissionEventSchema
import dev.ralvotra.mosaic.core.data.schemas.event.trigger.EventTriggers

object RequestPermissionEventRunner : EventRunner<RequestPermissionEventSchema> {
    override suspend fun EventRunningScope.runEvent(event: RequestPermissionEventSchema) {
        val permissionManager = get<PermissionManager>()

        when(permissionManager.requestPermissions(event.permissions)) {
            PermissionResult.Granted -> {
                // The specific trigger is fired before the generic success one, and the same order
                // holds on the denied branch.
                onTrigger(EventTriggers.onPermissionsAcquired())
                onTrigger(EventTriggers.onSuccess())
            }
            PermissionResult.Rationale -> {
                onTrigger(EventTriggers.onPermissionRationale())
            }
            PermissionResult.Denied -> {
                onTrigger(EventTriggers.onPermissionsDenied())
                onTrigger(EventTriggers.onFailure())
            }
        }
    }
}
