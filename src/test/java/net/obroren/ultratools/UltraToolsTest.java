/*
 * Drives the whole plugin end to end through scripted console lines and compares the exact text
 * the server printed, so each assertion fixes both the order and the wording of messages and state
 * changes. The run helper feeds lines to a fresh server and captures its UTF-8 output. The clicks
 * helper scripts a joined Alice who reopens the menu before each slot click, and button builds the
 * expected open, change, close and message sequence. Main.vanished and Inventories.tools are
 * static, so they outlive each server: the set is cleared before every test, and the menu is read
 * directly after runs.
 */
package net.obroren.ultratools;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;

import net.obroren.ultratools.inventories.Inventories;

import org.bukkit.Material;
import org.junit.Before;
import org.junit.Test;

import standin.ConsoleServer;

// Each test runs a new stand-in server from plugin.yml on console lines and reads what it printed.
public class UltraToolsTest {
	static final String OPEN = "Alice opens view §5§lUltra§6§lTools\n";
	static final String CLOSE = "Alice closes view\n";
	/**
	 * The two lines a click on slot 44 prints when vanish turns on; turning it off prints a single
	 * different line, as the vanish tests show.
	 */
	static final String VANISH = "Alice: §9Vanish Mode Enabled!\nAlice: §7You will continue seeing yourself, but nobody else will see you!\n";

	@Before
	public void forgetVanished() {
		// Without this, a vanish left on by one test would hide Alice in the next one, because the
		// join listener looks players up in this static set by name.
		Main.vanished.clear();
	}

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush with UTF-8 encoding keeps the section signs intact when the bytes are decoded
		// below; the run ends when the reader runs out of lines, and then onDisable runs.
		new ConsoleServer(new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString("UTF-8");
	}

	// Alice joins, then for each slot opens the menu and clicks that slot.
	static String clicks(int... slots) throws Exception {
		// Reopening before every click keeps scripts uniform: buttons close the menu, and a click
		// with no view open would print only that no view is open.
		String lines = "join Alice";
		for (int slot : slots)
			lines += "\nAlice /getinv\nAlice click " + slot;
		return run(lines);
	}

	// What a button prints when it closes the menu and then sends its message.
	static String button(String changes, String message) {
		// For example, a change of "world time 0" expects the open line, then the world change,
		// the close line and Alice's message, so a button must apply its change before closing and
		// send its message last.
		return OPEN + changes + CLOSE + "Alice: " + message + "\n";
	}

	@Test
	public void infoAnswersPlayersAndConsole() throws Exception {
		String info = "";
		for (String who : new String[] {"Alice: ", "console: "})
			info += who + "§0[§6UT§0] §7UltraTools version §60.4 §7for CraftBukkit/SpigotMC §61.6§7-§61.15\n"
					+ who + "§0[§6UT§0] §7Developed by §6sample_author§7.\n";
		// The player and the console get the same two lines, so the info command makes no
		// player-only check.
		assertEquals(info, run("join Alice", "Alice /ultratools", "console /ultratools"));
	}

	@Test
	public void getinvOpensTheMenuForPlayersOnly() throws Exception {
		assertEquals(OPEN + "console: §0[§6UT§0] §7Only players can open the §6UltraTools §7menu.\n",
				run("join Alice", "Alice /getinv", "console /getinv"));
		// Slot 18 holds the Dawn button; its lore is read straight from the shared menu after the
		// run.
		assertEquals(Arrays.asList("§7Set the time at Dawn!"), Inventories.tools.getItem(18).getItemMeta().getLore());
	}

	@Test
	public void timeButtons() throws Exception {
		// The time buttons sit one row, nine slots, apart: slots 18, 27, 36 and 45 give times 0,
		// 6000, 13000 and 18000.
		assertEquals(button("world time 0\n", "§6Time set to Dawn!") + button("world time 6000\n", "§eTime set to Midday!")
				+ button("world time 13000\n", "§7Time set to Evening!") + button("world time 18000\n", "§8Time set to Midnight!"),
				clicks(18, 27, 36, 45));
	}

	@Test
	public void weatherButtons() throws Exception {
		// Sunny clears storm and thunder, rain sets storm only, thunder sets both, and storm is
		// always set before thunder.
		assertEquals(button("world storm false\nworld thunder false\n", "§6It's Sunny now!")
				+ button("world storm true\nworld thunder false\n", "§9It's Rainy now!")
				+ button("world storm true\nworld thunder true\n", "§1It's Thundering!"), clicks(20, 29, 38));
	}

	@Test
	public void gameModeButtons() throws Exception {
		assertEquals(button("Alice game mode CREATIVE\n", "§6Gamemode changed to Creative!")
				+ button("Alice game mode SURVIVAL\n", "§cGamemode changed to Survival!")
				+ button("Alice game mode ADVENTURE\n", "§9Gamemode changed to Adventure!"), clicks(22, 31, 40));
	}

	@Test
	public void difficultyButtons() throws Exception {
		assertEquals(button("world difficulty PEACEFUL\n", "§2Difficulty changed to Peaceful!")
				+ button("world difficulty EASY\n", "§6Difficulty changed to Easy!")
				+ button("world difficulty NORMAL\n", "§cDifficulty changed to Normal!")
				+ button("world difficulty HARD\n", "§4Difficulty changed to Hard!"), clicks(24, 33, 42, 51));
	}

	@Test
	public void healAndFlyOnThenOff() throws Exception {
		// Slot 35 flips the player's allowFlight: the first click turns it on, and the second
		// turns it off and stops flying; unlike the other buttons, the close line comes before the
		// change.
		assertEquals(button("Alice health 20.0\nAlice food 20\n", "§aYou have been Healed!")
				+ OPEN + CLOSE + "Alice allow flight true\nAlice: §8Fly Mode enabled!\n"
				+ OPEN + CLOSE + "Alice allow flight false\nAlice flying false\nAlice: §8Fly Mode disabled!\n", clicks(26, 35, 35));
	}

	@Test
	public void headerAndEmptySlotChangeNothingAndCloseCloses() throws Exception {
		// Slots 0 and 1 print nothing and leave the menu open; the next line checks that the clock
		// in slot 0 was not taken out, which an uncancelled click would do.
		assertEquals(OPEN + OPEN + OPEN + CLOSE, clicks(0, 1, 8));
		assertEquals(Material.CLOCK, Inventories.tools.getItem(0).getType());
	}

	@Test
	public void vanishHidesFromOthersUntilToggledOff() throws Exception {
		// Vanish hides Alice from each other online player before its messages, and the second
		// click shows her again to everyone she was hidden from.
		assertEquals(OPEN + "Bob no longer sees Alice\n" + VANISH + CLOSE
				+ OPEN + "Bob sees Alice again\nAlice: §cVanish Mode Disabled!\n" + CLOSE,
				run("join Alice", "join Bob", "Alice /getinv", "Alice click 44", "Alice /getinv", "Alice click 44"));
	}

	@Test
	public void vanishLastsForLaterJoinsAndRelogins() throws Exception {
		// Each later join runs the join listener: Bob joining hides Alice from him, and Alice
		// logging in again creates a new player object, which Bob hides once more.
		assertEquals(OPEN + VANISH + CLOSE + "Bob no longer sees Alice\nBob no longer sees Alice\n",
				run("join Alice", "Alice /getinv", "Alice click 44", "join Bob", "quit Alice", "join Alice"));
	}
}
