/*
 * Holds profile fields as nullable strings that default to null, so an instance can be built with
 * no arguments.
 */
package com.elvania.easymobile.models.v1

data class GetProfileData (
    var UserID: String? = null,
    var CitizenId: String? = null,
    var TitleName: String? = null,
    var FirstName: String? = null,
    var LastName: String? = null,
    var Email: String? = null,
    var BirthDate: String? = null,
    var WorkAtTOT: String? = null
)
