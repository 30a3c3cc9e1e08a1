/*
 * Warns a team with a chat message and a bell sound when an enemy player is near its beacon, at
 * most once per cooldown for each team. The lastWarned map holds each team's last warning time and
 * is read and updated on every scheduler event.
 */
package ad.julian.basewars.upgrades

import ad.julian.basewars.Team
import ad.julian.basewars.events.IngameSchedulerEvent
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler

class WarningBaseUpgrade : BaseUpgrade("Warning System", Material.BELL, 1000) {
    companion object {
        private const val COOLDOWN_MS = 10_000L
    }

    @EventHandler
    fun schedule(event: IngameSchedulerEvent) {
        val now = System.currentTimeMillis()
        for (team in getAffectedTeams()) {
            val loc: Location = team.beacon ?: continue
            // The search box reaches 12 blocks horizontally but only 8 vertically from the beacon.
            val enemyPresent = loc.world.getNearbyEntities(loc, 12.0, 8.0, 12.0).stream()
                .anyMatch { entity -> entity is Player && !team.players.contains(entity) }

            // A team that was never warned defaults to 0, so its first sighting always fires. For
            // example, a team warned at 50 000 ms fires again only once now exceeds 60 000 ms.
            if (enemyPresent && lastWarned.getOrDefault(team, 0L) + COOLDOWN_MS < now) {
                team.players.forEach { member: Player ->
                    member.sendMessage("§cAchtung! Ein Gegner ist in deiner Basis!")
                    member.playSound(member.location, Sound.BLOCK_NOTE_BLOCK_BELL, 1.0f, 0.5f)
                }
                // The timestamp is stored only after a warning goes out, so an enemy who stays in
                // the base is announced again about every ten seconds.
                lastWarned[team] = now
            }
        }
    }

    private val lastWarned: MutableMap<Team, Long> = mutableMapOf()
}
