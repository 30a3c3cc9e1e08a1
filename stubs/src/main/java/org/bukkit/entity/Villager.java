// Stand-in for the Paper API: only the members that the plugin and triumph-gui call.
package org.bukkit.entity;

import org.bukkit.craftbukkit.entity.CraftLivingEntity;

public class Villager extends CraftLivingEntity {
    public enum Profession { NONE, LIBRARIAN }

    private Profession profession = Profession.NONE;

    public Profession getProfession() { return profession; }
    public void setProfession(Profession profession) { this.profession = profession; }}
