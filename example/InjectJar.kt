import com.fyber.fairbid.plugin.adtransparency.mediation.MintegralInjector
import javassist.ClassPool
import java.util.jar.JarFile

/**
 * Does a build plugin's part. Arguments: the jar to transform, the output folder, then any jars or
 * folders that the injected code needs.
 */
fun main(args: Array<String>) {
    val pool = ClassPool(true)
    pool.insertClassPath(args[0])
    args.drop(2).forEach { pool.appendClassPath(it) }
    val classNames = JarFile(args[0]).use { jar -> jar.entries().toList().map { it.name.replace('/', '.') } }
    MintegralInjector { message, level -> println("$level $message") }
        .transform(pool, classNames)
        .forEach {
            it.writeFile(args[1])
            println(it.name)
        }
}
