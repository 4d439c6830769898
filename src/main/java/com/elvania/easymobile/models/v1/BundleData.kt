/*
 * Describes one bundle with its ID, name, type, start and end strings, and a nullable list of
 * BucketData.
 */
package com.elvania.easymobile.models.v1

data class BundleData(
    var BundleID: String ?= null,
    var BundleName: String ?= null,
    var BundleType: String ?= null,
    var BundleStart: String ?= null,
    var BundleEnd: String ?= null,
    var Buckets: List<BucketData> ?= null
)
