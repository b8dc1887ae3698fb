/*
 * Base for bytecode injectors. A subclass names its network and target classes, and its transform
 * picks classes out of the pool, changes them and returns the changed ones. injectMethod is the
 * shared step that finds one method, hands it to a block that edits it, and reports a miss through
 * the logger.
 */
package com.fyber.fairbid.plugin.adtransparency.mediation

import com.fyber.fairbid.plugin.MediationNetwork
import com.fyber.fairbid.plugin.adtransparency.utils.LogLevel
import javassist.ClassPool
import javassist.CtClass
import javassist.CtMethod

abstract class Injector(protected val logger: (String, LogLevel) -> Unit) {

    /**
     * This is the runtime subclass's simple name, so warnings name the concrete injector, such as
     * MintegralInjector.
     */
    protected val TAG: String = javaClass.simpleName

    abstract val network: MediationNetwork

    abstract val hasMultipleMavenEntries: Boolean

    abstract fun getClassesToTransform(): Set<String>

    abstract fun transform(pool: ClassPool, allClassesInJar: List<String>): List<CtClass>

    /**
     * Returns [baseClass] once [injectBlock] has run on the method that [methodRetriever] found,
     * or null, with a warning, when it found none.
     */
    protected fun injectMethod(
        baseClass: CtClass,
        methodRetriever: (CtClass) -> Pair<String, CtMethod?>,
        injectBlock: (CtMethod, CtClass) -> Unit
    ): CtClass? {
        val (methodName, method) = methodRetriever(baseClass)
        // The retriever still returns the name it looked for, so the warning can name the missing
        // method.
        if (method == null) {
            logger("$TAG - Cannot inject - method '$methodName' not found in '${baseClass.name}'", LogLevel.WARN)
            return null
        }
        injectBlock(method, baseClass)
        return baseClass
    }
}
