// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.CraftServer;
import org.bukkit.damage.DamageSource;
import org.bukkit.damage.DamageType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Health, potion effects (each until the tick it runs out) and equipment. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<PotionEffectType, Long> effectEnds = new LinkedHashMap<>();
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;
    private boolean ai = true, collidable = true;

    private static long tick() { return ((CraftServer) Bukkit.getServer()).getScheduler().getCurrentTick(); }

    @Override public double getHealth() { return health; }
    @Override public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", not " + health);
        this.health = health;
    }
    /**
     * Fixed at 20 whatever the attribute holds, unlike Paper, which reads the max health
     * attribute.
     */
    @Override public double getMaxHealth() { return 20; }
    @Override public boolean isDead() { return super.isDead() || health <= 0; }

    @Override public void damage(double amount) { damage(amount, new DamageSource(DamageType.GENERIC, null)); }
    @Override public void damage(double amount, Entity source) {
        damage(amount, new DamageSource(source instanceof Player ? DamageType.PLAYER_ATTACK : DamageType.MOB_ATTACK, source));
    }

    /** Damage goes through EntityDamageEvent (by entity when something caused it) and is taken unless cancelled. */
    @Override public void damage(double amount, DamageSource source) {
        // Damage is taken even after setInvulnerable(true), which Paper honours for most kinds of
        // damage.
        if (isDead()) return;
        EntityDamageEvent event = source.getCausingEntity() != null
            ? new EntityDamageByEntityEvent(source.getCausingEntity(), this, source, amount)
            : new EntityDamageEvent(this, source, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        health = Math.max(0, health - event.getFinalDamage());
        if (health == 0) die();
    }

    protected void die() { remove(); }

    @Override public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        effectEnds.put(effect.getType(), effect.getDuration() == Integer.MAX_VALUE ? Long.MAX_VALUE : tick() + effect.getDuration());
        return true;
    }

    @Override public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values().stream().filter(e -> effectEnds.get(e.getType()) > tick()).toList();
    }

    @Override public boolean clearActivePotionEffects() {
        effects.clear();
        effectEnds.clear();
        return true;
    }

    /**
     * Each call gives a new instance holding 20 for any attribute, so changes to it are lost;
     * Paper returns the entity's own instance, or null when it has none.
     */
    @Override public AttributeInstance getAttribute(Attribute attribute) { return new AttributeInstance(getMaxHealth()); }
    @Override public EntityEquipment getEquipment() { return equipment; }
    @Override public void setAI(boolean ai) { this.ai = ai; }
    @Override public void setCollidable(boolean collidable) { this.collidable = collidable; }

    @Override public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        T launched = getWorld().spawn(getLocation().add(0, 1.5, 0), projectile, null);
        launched.setShooter(this);
        return launched;
    }
}
