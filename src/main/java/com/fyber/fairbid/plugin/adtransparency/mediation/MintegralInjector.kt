/*
 * Rewrites two classes of the Mintegral SDK with Javassist so that their calls also reach
 * MintegralInterceptor. For each class, transform checks the jar's class names, fetches the class
 * from the pool and passes injectMethod a retriever that picks the target method plus a block that
 * inserts source into it. A class missing from the jar is logged at WARN and skipped, so the
 * result holds zero, one or two classes.
 */
package com.fyber.fairbid.plugin.adtransparency.mediation

import com.fyber.fairbid.plugin.MediationNetwork
import com.fyber.fairbid.plugin.adtransparency.utils.LogLevel
import com.fyber.fairbid.plugin.adtransparency.utils.toJavassist
import javassist.ClassPool
import javassist.CtClass
import javassist.CtMethod
import javassist.NotFoundException

class MintegralInjector(logger: (String, LogLevel) -> Unit) : Injector(logger) {

    override val network: MediationNetwork = MediationNetwork.MINTEGRAL

    override fun getClassesToTransform(): Set<String> {
        return setOf(
            campaignUnit,
            mbRewardedVideoActivity,
        )
    }

    override val hasMultipleMavenEntries = true

    @Throws(NotFoundException::class)
    override fun transform(
        pool: ClassPool,
        allClassesInJar: List<String>
    ): List<CtClass> {
        // Collects only the non-null results of injectMethod, in the order the two classes are
        // handled.
        val listOfTransformedClasses = mutableListOf<CtClass>()
        // This is a substring test, so a name such as
        // "com.mbridge.msdk.foundation.entity.CampaignUnit$1" also passes, and pool.get then looks
        // up the exact top-level name.
        if (allClassesInJar.any { it.contains(campaignUnit) }) {
            injectMethod(
                baseClass = pool.get(campaignUnit),
                methodRetriever = { ctClass: CtClass ->
                    "parseCampaignUnit" to ctClass
                        .declaredMethods
                        .find {
                            val parameterTypes = it.parameterTypes
                            // Selects the parseCampaignUnit overload taking (JSONObject, String)
                            // and returning CampaignUnit itself; find yields null if no declared
                            // method matches, and the name is still paired with it.
                            it.name == "parseCampaignUnit"
                                    && parameterTypes.size == 2
                                    && parameterTypes[0].simpleName == "JSONObject"
                                    && parameterTypes[1].simpleName == "String"
                                    && it.returnType == ctClass
                        }
                },
                injectBlock = { ctMethod, ctClass ->
                    val code = """
                            {
                                com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor.INSTANCE.parseCampaignUnit("${ctClass.name}", "${ctMethod.name}", @1, @2);
                            }
                            """.trimIndent()
                    ctMethod.insertBefore(code.toJavassist())
                }
            )?.let { listOfTransformedClasses.add(it) }
        } else {
            logger(
                "$TAG - Cannot inject - '$campaignUnit' class is not in the processed jar",
                LogLevel.WARN
            )
        }

        // Follows the same jar check as the first class; the two blocks run independently, so one
        // missing class does not stop the other.
        if (allClassesInJar.any { it.contains(mbRewardedVideoActivity) }) {
            // onCreate is matched by name alone, so the first declared method with that name is
            // used, and the code is added after its body via insertAfter.
            injectMethod(
                baseClass = pool.get(mbRewardedVideoActivity),
                methodRetriever = { ctClass: CtClass ->
                    "onCreate" to ctClass
                        .declaredMethods
                        .find { it.name == "onCreate" }
                },
                injectBlock = { ctMethod, _ ->
                    val code = """
                        if (this.r != null) {
                            com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor.INSTANCE.addInstanceIdToUnitIdMapping(this.a, this.r.getEndScreenUrl());
                        } else {
                            com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor.INSTANCE.addInstanceIdToUnitIdMapping(this.a, this.t);
                        }
                    """.trimIndent()
                    ctMethod.insertAfter(code.toJavassist())
                }
            )?.let { listOfTransformedClasses.add(it) }
        } else {
            logger(
                "$TAG - Cannot inject - '$mbRewardedVideoActivity' class is not in the processed jar",
                LogLevel.WARN
            )
        }

        return listOfTransformedClasses
    }

    companion object {
        /**
         * These fully qualified names serve both as keys for the jar check and for ClassPool
         * lookup.
         */
        private const val campaignUnit = "com.mbridge.msdk.foundation.entity.CampaignUnit"
        private const val mbRewardedVideoActivity = "com.mbridge.msdk.reward.player.MBRewardVideoActivity"
    }
}
