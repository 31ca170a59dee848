/*
 * Counts the ore blocks each player breaks and keeps per-ore totals in that player's data file. On
 * each uncancelled break, the handler looks up the player's PlayerData in Main's shared map. For
 * the ore key that matches the block type, it reads the count, adds one and writes it back, and
 * the write saves the file at once. Any exception, such as a player missing from the map, is
 * logged with the block and player names. The player then gets the configured prefix followed by a
 * generic error message.
 */
package me.panda.Listeners;

import me.panda.Files.Messages;
import me.panda.Files.PlayerData;
import me.panda.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockMine implements Listener {
    private Main main;

    public BlockMine(Main main) {
        this.main = main;
    }

    /**
     * ignoreCancelled skips breaks that an earlier listener has already cancelled, so blocks that
     * stay in place are not counted.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        Block b = e.getBlock();
        try {
            PlayerData playerfile = Main.playerDataMap.get(p);

            // Example: a player whose file holds 4 breaks coal ore, so 4 is read, becomes 5 and is
            // saved, while the other ore keys are only read.
            int coal_amount = playerfile.getInt("Materials.COAL_ORE");
            if (b.getType() == Material.COAL_ORE) {
                coal_amount = (coal_amount + 1);
                playerfile.setInt("Materials.COAL_ORE",  coal_amount);
            }
            int iron_amount = playerfile.getInt("Materials.IRON_ORE");
            if (b.getType() == Material.IRON_ORE) {
                iron_amount = (iron_amount + 1);
                playerfile.setInt("Materials.IRON_ORE",  iron_amount);
            }
            int lapis_amount = playerfile.getInt("Materials.LAPIS_ORE");
            if (b.getType() == Material.LAPIS_ORE) {
                lapis_amount = (lapis_amount + 1);
                playerfile.setInt("Materials.LAPIS_ORE",  lapis_amount);
            }
            int redstone_amount = playerfile.getInt("Materials.REDSTONE_ORE");
            if (b.getType() == Material.REDSTONE_ORE) {
                redstone_amount = (redstone_amount + 1);
                playerfile.setInt("Materials.REDSTONE_ORE", redstone_amount);
            }
            int gold_amount = playerfile.getInt("Materials.GOLD_ORE");
            if (b.getType() == Material.GOLD_ORE) {
                gold_amount = (gold_amount + 1);
                playerfile.setInt("Materials.GOLD_ORE", gold_amount);
            }
            int diamond_amount = playerfile.getInt("Materials.DIAMOND_ORE");
            if (b.getType() == Material.DIAMOND_ORE) {
                diamond_amount = (diamond_amount + 1);
                playerfile.setInt("Materials.DIAMOND_ORE", diamond_amount);
            }
            int emerald_amount = playerfile.getInt("Materials.EMERALD_ORE");
            if (b.getType() == Material.EMERALD_ORE) {
                emerald_amount = (emerald_amount + 1);
                playerfile.setInt("Materials.EMERALD_ORE", emerald_amount);
            }

        } catch (Exception ex)
        {
            Messages.severe("Error mining block: "+b.getType()+"\nPlayer: "+p.getName()+"\nError returned: "
                    +ex.getMessage()+"\n\nIf the error is null, please delete the users file and get them " +
                    "to reconnect to the server, before reporting\n");


            // The prefix from the plugin config goes through & colour-code translation before the
            // red error text is appended.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.Prefix") + Messages.Error));
        }
    }

}
