/*
 * Carries an OS string, a version string and a nullable force-update flag.
 */
package com.elvania.easymobile.models.v1

data class CheckAppVersionData(
    var OS: String ?= null,
    var Version: String ?= null,
    var ForceUpdate: Boolean ?= null
)
