/*
 * Saves new delivery addresses and updates existing ones for a MineAddressActionView. getParams
 * builds the body for a new address and setParamUpdate builds the body for an edit, which differs
 * only by the id entry. Both encrypt the map with ParamsUtils and return it under the single key
 * "params". getAddress and getUpdateAddress send such a map and hand the view either the returned
 * string or the error's msg.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context

import com.ixratia.elearning.api.MyServer
import com.ixratia.elearning.model.mine.MineAddressActionView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException

class MineAddressActionPresenter(context: Context?, view: MineAddressActionView?) :
    BasePresenter<MineAddressActionView>(context, view){

    /**
     * This posts a new address through getSaveAddress; the map should come from getParams.
     */
    fun getAddress(map: HashMap<String,Any>?){
        RequestManager.getInstance().execute(this,RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getSaveAddress(map),
            object :BaseObserver<String?>(this@MineAddressActionPresenter.context,true,false){
                override fun onError(e: ResponseException) {
                    view?.let {
                        it.onMineAddressActionFail(e.msg)
                    }
                }
                override fun onSuccess(data: String?) {
                    view?.let {
                        it.onMineAddressActionSuccess(data)
                    }
                }

            })
    }

    /**
     * Text fields default to an empty string when null. isDefault stays an Int in the map and is
     * not turned into text before encryption.
     */
    fun getParams(consignee:String?,mobile:String?,province:String?,
          city:String?, district:String?,address:String?,isDefault:Int):HashMap<String,Any>{
        val hashMap= HashMap<String,Any>()
        hashMap["consignee"] = consignee?:""
        hashMap["mobile"] = mobile?:""
        hashMap["province"] = province?:""
        hashMap["city"] = city?:""
        hashMap["district"] = district?:""
        hashMap["address"] = address?:""
        hashMap["isDefault"] = isDefault
        val params = ParamsUtils.encryptParams(hashMap).trim().replace(Regex("\n"),"")
        val hashMap2= HashMap<String,Any>()
        hashMap2["params"] = params
        return hashMap2
    }

    /**
     * Follows the same flow as getAddress, but through getUpdateAddress and the update callbacks.
     * The map should come from setParamUpdate so that it carries the id.
     */
    fun getUpdateAddress(map: HashMap<String,Any>?){
        RequestManager.getInstance().execute(this,RetrofitManager.getInstance().getServiceApi(MyServer::class.java).getUpdateAddress(map),
            object :BaseObserver<String?>(this@MineAddressActionPresenter.context,true,false){
                override fun onError(e: ResponseException) {
                    view?.let {
                        it.onMineUpdateAddressFail(e.msg)
                    }
                }

                override fun onSuccess(data: String?) {
                    view?.let {
                        it.onMineUpdateAddressSuccess(data)
                    }
                }

            })
    }

    /**
     * id and isDefault are stored as Int, and every other field follows getParams, so the two
     * bodies differ only by the id entry.
     */
    fun setParamUpdate(id:Int,consignee:String?,mobile:String?, province:String?,
        city:String?, district:String?,address:String?,isDefault:Int):HashMap<String,Any>{
        val hashMap=HashMap<String,Any>()
        hashMap["id"] = id
        hashMap["consignee"] = consignee?:""
        hashMap["mobile"] = mobile?:""
        hashMap["province"] = province?:""
        hashMap["city"] = city?:""
        hashMap["district"] = district?:""
        hashMap["address"] = address?:""
        hashMap["isDefault"] = isDefault
        val params = ParamsUtils.encryptParams(hashMap).trim().replace(Regex("\n"),"")
        val hashMap2=HashMap<String,Any>()
        hashMap2["params"] = params
        return hashMap2
    }
}
