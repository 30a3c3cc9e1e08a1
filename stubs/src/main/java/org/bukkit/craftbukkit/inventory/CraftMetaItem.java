// Part of the stand-in server that hosts the plugin here in place of Paper: a plain in-memory host.
package org.bukkit.craftbukkit.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.craftbukkit.CraftPersistentDataContainer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

/** Item meta for every material. triumph-gui looks up the fields displayName and lore by name. */
public class CraftMetaItem implements PotionMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;
    private Integer customModelData;
    private PotionType basePotionType;
    private List<PotionEffect> customEffects = new ArrayList<>();
    private CraftPersistentDataContainer container = new CraftPersistentDataContainer();

    @Override public boolean hasDisplayName() { return displayName != null; }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String name) { displayName = name; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
    /**
     * The level restriction flag is ignored, so any level is stored; Paper refuses a level outside
     * the enchantment's range unless the flag is true.
     */
    @Override public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { return !Objects.equals(enchants.put(e, level), level); }
    @Override public boolean removeEnchant(Enchantment e) { return enchants.remove(e) != null; }
    @Override public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
    @Override public void addItemFlags(ItemFlag... flags) { this.flags.addAll(List.of(flags)); }
    @Override public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
    @Override public boolean isUnbreakable() { return unbreakable; }
    @Override public void setCustomModelData(Integer data) { customModelData = data; }
    @Override public PersistentDataContainer getPersistentDataContainer() { return container; }
    @Override public PotionType getBasePotionType() { return basePotionType; }
    @Override public void setBasePotionType(PotionType type) { basePotionType = type; }
    /**
     * Adds duplicates of a type and ignores overwrite; Paper replaces an effect of that type only
     * when overwrite is true, else returns false.
     */
    @Override public boolean addCustomEffect(PotionEffect effect, boolean overwrite) { return customEffects.add(effect); }

    @Override public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.setLore(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.copyOf(flags);
            copy.customEffects = new ArrayList<>(customEffects);
            copy.container = container.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves out custom model data and custom effects, which Paper also compares.
     */
    @Override public boolean equals(Object o) {
        return o instanceof CraftMetaItem m && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore)
            && enchants.equals(m.enchants) && flags.equals(m.flags) && unbreakable == m.unbreakable
            && Objects.equals(basePotionType, m.basePotionType) && container.equals(m.container);
    }

    @Override public int hashCode() { return Objects.hash(displayName, enchants, basePotionType); }
}
