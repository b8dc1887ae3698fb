/*
 * Checks that MintegralInjector transforms both target classes, and that their injected calls
 * record into MintegralInterceptor's maps. It also covers a class list that lacks the targets and
 * a campaign unit that has no parse method, where nothing is returned and warnings are logged.
 */
package com.fyber.fairbid.plugin.adtransparency.mediation

import com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor
import javassist.ClassPool
import javassist.Loader
import org.json.JSONObject
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue

class MintegralInjectorTest {
    private val campaignUnit = "com.mbridge.msdk.foundation.entity.CampaignUnit"
    private val activity = "com.mbridge.msdk.reward.player.MBRewardVideoActivity"
    private val warnings = mutableListOf<String>()
    private val injector = MintegralInjector { message, _ -> warnings += message }

    @Test
    fun injectsBothClassesAndTheirCallsReachTheInterceptor() {
        val pool = ClassPool(true)
        val transformed = injector.transform(pool, listOf("$campaignUnit.class", "$activity.class"))
        assertEquals(listOf(campaignUnit, activity), transformed.map { it.name })

        // The Loader defines classes from the pool, so the transformed bytecode is what runs.
        // Delegating the interceptor and org.json packages keeps one shared MintegralInterceptor
        // object and JSONObject class, which the assertions need.
        val loader = Loader(javaClass.classLoader, pool)
        loader.delegateLoadingOf("com.fyber.fairbid.adtransparency.interceptors.mintegral.")
        loader.delegateLoadingOf("org.json.")
        val json = JSONObject("""{"ads":[]}""")
        loader.loadClass(campaignUnit).getMethod("parseCampaignUnit", JSONObject::class.java, String::class.java)
            .invoke(null, json, "unit-1")
        assertSame(json, MintegralInterceptor.campaignsByUnitId["unit-1"])

        val activityClass = loader.loadClass(activity)
        // This class is loaded through the same loader so that the instance matches the type of
        // the activity's r field.
        val campaign = loader.loadClass("com.mbridge.msdk.reward.player.Campaign")
            .getConstructor(String::class.java).newInstance("https://end.screen")
        // When r is set, the recorded value is the campaign's end screen URL. When r is null, it
        // is the unit id from t.
        for ((instanceId, r) in listOf("with-campaign" to campaign, "without-campaign" to null)) {
            val screen = activityClass.getConstructor().newInstance()
            activityClass.getField("a").set(screen, instanceId)
            activityClass.getField("t").set(screen, "unit-2")
            activityClass.getField("r").set(screen, r)
            activityClass.getMethod("onCreate").invoke(screen)
        }
        assertEquals("https://end.screen", MintegralInterceptor.unitIdsByInstanceId["with-campaign"])
        assertEquals("unit-2", MintegralInterceptor.unitIdsByInstanceId["without-campaign"])
    }

    @Test
    fun warnsForEachClassMissingFromTheJar() {
        // com.other.Thing matches neither target, so the result is empty and one warning is logged
        // per missing class, in order.
        assertEquals(emptyList(), injector.transform(ClassPool(true), listOf("com.other.Thing")))
        assertEquals(2, warnings.size)
        assertTrue(warnings[0].contains(campaignUnit) && warnings[1].contains(activity))
    }

    @Test
    fun skipsCampaignUnitWithoutAMatchingParseMethod() {
        // makeClass gives an empty class under that name, so the parse method is not found.
        val pool = ClassPool(true).apply { makeClass(campaignUnit) }
        assertEquals(emptyList(), injector.transform(pool, listOf(campaignUnit)))
        assertTrue(warnings.any { it.contains("parseCampaignUnit") && it.contains(campaignUnit) })
    }
}
