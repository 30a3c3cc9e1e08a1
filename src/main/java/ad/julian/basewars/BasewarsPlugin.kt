/*
 * The plugin entry point for a team base-wars minigame on Bukkit. onEnable wires listeners,
 * commands, kits, base upgrades and shop categories into shared maps and reads map definitions
 * from the config. Outside configuration mode it then starts a once-per-second loop that fires
 * BeforeSchedulerEvent, runs the current game state's adapter scheduler, then fires
 * SchedulerEvent. Every game state change goes through the gameState setter, which ends the old
 * adapter before starting the new one. Team membership lives in the teams map, which loadMapConfig
 * rebuilds, and the player queries derive their answers from it.
 */
package ad.julian.basewars

import ad.julian.basewars.commands.BuildCommand
import ad.julian.basewars.commands.SetConfigCommand
import ad.julian.basewars.commands.StartCommand
import ad.julian.basewars.commands.TestCommand
import ad.julian.basewars.enums.GameState
import ad.julian.basewars.enums.GameStateAdapter
import ad.julian.basewars.events.BeforeSchedulerEvent
import ad.julian.basewars.events.SchedulerEvent
import ad.julian.basewars.items.SpecialItems
import ad.julian.basewars.kits.ArcherKit
import ad.julian.basewars.kits.AssasineKit
import ad.julian.basewars.kits.BerserkerKit
import ad.julian.basewars.kits.HealerKit
import ad.julian.basewars.kits.Kit
import ad.julian.basewars.kits.MageKit
import ad.julian.basewars.kits.NecromancerKit
import ad.julian.basewars.kits.PyroKit
import ad.julian.basewars.kits.ScoutKit
import ad.julian.basewars.kits.TankKit
import ad.julian.basewars.kits.ThorKit
import ad.julian.basewars.kits.VampireKit
import ad.julian.basewars.listeners.CreatureSpawnListener
import ad.julian.basewars.listeners.ItemPickupListener
import ad.julian.basewars.listeners.PlayerBreakListener
import ad.julian.basewars.listeners.PlayerDamageListener
import ad.julian.basewars.listeners.PlayerInteractListener
import ad.julian.basewars.listeners.PlayerJoinAndLeaveListener
import ad.julian.basewars.listeners.ProjectileListener
import ad.julian.basewars.listeners.TimeChangeListener
import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.MCCommons
import ad.julian.basewars.mccommon.mccommons.npcs.PlayerNPCRegistry
import ad.julian.basewars.shoppable.Shoppable
import ad.julian.basewars.shoppable.ShoppableItem
import ad.julian.basewars.shoppable.WoolShoppableItem
import ad.julian.basewars.shoppable.potions.InstantHealPotionShoppableItem
import ad.julian.basewars.shoppable.potions.PoisonSplashPotionShoppableItem
import ad.julian.basewars.shoppable.potions.SpeedSplashPotionShoppableItem
import ad.julian.basewars.shoppable.potions.WeaknessSplashPotionShoppableItem
import ad.julian.basewars.upgrades.BaseUpgrade
import ad.julian.basewars.upgrades.HealBaseUpgrade
import ad.julian.basewars.upgrades.JumpBoostBaseUpgrade
import ad.julian.basewars.upgrades.MiningFatigueBaseUpgrade
import ad.julian.basewars.upgrades.RestoreBeaconBaseUpgrade
import ad.julian.basewars.upgrades.ShieldDomeBaseUpgrade
import ad.julian.basewars.upgrades.SlowTrapBaseUpgrade
import ad.julian.basewars.upgrades.SpeedAuraBaseUpgrade
import ad.julian.basewars.upgrades.ThornsBaseUpgrade
import ad.julian.basewars.upgrades.WarningBaseUpgrade
import ad.julian.configregistry.api.WorldFromRegistry

import net.kyori.adventure.text.format.TextColor

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitRunnable

class BasewarsPlugin : JavaPlugin() {

