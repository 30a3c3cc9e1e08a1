package ad.julian.basewars

import org.bukkit.Bukkit
import org.bukkit.craftbukkit.Console
import org.bukkit.craftbukkit.CraftServer
import org.bukkit.craftbukkit.entity.CraftPlayer
import org.junit.jupiter.api.Assertions.assertTrue
import java.io.File
import java.io.OutputStream
import java.io.PrintStream

/**
 * The stand-in server with the plugin loaded from its plugin.yml and the config from stubs/server,
 * driven through its console. editConfig may change config.yml before the plugin starts.
 */
class TestServer(editConfig: (String) -> String = { it }) {
    val server: CraftServer
    private val console: Console

    init {
        val template = File("target/test-template")
        template.deleteRecursively()
        File("stubs/server").copyRecursively(template)
        val config = File(template, "plugins/Basewars/config.yml")
        config.writeText(editConfig(config.readText()))
        server = CraftServer.start(template, File("target/test-run"), PrintStream(OutputStream.nullOutputStream()))
        console = Console(server)
    }

    val plugin: BasewarsPlugin get() = BasewarsPlugin.instance!!

    fun player(name: String): CraftPlayer = server.getPlayer(name)

    /** Runs console lines and returns what they printed. */
    fun run(vararg lines: String): List<String> {
        val from = server.output.size
        lines.forEach { console.run(it) }
        return server.output.subList(from, server.output.size).toList()
    }

    /** Alice (red) and Bob (blue) join, /start, and the round on castle begins. */
    fun round(): TestServer = apply {
        run("join Alice", "join Bob", "cmd Alice start", "wait 12")
    }

    /** The number of the first entity of that kind in the world, as the console names it. */
    fun entity(kind: String, world: String = "castle"): String =
        Bukkit.getWorld(world)!!.entities.first { it.javaClass.simpleName == kind }.entityId.toString()

    fun show(name: String): List<String> = run("show $name").map { it.removePrefix("[$name show] ") }
}

fun assertHas(lines: List<String>, expected: String) =
    assertTrue(lines.any { it.contains(expected) }, "expected \"$expected\" in:\n" + lines.joinToString("\n"))

fun assertLacks(lines: List<String>, unexpected: String) =
    assertTrue(lines.none { it.contains(unexpected) }, "did not expect \"$unexpected\" in:\n" + lines.joinToString("\n"))
