// Stand-in for the Bukkit API, which no registry here serves: only what IngotBlock calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private Material type;
    private int amount;
    private short durability;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(Material type, int amount, short damage) {
        this(type, amount);
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    // Same type and damage, whatever the amount.
    public boolean isSimilar(ItemStack stack) {
        return stack != null && stack.type == type && stack.durability == durability;
    }

    public ItemStack clone() {
        return new ItemStack(type, amount, durability);
    }
}
