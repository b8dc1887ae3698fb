// Stand-in for the ad SDK's campaign unit: only what MintegralInjector looks up.
package com.mbridge.msdk.foundation.entity

import org.json.JSONObject

class CampaignUnit(val json: JSONObject, val unitId: String) {
    companion object {
        @JvmStatic
        fun parseCampaignUnit(json: JSONObject, unitId: String): CampaignUnit = CampaignUnit(json, unitId)
    }
}
