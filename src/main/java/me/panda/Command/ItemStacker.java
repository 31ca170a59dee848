/*
 * Merges every stack matching the held item into one for the /stack command under the
 * ingotblock.stack permission. A copy of the held stack serves as the pattern. Each matching slot
 * from 0 to 35 is emptied and its amount summed, then the copy is given that sum and returned with
 * addItem.
 */
package me.panda.Command;

import me.panda.Files.Messages;
import me.panda.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemStacker implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if ((sender instanceof Player) && (sender != null)) {
      Player p = (Player)sender;
      if (cmd.getName().equalsIgnoreCase("stack"))
        if (sender.hasPermission("ingotblock.stack")) {
          if (p.getInventory().getItemInHand().getType().equals(Material.AIR)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Stack.Invalid-Command"))));
          } else {
            // Cloning lets the amount be changed below without touching the live held stack, which
            // the loop itself clears.
            ItemStack held = p.getItemInHand().clone();
            int amount = 0;

            try
            {
              for (int i = 0; i <= 35; i++) {
                ItemStack slot = p.getInventory().getItem(i);
                // isSimilar compares everything but the amount, so items that differ in name,
                // enchantments or data stay where they are.
                if ((slot != null) && (slot.isSimilar(held))) {
                  amount += slot.getAmount();
                  p.getInventory().setItem(i, null);
                }
              }
              // For example, stacks of 20, 30 and 5 become one stack of 55 passed to addItem.
              held.setAmount(amount);
              p.getInventory().addItem(held);
              sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
                Main.getInstance().getConfig().getString("Messages.Stack.Success"))));
            }
            catch (Exception e)
            {
              // Errors are logged with the player's name, and the player sees the generic error
              // message.
              Messages.severe(" Error with command /stack, performed by player: " + p.getName() + 
                ", Error returned: \n" + e.getMessage());
              sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                Main.getInstance().getConfig().getString("Messages.Prefix") + Messages.Error));
            }
          }
        }
        else {
          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
            Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
            Main.getInstance().getConfig().getString("Messages.Permission"))));
        }
    }
    return true;
  }
}
