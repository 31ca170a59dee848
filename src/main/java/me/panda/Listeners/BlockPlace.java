/*
 * Cancels a block placement when the held stack reports zero or fewer items. It turns that stack
 * into air and sends the player the configured no-placement message after the chat prefix.
 */
package me.panda.Listeners;

import me.panda.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace implements Listener {
    private Main main;

    // constructor for the block place listener
    public BlockPlace(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (event.getPlayer().getItemInHand().getAmount() <= 0)
        {
            event.setCancelled(true);
            // The zero-count stack is turned into air rather than left in the hand.
            event.getItemInHand().setType(Material.AIR);
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&',Main.getInstance().getConfig().getString("Messages.NoPlacement"))));

            return;
        }
    }
}
