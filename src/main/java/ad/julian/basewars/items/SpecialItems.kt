/*
 * Registers each special item as an enum constant that holds one instance, so other code can look
 * an item up by constant and build its stack through that instance. Both create overloads pass
 * straight through to the instance, one with a builder callback and one without.
 */
package ad.julian.basewars.items

import ad.julian.basewars.items.ingame.BaseTeleportItem
import ad.julian.basewars.items.ingame.MageFireballItem
import ad.julian.basewars.items.ingame.NecromancerSkeletonItem
import ad.julian.basewars.items.ingame.NecromancerZombieItem
import ad.julian.basewars.items.ingame.SnowballExampleItem
import ad.julian.basewars.items.ingame.TrackerCompassItem
import ad.julian.basewars.items.waiting.KitSelectorItem
import ad.julian.basewars.items.waiting.MapVoteItem
import ad.julian.basewars.items.waiting.TeamSelectorItem
import dev.triumphteam.gui.builder.item.ItemBuilder
import ad.julian.basewars.mccommon.mccommons.items.SpecialItem
import java.util.function.Consumer
import org.bukkit.inventory.ItemStack

/**
 * Each constant's instance is built once, when the enum class initializes. Every lookup reuses
 * that object, along with any state it holds.
 */
enum class SpecialItems(val specialItem: SpecialItem) {

    EXAMPLE_SNOWBALL(SnowballExampleItem()),

    TEAM_SELECTOR(TeamSelectorItem()),
    KIT_SELECTOR(KitSelectorItem()),
    MAP_VOTE(MapVoteItem()),

    MAGE_FIREBALL(MageFireballItem()),
    NECROMANCER_SKELETON(NecromancerSkeletonItem()),
    NECROMANCER_ZOMBIE(NecromancerZombieItem()),
    BASE_TELEPORT(BaseTeleportItem()),
    TRACKER_COMPASS(TrackerCompassItem());

    /**
     * The callback, which may be null, is forwarded unchanged; SpecialItem.create decides how a
     * null is treated.
     */
    fun create(begin: Consumer<ItemBuilder>?): ItemStack = specialItem.create(begin)
    fun create(): ItemStack = specialItem.create()
}
