/*
 * Holds one snapshot of a mobile number's account: SIM type, promotion, balance, key dates, usage
 * for data, voice and toppings, and nested lists of group, bundle, bucket and topping records.
 * Every property is a nullable mutable var, so a value can be absent rather than zero and can be
 * set after construction.
 */
package com.elvania.easymobile.models.v1

/**
 * Every parameter defaults to null, so GetInfoNumberData() builds an empty instance. Amounts such
 * as NetTotal or DataRomming come with a matching _Unit string, and nothing here converts between
 * units. Percent fields are stored on their own, so nothing keeps NetUsePercent in step with
 * NetUse and NetTotal. As a data class it gets equals, hashCode and copy over all properties,
 * lists included. copy() is shallow, so the lists stay shared. Because the properties are vars,
 * changing one after using the object as a map key or set element changes its hashCode.
 */
data class GetInfoNumberData(
    var SimPrepaid          : Boolean?	    = null,
    var SimPostpaid         : Boolean?	    = null,
    var PromotionId         : String? 	    = null,
    var PromotionName       : String? 	    = null,
    var PromotionDetail     : String? 	    = null,
    var BalanceUse          : Float? 	    = null,
    var BalanceRemaining    : Float? 	    = null,
    var ExpireDate          : String? 	    = null,
    var BonusData			: Float? 	    = null,
    var BonusData_Unit		: String? 	    = null,
    var BonusVoice			: Float? 	    = null,
    var BonusSMS			: Int? 		    = null,
    var BonusMoney		    : Float? 	    = null,
    var DataReset           : Float? 	    = null,
    var DataReset_Unit      : String? 	    = null,
    var VoiceReset          : Float? 	    = null,
    var DateActivity		: String? 	    = null,
    var DateRegister		: String? 	    = null,
    var DataRomming			: Float? 	    = null,
    var DataRomming_Unit	: String? 	    = null,
    var DateOpen			: String? 	    = null,
    var DateBill			: String? 	    = null,
    var CycleCalculate		: Int? 		    = null,
    var DateGet			    : String? 	    = null,
    var SubscriberStatus    : String? 	    = null,
    var RommingUse	        : String? 	    = null,
    var InternetUse		    : String?       = null,
    var NetTotal            : Float? 	    = null,
    var NetTotal_Unit       : String? 	    = null,
    var NetUse	            : Float? 	    = null,
    var NetUse_Unit         : String? 	    = null,
    var NetUsePercent       : Float? 	    = null,
    var NetFree             : Float? 	    = null,
    var NetFree_Unit        : String? 	    = null,
    var NetFreePercent      : Float? 	    = null,
    var TelTotal            : Float? 	    = null,
    var TelUse	            : Float? 	    = null,
    var TelUsePercent       : Float? 	    = null,
    var TelFree             : Float? 	    = null,
    var TelFreePercent      : Float? 	    = null,
    var ToppingName         : String? 	    = null,
    var ToppingDetail       : String? 	    = null,
    var ToppingRegister     : String? 	    = null,
    var ToppingExpire	    : String? 	    = null,
    var ToppingExpire_Remaining: String? 	= null,
    var ToppingExpire_Type  : String? 	    = null,
    var ToppingNet_Total    : Float? 	    = null,
    var ToppingNet_Total_Unit : String? 	= null,
    var ToppingNet_Use      : Float? 	    = null,
    var ToppingNet_Use_Unit : String? 	    = null,
    var ToppingNet_UsePercent: Float? 	    = null,
    var ToppingNet_Free     : Float? 	    = null,
    var ToppingNet_Free_Unit: String? 	    = null,
    var ToppingNet_FreePercent: Float? 	    = null,
    var GroupFFAllow        : Boolean?	    = null,

    var GroupFF             : List<GroupData>? = null,
    var Bundle              : List<BundleData>? = null,
    var Bucket              : List<BucketData>? = null,
    var Toppings            : List<ToppingData>? = null
)
