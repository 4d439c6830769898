/*
 * Holds one refill option: an id, name, image and its amounts, all nullable.
 */
package com.elvania.easymobile.models.v1

data class ListMoneyRefillData(var Id:String?=null
                               ,var Name:String?=null
                               ,var Image:String?=null
                               ,var ListAmount:List<ListMoneyRefillDataItem>?=null
)
