/*
 * Holds one team's players, dead players, beacon position and base upgrades, and mirrors
 * membership onto a main-scoreboard team with the same name. Spawn and beacon locations are looked
 * up in the current map under teams.<name>.<key>. When no location is found there, spawnBeacon and
 * teleportAllPlayers return early without doing anything.
 */
package ad.julian.basewars

import ad.julian.basewars.upgrades.BaseUpgrade
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.format.TextColor
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.entity.Player

class Team (val name: String, val color: TextColor, val material: Material?){

    var beaconDestroyed = false
    val players: MutableList<Player> = mutableListOf()
    val deadPlayers : MutableList<Player> = mutableListOf()
    var beacon : Location? = null
    /**
     * Block coordinates recorded by spawnBeacon; they stay 0,0,0 until then, so isBeaconLocation
     * matches that spot before any beacon is spawned.
     */
    var beaconY : Int = 0
    var beaconX : Int = 0
    var beaconZ : Int = 0
    val baseUpgrades : MutableList<BaseUpgrade> = mutableListOf()

    fun getDisplayName() : Component {
        return Component.text(name).color(color)
    }

    val lost : Boolean
        get() {
            // A team loses only once its beacon is gone and the dead count equals the member
            // count, e.g. 3 players with 3 dead; an empty team with a destroyed beacon also counts
            // as lost.
            if(!beaconDestroyed) return false
            return players.size == deadPlayers.size
        }

    var vanillaTeam : org.bukkit.scoreboard.Team? = null

    init {
        val scoreboard = Bukkit.getScoreboardManager().mainScoreboard

        val vanillaTeam = scoreboard.getTeam(this.name)

        // A newly registered scoreboard team gets the nearest named color and a name prefix; an
        // existing one keeps its entries and prefix and only has its color updated.
        if(vanillaTeam == null) {
            this.vanillaTeam = scoreboard.registerNewTeam(this.name)

            this.vanillaTeam!!.color(NamedTextColor.nearestTo(this.color))
            this.vanillaTeam!!.prefix(Component.text(this.name).color(color).append(Component.text("§7 | ")))
            this.vanillaTeam!!.entries.forEach {
                this.vanillaTeam!!.removeEntry(it)
            }
        } else {
            this.vanillaTeam = vanillaTeam
            this.vanillaTeam!!.color(NamedTextColor.nearestTo(color))
        }



    }
    fun addPlayer(player: Player) {
        players.add(player)
        // The name is added to the scoreboard team only when it is not already an entry.
        if(!vanillaTeam!!.hasEntry(player.name)) vanillaTeam!!.addEntry(player.name)
    }

    fun removePlayer(player: Player) {
        players.remove(player)
        vanillaTeam?.removeEntry(player.name)
    }

    fun getSize() : Int {
        return players.size
    }

    fun getSpawnLocation() : Location? {
        return getLocation("spawn")
    }

    fun teleportAllPlayers() {
        val location = getSpawnLocation() ?: return
        players.forEach {
            it.teleport(location)
        }
    }

    fun setBlockCoordinates(x: Int, y: Int, z: Int) {
        beaconX = x
        beaconY = y
        beaconZ = z
    }

    fun isBeaconLocation(x: Int, y: Int, z: Int) : Boolean {
        return this.beaconX == x && this.beaconY == y && this.beaconZ == z
    }

    fun isInTeam(player: Player) : Boolean {
        return players.contains(player)
    }

    fun sendMessage(s: Component) {
        players.forEach { it.sendMessage(s) }
    }

    fun sendMessage(s: String) {
        sendMessage(Component.text(s))
    }

    fun spawnBeacon() {
        val location = getLocation("beacon") ?: return
        val block = location.block
        block.type = Material.BEACON
        beacon = location
        // Stores the placed block's integer coordinates for isBeaconLocation and marks the beacon
        // intact again.
        setBlockCoordinates(block.x, block.y, block.z)
        beaconDestroyed = false
    }

    fun getLocation(key: String) : Location? {
        // Returns null when no map is loaded or the map has no template.
        return BasewarsPlugin.instance!!.currentMap?.getLocation("teams.$name.$key")
    }

    fun getConfig() : ConfigurationSection {
        // Reads the plugin's own config, not the map's; the !! throws if teams.<name> is absent
        // there.
        return BasewarsPlugin.instance!!.config.getConfigurationSection("teams.$name")!!
    }


}
