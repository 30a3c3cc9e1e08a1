// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.damage;

import org.bukkit.entity.Entity;

public class DamageSource {
    private final DamageType damageType;
    private final Entity causingEntity;

    public DamageSource(DamageType damageType, Entity causingEntity) { this.damageType = damageType; this.causingEntity = causingEntity; }
    public DamageType getDamageType() { return damageType; }
    public Entity getCausingEntity() { return causingEntity; }
}
