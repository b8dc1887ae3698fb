// Stand-in for the interceptor that the injected code calls: it records what it is handed.
package com.fyber.fairbid.adtransparency.interceptors.mintegral

import org.json.JSONObject

object MintegralInterceptor {
    val campaignsByUnitId = mutableMapOf<String?, JSONObject?>()
    val unitIdsByInstanceId = mutableMapOf<String?, String?>()

    fun parseCampaignUnit(className: String, methodName: String, json: JSONObject?, unitId: String?) {
        campaignsByUnitId[unitId] = json
    }

    fun addInstanceIdToUnitIdMapping(instanceId: String?, unitId: String?) {
        unitIdsByInstanceId[instanceId] = unitId
    }
}
