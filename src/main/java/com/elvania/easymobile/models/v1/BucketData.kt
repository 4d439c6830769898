/*
 * Describes one bucket with an ID, a type, a nullable float value and a unit.
 */
package com.elvania.easymobile.models.v1

data class BucketData(
    var BucketID: String ?= null,
    var BucketType: String ?= null,
    var BucketValue: Float ?= null,
    var BucketUnit: String ?= null,
)