    /**
     * The old adapter's onEnd runs before the field changes, then the new adapter's onStart runs.
     * Assigning the same state again still ends and restarts it, and a null on either side skips
     * that call.
     */
    var gameState: GameState? = null
        set(value) {
            field?.adapter?.onEnd()
            field = value
            field?.adapter?.onStart()
        }
    var isConfigurationMode: Boolean = false
    /**
     * Keyed by the team key from the current map's teams section, and cleared and refilled on each
     * map load.
     */
    val teams = hashMapOf<String, Team>()
    val moneyRepo = MoneyRepo()
    var buildMode: Boolean = false
    /**
     * Category name to item key to Shoppable; onEnable replaces the whole map.
     */
    var shopItemCategories = mutableMapOf<String, MutableMap<String, Shoppable>>()

    var lobbyWorld: WorldFromRegistry? = null
    val kits = mutableMapOf<String, Kit>()
    val selectedKits = mutableMapOf<Player, Kit>()
    var baseUpgrades: MutableMap<String, BaseUpgrade> = linkedMapOf<String, BaseUpgrade>()

    /**
     * Insertion order follows the config's maps section, so maps.keys.first() in onEnable picks
     * the first map listed there.
     */
    var maps: MutableMap<String, GameMap> = linkedMapOf<String, GameMap>()
    var currentMap: GameMap? = null
    val playerNPCRegistry = PlayerNPCRegistry(this)

    /**
     * Throws NullPointerException while gameState is null. In configuration mode it stays null,
     * because onEnable returns before setting it.
     */
    val gameStateAdapter: GameStateAdapter
        get() = gameState!!.adapter

