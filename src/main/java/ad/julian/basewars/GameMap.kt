/*
 * Wraps one map's configuration section. It reads the map's icon, color and template. When a
 * template is set, it resolves named locations through a WorldFromRegistry built from that
 * template.
 */
package ad.julian.basewars

import ad.julian.configregistry.api.WorldFromRegistry
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.configuration.ConfigurationSection

class GameMap (val name: String?, val config: ConfigurationSection){

    /**
     * Material.valueOf throws if the configured name matches no Material constant; the default
     * applies only when the key has no value.
     */
    val icon : Material = Material.valueOf(config.getString("icon", "GRASS_BLOCK")!!)
    val color = config.getString("color", "#2c2c2c")!!
    val template = config.getString("template")

    var worldFromRegistry : WorldFromRegistry? = null

    init {
        if (template != null) {
            this.worldFromRegistry = WorldFromRegistry(template)
        }
    }

    /**
     * Returns null whenever no template was configured, because worldFromRegistry then stays null.
     */
    fun getLocation(config: ConfigurationSection, key: String): Location? {
        return worldFromRegistry?.getLocation(config, key)
    }

    fun getLocation(key: String): Location? { return getLocation(config, key) }

}
