// Stand-in for the Bukkit API, which no registry here serves: only what IngotBlock calls.
package org.bukkit;

public enum Material {
    AIR,
    COAL, COAL_BLOCK, IRON_INGOT, IRON_BLOCK, GOLD_INGOT, GOLD_BLOCK,
    DIAMOND, DIAMOND_BLOCK, EMERALD, EMERALD_BLOCK, REDSTONE, REDSTONE_BLOCK,
    COAL_ORE, IRON_ORE, LAPIS_ORE, REDSTONE_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE
}
