// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, OfflinePlayer {
    void sendActionBar(Component message);
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
    void updateInventory();
    Location getCompassTarget();
    void setCompassTarget(Location location);
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
    float getExp();
    void setExp(float exp);
    int getLevel();
    void setLevel(int level);
    int getFoodLevel();
    void setFoodLevel(int level);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void showEntity(Plugin plugin, Entity entity);
    void hideEntity(Plugin plugin, Entity entity);
    boolean canSee(Entity entity);
}
