// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.damage.DamageSource;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    double getHealth();
    void setHealth(double health);
    double getMaxHealth();
    void damage(double amount);
    void damage(double amount, Entity source);
    void damage(double amount, DamageSource source);
    boolean addPotionEffect(PotionEffect effect);
    Collection<PotionEffect> getActivePotionEffects();
    boolean clearActivePotionEffects();
    AttributeInstance getAttribute(Attribute attribute);
    EntityEquipment getEquipment();
    void setAI(boolean ai);
    void setCollidable(boolean collidable);
    <T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
