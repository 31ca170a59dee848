// Stand-in for the Bukkit API, which no registry here serves: only what IngotBlock calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];
    private int heldItemSlot;

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public ItemStack getItemInHand() {
        ItemStack item = contents[heldItemSlot];
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public void remove(Material material) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null && contents[i].getType() == material) {
                contents[i] = null;
            }
        }
    }

    // Tops up similar stacks to 64, then fills the first empty slots; an empty stack lands as it is.
    public void addItem(ItemStack... items) {
        // Returns nothing, so whatever finds no free slot is dropped, while Bukkit returns the
        // leftovers in a map.
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < contents.length && left > 0; i++) {
                if (item.isSimilar(contents[i]) && contents[i].getAmount() < 64) {
                    int added = Math.min(left, 64 - contents[i].getAmount());
                    contents[i].setAmount(contents[i].getAmount() + added);
                    left -= added;
                }
            }
            for (int i = 0; i < contents.length && (left > 0 || item.getAmount() == 0); i++) {
                if (contents[i] == null) {
                    contents[i] = item.clone();
                    contents[i].setAmount(Math.min(left, 64));
                    left -= contents[i].getAmount();
                    if (left == 0) {
                        break;
                    }
                }
            }
        }
    }
}