    override fun onEnable() {
        // Assigned before anything else, so every later step in onEnable already sees a non-null
        // instance.
        instance = this

        MCCommons.setPlugin(plugin = this)

        isConfigurationMode = config.getBoolean("configmode", false)

        playerNPCRegistry.onCreate()

        arrayOf(
            PlayerJoinAndLeaveListener(),
            CreatureSpawnListener(),
            TimeChangeListener(),
            PlayerDamageListener(),
            PlayerBreakListener(),
            PlayerInteractListener(),
            ItemPickupListener(),
            ProjectileListener(),
        ).forEach { listener ->
            Bukkit.getPluginManager().registerEvents(listener, this)
        }

        // getCommand returns null for a command missing from plugin.yml, so the !! would fail
        // enabling.
        getCommand("test")!!.setExecutor(TestCommand())
        getCommand("setconfig")!!.setExecutor(SetConfigCommand())
        getCommand("build")!!.setExecutor(BuildCommand())
        getCommand("start")!!.setExecutor(StartCommand())

        // The cast throws ClassCastException if any special item does not implement Listener.
        SpecialItems.entries.forEach { item ->
            Bukkit.getPluginManager().registerEvents(item.specialItem as Listener, this)
        }

        arrayOf(
            AssasineKit(),
            ArcherKit(),
            TankKit(),
            HealerKit(),
            BerserkerKit(),
            MageKit(),
            VampireKit(),
            PyroKit(),
            ScoutKit(),
            NecromancerKit(),
            ThorKit(),
        ).forEach {
            // The kit name is the key: a null name throws, and a later kit with the same name
            // replaces the earlier one.
            kits[it.name!!] = it
            Bukkit.getPluginManager().registerEvents(it, this)
        }

        // Replaces the initial empty map. mutableMapOf is a LinkedHashMap, so the listed order is
        // kept for iteration.
        baseUpgrades = mutableMapOf(
            "heal" to HealBaseUpgrade(),
            "fatigue" to MiningFatigueBaseUpgrade(),
            "restore" to RestoreBeaconBaseUpgrade(),
            "jump" to JumpBoostBaseUpgrade(),
            "shielddome" to ShieldDomeBaseUpgrade(),
            "warning" to WarningBaseUpgrade(),
            "slow" to SlowTrapBaseUpgrade(),
            "speed" to SpeedAuraBaseUpgrade(),
            "thorns" to ThornsBaseUpgrade(),
        )

        baseUpgrades.values.forEach {
            Bukkit.getPluginManager().registerEvents(it, this)
        }

        // Entries come from three sources: dedicated classes, create with a SpecialItems entry, or
        // builder with a fresh ItemBuilder supplier. Prices are in moneyRepo units.
        shopItemCategories = mutableMapOf(
            "items" to mutableMapOf(
                "wool" to WoolShoppableItem(),
                "base_teleport" to ShoppableItem.create(
                    name = "Base Teleporter",
                    item = SpecialItems.BASE_TELEPORT,
                    price = 500,
                ),
                "ender_pearl" to ShoppableItem.builder(
                    name = "Ender Pearl",
                    supplier = { ItemBuilder.from(Material.ENDER_PEARL) },
                    price = 300,
                ),
                "spyglass" to ShoppableItem.builder(
                    name = "Spyglass",
                    supplier = { ItemBuilder.from(Material.SPYGLASS) },
                    price = 150,
                ),
                "tracker_compass" to ShoppableItem.create(
                    name = "Tracker Compass",
                    item = SpecialItems.TRACKER_COMPASS,
                    price = 500,
                ),
            ),
            "potions" to mutableMapOf(
                "heal" to InstantHealPotionShoppableItem(),
                "poison" to PoisonSplashPotionShoppableItem(),
                "speed" to SpeedSplashPotionShoppableItem(),
                "weakness" to WeaknessSplashPotionShoppableItem(),
            ),
        )

        // Maps are read even in configuration mode, before the early return below.
        initMaps()

        // Configuration mode skips the game loop, map loading and the WAITING state, so gameState
        // stays null.
        if (isConfigurationMode) return

        // No delay and a 20-tick period, about one run per second. The two events bracket the
        // adapter's scheduler so listeners can act before and after it.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, {
            Bukkit.getPluginManager().callEvent(BeforeSchedulerEvent())
            gameStateAdapter.scheduler()
            Bukkit.getPluginManager().callEvent(SchedulerEvent())
        }, 0L, 20L)

        // Keep every world at a fixed daytime
        Bukkit.getScheduler().runTaskTimer(this, Runnable {
            Bukkit.getWorlds().forEach { world ->
                world.time = 1000L
            }
        }, 0L, 20L)

        // first() throws NoSuchElementException when the config defines no maps.
        loadMapConfig(maps.keys.first())

        // loadMapConfig already set WAITING, so this ends and restarts the WAITING adapter once
        // more.
        gameState = GameState.WAITING

        // A lobby world is only loaded when lobby.template is present.
        if (config.contains("lobby.template")) {
            lobbyWorld = WorldFromRegistry(
                config.getString("lobby.template")!!,
            ).load()
        }
    }

    fun initMaps() {
        val mapsConfig = config.getConfigurationSection("maps")
        // A missing maps section leaves maps empty. getKeys(false) returns only the top-level map
        // keys.
        mapsConfig?.getKeys(false)?.forEach { key ->
            val icon = mapsConfig.getString("$key.icon", "GRASS_BLOCK")!!
            // valueOf throws IllegalArgumentException for a name that is not a Material constant,
            // before the map is stored.
            Material.valueOf(icon)

            maps[key] = GameMap(
                key,
                mapsConfig.getConfigurationSection(key)!!,
            )
        }
    }

    /**
     * Money is cleared first, then the map is switched, teams are rebuilt and the state is reset.
     * An unknown or null mapName makes currentMap null, and the !! below throws after money was
     * already cleared.
     */
    fun loadMapConfig(mapName: String?) {
        moneyRepo.clear()

        currentMap = maps[mapName]

        val teamsConfig = currentMap!!.config.getConfigurationSection("teams")
        teams.clear()

        teamsConfig?.getKeys(false)?.let { keys ->
            keys.forEach { key ->
                val colorHex = teamsConfig.getString("$key.color", "#323232")!!
                // fromHexString returns null for malformed text, so the !! throws on a bad color.
                // Missing colors default to "#323232".
                val color: TextColor = TextColor.fromHexString(colorHex)!!

                val icon = teamsConfig.getString("$key.icon", "GRAY_BANNER")!!
                // The team icon defaults to GRAY_BANNER when absent, and an unknown name throws in
                // valueOf.
                val team = Team(
                    key,
                    color,
                    Material.valueOf(icon),
                )
                teams[key] = team
            }
        }

        // Through the setter this ends the previous adapter and starts WAITING's.
        gameState = GameState.WAITING
    }

    override fun onDisable() {
        super.onDisable()
    }

    /**
     * Writes the six fields under the given key, for example "$key.x" and "$key.world", to the
     * in-memory config only. Nothing here calls saveConfig.
     */
    fun setConfigLocation(key: String, location: Location) {
        config.apply {
            set("$key.x", location.x)
            set("$key.y", location.y)
            set("$key.z", location.z)
            set("$key.world", location.world.name)
            set("$key.yaw", location.yaw)
            set("$key.pitch", location.pitch)
        }
    }

    fun getPlayerTeam(player: Player?): Team? {
        // Linear scan over teams that returns the first team whose players contain the player.
        return teams.values.find { team -> player in team.players }
    }

    fun isSpectator(player: Player?): Boolean {
        // Only players without a team count as spectators; dead players still in a team do not.
        return this.getPlayerTeam(player) == null
    }

    fun isIngamePlayer(player: Player?): Boolean {
        val team = this.getPlayerTeam(player)
        // True only for a player in a team who is not listed in that team's deadPlayers.
        return team != null && player !in team.deadPlayers
    }

    fun getPlayerKit(player: Player?): Kit? {
        return selectedKits[player]
    }

    fun setPlayerTeam(player: Player, team: Team) {
        val currentTeam = getPlayerTeam(player)
        // Removing the player from the old team first keeps them in at most one team.
        currentTeam?.removePlayer(player)

        team.addPlayer(player)

        // Lets the current adapter react to the new team layout; throws while gameState is null.
        gameStateAdapter.update()
    }

    fun getPlayers(): Iterable<Player> {
        // Includes dead players, since it reads each team's full players set.
        return teams.values.flatMap { team -> team.players }
    }

    /**
     * These wrappers bind tasks to this plugin and return the Bukkit task id that cancelTask
     * expects.
     */
    fun scheduleSyncDelayedTask(task: Runnable, delay: Long): Int {
        return Bukkit.getScheduler().scheduleSyncDelayedTask(this, task, delay)
    }

    fun scheduleSyncRepeatingTask(task: Runnable, delay: Long, period: Long): Int {
        return Bukkit.getScheduler().scheduleSyncRepeatingTask(this, task, delay, period)
    }

    fun cancelTask(taskId: Int) {
        Bukkit.getScheduler().cancelTask(taskId)
    }

    /**
     * Starts a countdown that calls onTick once per period.
     * @param seconds Total countdown seconds
     * @param onTick Callback invoked each period with remaining time
     * @param onFinish Callback invoked when countdown finishes
     * @param delay Initial delay in ticks (20 ticks = 1 second)
     * @param period Period between calls in ticks (20 ticks = 1 second)
     */
    fun countdown(
        seconds: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        delay: Long = 0L,
        period: Long = 20L,
    ) {
        // Trace with seconds = 3: the runs call onTick(3), onTick(2), onTick(1), then the fourth
        // run calls onFinish and cancels. onFinish thus comes one period after the last tick. With
        // seconds = 0, onFinish runs on the first run after the delay.
        object : BukkitRunnable() {
            var time = seconds

            override fun run() {
                if (time > 0) {
                    onTick(time)
                    time--
                } else {
                    onFinish()
                    cancel()
                }
            }
        }.runTaskTimer(this, delay, period)
    }

    companion object {
        /**
         * JvmStatic exposes it as a static to Java callers. It is null until onEnable, and the
         * private setter limits assignment to this class.
         */
        @JvmStatic
        var instance: BasewarsPlugin? = null
            private set
    }
}
