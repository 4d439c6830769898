/*
 * Holds a required, non-null list of CmsDocument entries, which may be empty.
 */
package com.elvania.easymobile.models

data class GetContentResponse(
    val cms_documents: List<CmsDocument>
)
