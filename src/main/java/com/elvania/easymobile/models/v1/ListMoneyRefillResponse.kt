/*
 * Wraps a result: a success flag, a message, an Int Item value and a list of refill options.
 */
package com.elvania.easymobile.models.v1

data class ListMoneyRefillResponse(var IsSuccess:Boolean?=null
                                   ,var Message:String?=null
                                   ,var Item:Int?=null
                                   ,var Object:List<ListMoneyRefillData>?=null
)
