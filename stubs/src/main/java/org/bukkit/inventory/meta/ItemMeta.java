// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Extends neither PersistentDataHolder nor ConfigurationSerializable, unlike Bukkit's ItemMeta;
 * the data container getter is declared here directly instead.
 */
public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();
    String getDisplayName();
    void setDisplayName(String name);
    boolean hasLore();
    List<String> getLore();
    void setLore(List<String> lore);
    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);
    boolean removeEnchant(Enchantment enchantment);
    Map<Enchantment, Integer> getEnchants();
    void addItemFlags(ItemFlag... flags);
    void setUnbreakable(boolean unbreakable);
    boolean isUnbreakable();
    void setCustomModelData(Integer data);
    PersistentDataContainer getPersistentDataContainer();
    ItemMeta clone();
}
