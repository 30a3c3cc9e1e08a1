package ad.julian.basewars.mccommon.mccommons

import org.bukkit.plugin.Plugin

/**
 * Keeps the plugin that the shared helpers key their persistent data on. onEnable sets it before
 * anything else runs.
 */
object MCCommons {
    private var plugin: Plugin? = null

    fun setPlugin(plugin: Plugin) {
        this.plugin = plugin
    }

    fun getPlugin(): Plugin = plugin!!
}
