/*
 * Models a property request's outcome as loading, a result, a failure carrying its Throwable, or
 * empty.
 */
package com.project.vivareal.core.enums

import com.project.vivareal.core.net.request.RequestProperties

sealed class RequestPropertiesState {
    object Loading : RequestPropertiesState()
    class Success(val propertyResult: RequestProperties.PropertyResult) : RequestPropertiesState()
    class Error(val error: Throwable) : RequestPropertiesState()
    object Empty : RequestPropertiesState()
}
