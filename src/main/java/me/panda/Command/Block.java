/*
 * Converts the held material into its mapped form at nine to one for the /block command under the
 * ingotblock.block permission. The held material must be a key in Main.getIngots(), whose value is
 * the material handed out. Matching stacks in slots 0 to 35 are totalled. Fewer than nine, or a
 * result too large for the empty slots, is refused. Otherwise the stacks are replaced by converted
 * items plus the leftover, and each reply is the configured prefix followed by a message from the
 * config.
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

public class Block implements CommandExecutor {
  /**
   * Plugin instance given at registration, read only for the conversion map.
   */
  private Main main;
  
  public Block(Main main) {
    this.main = main;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if ((sender instanceof Player) && (sender != null)) {
      Player p = (Player)sender;
      if (cmd.getName().equalsIgnoreCase("block")) {
        if (sender.hasPermission("ingotblock.block")) {
          // An empty hand names no material, so the invalid-command message is shown instead.
          if (p.getInventory().getItemInHand().getType().equals(Material.AIR)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Block.Invalid-Command"))));
          } else if (this.main.getIngots().containsKey(p.getItemInHand().getType())) {
            Material m = p.getItemInHand().getType();
            int amount = 0;
            int counter = 0;
            
            try
            {

              // Slots that come back null count as free space, and stacks of the held material add
              // to the total, the held stack included.
              for (int i = 0; i <= 35; i++) {
                ItemStack slot = p.getInventory().getItem(i);
                if (slot == null) {
                  counter++;
                }
                else if (slot.getType() == m) {
                  amount += p.getInventory().getItem(i).getAmount();
                }
              }
              // One converted item needs nine, so eight or fewer stop here before the inventory
              // changes.
              if (amount <= 8) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                  Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
                  Main.getInstance().getConfig().getString("Messages.Invalid-Amount"))));
                return true;
              }
              // Integer division drops the leftover, e.g. 30 items give total 3 and remainder 3,
              // which is added back below.
              int total = amount / 9;
              
              // Each free slot counts as room for 64. With 2 free slots counter is 128 and a total
              // of 128 or more is refused; with none, counter is 0 and any total is refused.
              counter = counter * 64;
              if (total >= counter)
              {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                  Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
                  Main.getInstance().getConfig().getString("Messages.Full-Inventory"))));
                return true;
              }
              int remainder = amount % 9;
              // Every stack of the material is removed first, so the converted items and the
              // remainder are added into the cleared space.
              p.getInventory().remove(m);
              p.getInventory().addItem(new ItemStack(this.main.getIngots().get(m), total));
              p.getInventory().addItem(new ItemStack(m, remainder));
              sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
                Main.getInstance().getConfig().getString("Messages.Block.Success"))));
            }
            catch (Exception e)
            {
              // Any failure is logged with the player's name and answered with the generic error
              // text.
              Messages.severe(" Error with command /block, performed by player: " + p.getName() + 
                ", Error returned: \n" + e.getMessage());
              sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
                Main.getInstance().getConfig().getString("Messages.Prefix") + Messages.Error));
            }
          }
          else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
              Main.getInstance().getConfig().getString("Messages.Block.Invalid-Command"))));
          }
        } else {
          sender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
            Main.getInstance().getConfig().getString("Messages.Prefix") + ChatColor.translateAlternateColorCodes('&', 
            Main.getInstance().getConfig().getString("Messages.Permission"))));
        }
      }
    }
    // Returning true in every branch keeps Bukkit from printing the command's usage.
    return true;
  }
}
