// Stand-in for a Bukkit server, which no registry here serves: it loads the plug-in from plugin.yml,
// lets one player join and reads that player's lines from standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, while Bukkit's Server is an interface implemented by the server software.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final PrintStream out;
    private final Player player;

    @SuppressWarnings("unchecked")
    public Server(File root, String playerName, PrintStream out) throws Exception {
        this.out = out;
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey());
            commands.put(entry.getKey().toLowerCase(), command);
            if (entry.getValue() != null && entry.getValue().get("aliases") != null) {
                for (String alias : (List<String>) entry.getValue().get("aliases")) {
                    commands.put(alias.toLowerCase(), command);
                }
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
        player = new Player(playerName, out);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player getPlayer() {
        return player;
    }

    // Carries out one line that the player types.
    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        PlayerInventory inventory = player.getInventory();
        if (words[0].startsWith("/")) {
            PluginCommand command = getPluginCommand(words[0].substring(1));
            if (command == null || command.getExecutor() == null) {
                out.println("Unknown command");
            } else {
                // The executor's boolean result is ignored here, while Bukkit sends the command's
                // usage text from plugin.yml when onCommand returns false.
                command.getExecutor().onCommand(player, command, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            }
        } else if (words[0].equals("give")) {
            inventory.addItem(new ItemStack(Material.valueOf(words[1].toUpperCase()), Integer.parseInt(words[2])));
        } else if (words[0].equals("hold")) {
            inventory.setHeldItemSlot(Integer.parseInt(words[1]));
        } else if (words[0].equals("break")) {
            pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[1].toUpperCase())), player));
        } else if (words[0].equals("place")) {
            place(inventory);
        } else if (words[0].equals("inv")) {
            for (int i = 0; i < 36; i++) {
                ItemStack item = inventory.getItem(i);
                if (item != null && item.getType() != Material.AIR) {
                    out.println(i + " " + item.getType() + " " + item.getAmount());
                }
            }
        } else if (words[0].equals("op") || words[0].equals("deop")) {
            player.setOp(words[0].equals("op"));
        } else {
            out.println("Unknown line: " + line);
        }
    }

    private void place(PlayerInventory inventory) {
        ItemStack hand = inventory.getItemInHand();
        Material type = hand.getType();
        BlockPlaceEvent event = new BlockPlaceEvent(player, hand);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            out.println("Placing " + type + " was cancelled");
            return;
        }
        hand.setAmount(hand.getAmount() - 1);
        if (hand.getAmount() <= 0) {
            inventory.setItem(inventory.getHeldItemSlot(), null);
        }
        out.println("Placed " + type);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), args.length > 0 ? args[0] : "Steve", System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                server.dispatch(line);
            }
        }
    }
}
