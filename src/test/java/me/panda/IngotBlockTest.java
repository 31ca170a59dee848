/*
 * Checks the plug-in end to end: before each test the Server is built over a fresh temporary
 * folder, which enables the plug-in and joins one player named Steve. Tests feed lines through
 * run, which returns only the output those lines produced, and compare it with message texts,
 * inventory listings or files written under the data folder. Expected messages are read from the
 * loaded config.yml, so editing its texts does not break the assertions.
 */
package me.panda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Each test starts the stand-in server, which loads IngotBlock from plugin.yml, and types lines as its player.
public class IngotBlockTest {
    /**
     * A fresh root per test, so the config and player files from one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The server prints here, and run clears it, so each call sees only its own output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        // Building the server already enables the plug-in and fires the join, so config.yml and
        // the player file exist before each test body runs.
        server = new Server(folder.getRoot(), "Steve", new PrintStream(out, true, "UTF-8"));
    }

    // What the server prints for these lines.
    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.dispatch(line);
        }
        return out.toString("UTF-8");
    }

    private String message(String key) {
        // Main.getInstance works here because the Server constructor ran onEnable; the & codes are
        // translated into section-sign colour codes.
        return ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages." + key));
    }

    private String read(String path) throws Exception {
        // The data folder is plugins/ plus the name in plugin.yml, so this path assumes that name
        // is IngotBlock.
        return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/IngotBlock/" + path).toPath()), StandardCharsets.UTF_8);
    }

    private String playerFile() throws Exception {
        // The same UUID that Player derives from the name, so this is the file onPlayerJoin
        // loaded.
        return read("playerdata/" + server.getPlayer().getUniqueId() + ".yml");
    }

    @Test
    public void startAndJoinWriteTheConfigAndAPlayerFile() throws Exception {
        assertTrue(read("config.yml").contains("Prefix:"));
        // Joining writes a zero count for each of these seven ores.
        for (String ore : new String[] {"COAL", "IRON", "LAPIS", "REDSTONE", "GOLD", "DIAMOND", "EMERALD"}) {
            assertTrue(ore, playerFile().contains(ore + "_ORE: 0"));
        }
    }

    @Test
    public void blockPacksTheIngotsAndRefusesOtherHands() throws Exception {
        PlayerInventory inventory = server.getPlayer().getInventory();
        inventory.setItem(0, new ItemStack(Material.IRON_INGOT, 10));
        inventory.setItem(5, new ItemStack(Material.IRON_INGOT, 10));
        // 20 ingots make 2 blocks with 2 left over; the next line expects the blocks in slot 0,
        // the 2 ingots in slot 1 and slot 5 empty.
        assertTrue(run("/block").contains(message("Block.Success")));
        assertEquals("0 IRON_BLOCK 2\n1 IRON_INGOT 2\n", run("inv"));
        // Slot 8 is empty and slot 0 holds blocks, so neither hand is ingots.
        assertTrue(run("hold 8", "/block").contains(message("Block.Invalid-Command")));
        assertTrue(run("hold 0", "/block").contains(message("Block.Invalid-Command")));
        // The 3 ingots top up slot 1 from 2 to 5, fewer than the 9 a block needs.
        assertTrue(run("give IRON_INGOT 3", "hold 1", "/block").contains(message("Invalid-Amount")));
        // 2176 coal is 34 stacks of 64, filling every slot but 0 and 1; then 62 blocks top slot 0
        // up to 64 and 59 ingots top slot 1 up to 64, leaving no room for a new block.
        assertTrue(run("give COAL 2176", "give IRON_BLOCK 62", "give IRON_INGOT 59", "/block").contains(message("Full-Inventory")));
        // The ingots are still 64, so the refused command took nothing.
        assertTrue(run("inv").contains("1 IRON_INGOT 64"));
        // After deop, hasPermission returns false.
        assertTrue(run("deop", "/block").contains(message("Permission")));
    }

    @Test
    public void ingotUnpacksTheBlocksUnlessTheInventoryIsFull() throws Exception {
        // 3 blocks become 27 ingots.
        assertTrue(run("give IRON_BLOCK 3", "/ingot").contains(message("Ingot.Success")));
        assertEquals("0 IRON_INGOT 27\n", run("inv"));
        // Slot 0 holds ingots, so the block goes to slot 1; the coal fills the other 34 slots,
        // leaving nowhere for 9 new ingots.
        assertTrue(run("give IRON_BLOCK 1", "give COAL 2176", "hold 1", "/ingot").contains(message("Full-Inventory")));
    }

    @Test
    public void ingotblockShowsTheHelp() throws Exception {
        String help = run("/ingotblock");
        assertTrue(help.contains("/ingotblock reload") && help.contains("/block") && help.contains("/minestats"));
    }

    @Test
    public void breakingOresCountsThemInThePlayerFile() throws Exception {
        run("break COAL_ORE", "break COAL_ORE", "break DIAMOND_ORE");
        BlockBreakEvent guarded = new BlockBreakEvent(new Block(Material.COAL_ORE), server.getPlayer());
        // A cancelled break must not be counted, so COAL_ORE stays at 2.
        guarded.setCancelled(true);
        server.getPluginManager().callEvent(guarded);
        assertTrue(playerFile().contains("COAL_ORE: 2"));
        assertTrue(playerFile().contains("DIAMOND_ORE: 1"));
    }

    @Test
    public void placingTheEmptyStackThatBlockLeavesIsRefused() throws Exception {
        // 18 ingots pack into exactly 2 blocks with nothing left, and slot 1 holds the empty stack
        // this test is named for.
        run("give IRON_INGOT 18", "/block");
        String refused = run("hold 1", "place");
        assertTrue(refused.contains(message("NoPlacement")) && refused.contains("cancelled"));
        // Slot 0 still holds the blocks, which place normally.
        assertEquals("Placed IRON_BLOCK\n", run("hold 0", "place"));
    }

    @Test
    public void minestatsShowsTheMinedOres() throws Exception {
        // Main sets no minestats executor, so /minestats reaches one only as an alias in
        // plugin.yml.
        String stats = run("break REDSTONE_ORE", "break REDSTONE_ORE", "break IRON_ORE", "/minestats");
        assertTrue(stats.contains("Redstone: 2") && stats.contains("Iron: 1"));
        assertTrue(run("deop", "/mining").contains(message("Permission")));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        // Changes the file only; the loaded config keeps the old text until the reload below.
        String config = read("config.yml").replace(Main.getInstance().getConfig().getString("Messages.Block.Invalid-Command"), " Edited text");
        Files.write(new File(folder.getRoot(), "plugins/IngotBlock/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        assertTrue(run("/ingotblock reload").trim().endsWith("Reloaded"));
        assertTrue(run("hold 8", "/block").contains("Edited text"));
    }

    @Test
    public void stackMergesTheStacksOfTheItemInHand() throws Exception {
        // 70 blocks land as 64 in slot 0 and 6 in slot 1; the ten places then take slot 0 down to
        // 54.
        run("give IRON_BLOCK 70");
        for (int i = 0; i < 10; i++) {
            run("place");
        }
        // 54 plus 6 merge into the single 60 checked below.
        assertTrue(run("/stack").contains(message("Stack.Success")));
        assertEquals("0 IRON_BLOCK 60\n", run("inv"));
        // Damage 1 makes this stack unlike plain coal, so /stack merges slots 1 and 3 into 20 and
        // leaves the 5 plain coal in slot 2.
        ItemStack charcoal = new ItemStack(Material.COAL, 10, (short) 1);
        PlayerInventory inventory = server.getPlayer().getInventory();
        inventory.setItem(1, charcoal);
        inventory.setItem(2, new ItemStack(Material.COAL, 5));
        inventory.setItem(3, charcoal.clone());
        run("hold 1", "/stack");
        assertEquals("0 IRON_BLOCK 60\n1 COAL 20\n2 COAL 5\n", run("inv"));
        // The merged stack keeps damage 1.
        assertTrue(charcoal.isSimilar(inventory.getItem(1)));
        // Slot 8 is empty, so there is nothing to stack.
        assertTrue(run("hold 8", "/stack").contains(message("Stack.Invalid-Command")));
    }
}
