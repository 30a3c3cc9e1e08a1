// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.entity;

import java.util.List;
import net.kyori.adventure.text.Component;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    int getEntityId();
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    void remove();
    boolean isDead();
    boolean isValid();
    PersistentDataContainer getPersistentDataContainer();
    List<Entity> getNearbyEntities(double x, double y, double z);
    int getFireTicks();
    void setFireTicks(int ticks);
    Vector getVelocity();
    void setVelocity(Vector velocity);
    Component customName();
    void customName(Component name);
    String getCustomName();
    void setCustomName(String name);
    boolean isCustomNameVisible();
    void setCustomNameVisible(boolean visible);
    void setInvulnerable(boolean invulnerable);
    void setSilent(boolean silent);
    boolean isVisibleByDefault();
    void setVisibleByDefault(boolean visible);
}
