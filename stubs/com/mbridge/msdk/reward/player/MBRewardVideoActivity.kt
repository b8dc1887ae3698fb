// Stand-in for the ad SDK's rewarded video screen: the onCreate and the fields that the injected code reads.
package com.mbridge.msdk.reward.player

class Campaign(val endScreenUrl: String)

class MBRewardVideoActivity {
    @JvmField var a: String? = null
    @JvmField var t: String? = null
    @JvmField var r: Campaign? = null

    fun onCreate() {
    }
}
