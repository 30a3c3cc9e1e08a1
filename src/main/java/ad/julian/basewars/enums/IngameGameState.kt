/*
 * Runs the in-game phase of a round on the current map. onStart loads the map world, teleports
 * each team, spawns team beacons, gives every player a kit, preloads shop and spawner chunks,
 * removes non-player entities, then places shop villagers. Each scheduler call advances a counter
 * while the world is loaded, drops resource items at configured spawners on fixed multiples, fires
 * IngameSchedulerEvent and calls update. update ends the round once at most one team has not lost,
 * otherwise refreshes every online player's scoreboard.
 */
package ad.julian.basewars.enums

import ad.julian.basewars.BasewarsPlugin
import ad.julian.basewars.Team
import ad.julian.basewars.events.IngameSchedulerEvent
import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.scoreboards.IngameScoreboard
import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.Player
import org.bukkit.entity.Villager
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType

class IngameGameState : GameStateAdapter {

    /**
     * Counts scheduler calls made while the map world is loaded, which sets the drop timing.
     */
    private var seconds: Int = 0

    override fun onStart() {
        Bukkit.broadcast(Component.text("§aLoading map..."))

        val gameMap = BasewarsPlugin.instance!!.currentMap!!
        val world = gameMap.worldFromRegistry!!
        world.load()

        Bukkit.broadcast(Component.text("§aDone..."))

        BasewarsPlugin.instance!!.teams.forEach { (_: String, team: Team) ->
            team.teleportAllPlayers()

            team.getSpawnLocation()!!.chunk.load()
        }

        // spawn beacons once the world is loaded
        spawnBeacons()

        BasewarsPlugin.instance!!.getPlayers().forEach { player: Player ->
            applyPlayer(player)
        }

        BasewarsPlugin.instance!!.teams.forEach { (_: String, team: Team) ->
            val location = team.getLocation("shop") ?: return@forEach
            location.chunk.load()
        }

        // Spawner chunks are loaded before the purge below, so it can reach entities in them.
        loadDropSpawnChunks()
        val map = BasewarsPlugin.instance!!.currentMap
        val spec = map?.getLocation("spectator.spawn")
        // Clears every non-player entity from the spectator spawn's world, such as leftover items
        // or mobs.
        spec?.world?.entities?.forEach { e ->
            if (e is Player) return@forEach
            e.remove()
        }

        // Runs after the purge, so the new shop villagers are not removed by it.
        spawnEntities()
    }

    override fun onEnd() {}

    override fun scheduler() {
        val gameState = BasewarsPlugin.instance!!.gameState
        if (gameState === GameState.INGAME) {
            val gameMap = BasewarsPlugin.instance?.currentMap
            val world = gameMap?.worldFromRegistry
            val isLoaded = world?.isLoaded() ?: false

            if (isLoaded) {
                // Pre-increment makes the first iron drop on the third call. At seconds = 120, all
                // three checks match, so iron, gold and diamond drop together.
                if (++seconds % 3 == 0) {
                    val item = ItemBuilder.from(Material.IRON_INGOT).enchant(Enchantment.AQUA_AFFINITY).build()
                    spawnDrop("spawners.iron", item)
                }
                if (seconds % 30 == 0) {
                    val item = ItemBuilder.from(Material.GOLD_INGOT).enchant(Enchantment.AQUA_AFFINITY).build()
                    spawnDrop("spawners.gold", item)
                }
                if (seconds % 120 == 0) {
                    val item = ItemBuilder.from(Material.DIAMOND).enchant(Enchantment.AQUA_AFFINITY).build()
                    spawnDrop("spawners.diamond", item)
                }

                Bukkit.getPluginManager().callEvent(IngameSchedulerEvent(seconds))

                update()
            }
        }
    }

    override fun update() {
        val alive = BasewarsPlugin.instance!!.teams.values.filter { !it.lost }
        // Zero teams left counts as a round with no winner. One team left is the winner.
        if (alive.size <= 1) {
            val winner = if (alive.isNotEmpty()) alive[0] else null
            if (winner != null) {
                Bukkit.broadcast(Component.text("§6§l" + winner.name + "§a hat das Spiel gewonnen!"))
                winner.players.forEach { p: Player ->
                    p.sendTitle("§aDu hast gewonnen!", "§7Glückwunsch an dein Team!", 10, 70, 20)
                }
            } else {
                Bukkit.broadcast(Component.text("§cKein Team hat das Spiel gewonnen!"))
            }
            // The round ends here, and scoreboards are not refreshed on this call.
            BasewarsPlugin.instance!!.gameState = GameState.END
        } else {
            for (player in Bukkit.getOnlinePlayers()) {
                IngameScoreboard().apply(player)
            }
        }
    }

    fun spawnBeacons() {
        BasewarsPlugin.instance!!.teams.forEach { (_: String, team: Team) ->
            team.spawnBeacon()
        }
    }

    fun spawnEntities() {
        BasewarsPlugin.instance!!.teams.forEach { (_: String, team: Team) ->
            val location = team.getLocation("shop") ?: return@forEach
            val world = location.world ?: return@forEach
            world.spawn(location, Villager::class.java) { entity ->
                entity.setCustomName("§6§lShop")
                entity.isCustomNameVisible = true
                entity.setProfession(Villager.Profession.LIBRARIAN)
                entity.setInvulnerable(true)
                entity.setAI(false)
                entity.setCollidable(false)
                entity.setSilent(true)

                // Tags the villager in persistent data with basewars:type = "shop".
                entity.persistentDataContainer.set(NamespacedKey("basewars", "type"), PersistentDataType.STRING, "shop")
            }
        }
    }

    fun applyPlayer(player: Player) {
        // Players without a selected kit get the "archer" kit. The !! throws if that kit is not
        // registered.
        val kit = BasewarsPlugin.instance!!.selectedKits[player] ?: BasewarsPlugin.instance!!.kits["archer"]!!
        player.inventory.clear()
        player.clearActivePotionEffects()
        kit.apply(player)
    }

    fun spawnDrop(key: String, itemStack: ItemStack) {
        val map = BasewarsPlugin.instance!!.currentMap
        // Returns silently if no map is loaded or the map config has no section for this key.
        val spawnerRoot = map?.config?.getConfigurationSection(key) ?: return

        for (spawnerName in spawnerRoot.getKeys(false)) {
            val loc = map.getLocation(spawnerRoot, spawnerName)
            if (loc != null) {
                loc.chunk.load() // forcibly load chunk
                // Drops one block above the spawner. The same itemStack is passed to every spawner
                // under the key.
                loc.y = loc.y + 1
                loc.world.dropItem(loc, itemStack)
            }
        }
    }

    /**
     * Preloads the chunk of every iron, gold and diamond spawner. A missing section is skipped.
     */
    fun loadDropSpawnChunks() {
        val keys = arrayOf("spawners.iron", "spawners.gold", "spawners.diamond")
        for (key in keys) {
            val map = BasewarsPlugin.instance!!.currentMap
            val spawnerRoot = map?.config?.getConfigurationSection(key) ?: continue
            for (spawnerName in spawnerRoot.getKeys(false)) {
                val loc = map.getLocation(spawnerRoot, spawnerName)
                if (loc != null) {
                    loc.chunk.load()
                }
            }
        }
    }

}
