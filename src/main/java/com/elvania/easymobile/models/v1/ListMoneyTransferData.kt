/*
 * Pairs an id with a Float amount; both default to null.
 */
package com.elvania.easymobile.models.v1

data class ListMoneyTransferData(var Id: String?=null
                                 , var Amount: Float?=null
)
