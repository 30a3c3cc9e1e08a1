// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public interface PotionMeta extends ItemMeta {
    PotionType getBasePotionType();
    void setBasePotionType(PotionType type);
    boolean addCustomEffect(PotionEffect effect, boolean overwrite);
}
