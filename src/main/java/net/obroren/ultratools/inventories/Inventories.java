/*
 * Builds one shared 54-slot admin menu in a static initializer and reacts to clicks in any view
 * that has its title. Most recognised items change the clicking player's world (time, weather,
 * difficulty) or the player (game mode, health and food, flight, vanish), then close the view. The
 * ender pearl only closes it, and other items just have the click cancelled. Vanish state lives in
 * Main.vanished as player names, and the plugin stored by the constructor is passed to the show
 * and hide calls, so the constructor must have run before a vanish click.
 */
package net.obroren.ultratools.inventories;

import java.util.ArrayList;
import java.util.List;

import net.obroren.ultratools.Main;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventories implements Listener{

	/**
	 * This is static, so the instance from the most recent constructor call serves every handler.
	 * It is only read by showPlayer and hidePlayer, which take the plugin doing the hiding.
	 */
	private static Main plugin;

	public Inventories(Main plugin) {
		Inventories.plugin = plugin;
	}

	/**
	 * Called for every inventory click on the server, whatever inventory is open; the title check
	 * below decides whether the click belongs to the menu.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The cast throws ClassCastException if the clicker is a HumanEntity that is not a Player.
		Player player = (Player) event.getWhoClicked();
		ItemStack clicked = event.getCurrentItem();
		// The title is the only test for this menu, so any view with the same title is handled
		// here. Clicks in the player's own half of the view match too. Empty slots are
		// only cancelled in the shared menu.
		if(clicked != null && event.getView().getTitle().equals("§5§lUltra§6§lTools")) {
			if(clicked.getType() == Material.GLOWSTONE_DUST) {
				// Time is in ticks and applies to the whole world, so every player in it sees the
				// change: 6000 is paired with Midday here, 0 with Dawn, 13000 with Evening and
				// 18000 with Midnight.
				player.getWorld().setTime(6000L);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§eTime set to Midday!");
			}else if(clicked.getType() == Material.REDSTONE) {
				player.getWorld().setTime(0L);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§6Time set to Dawn!");
			}else if(clicked.getType() == Material.SUGAR) {
				player.getWorld().setTime(13000L);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§7Time set to Evening!");
			}else if(clicked.getType() == Material.GUNPOWDER) {
				player.getWorld().setTime(18000L);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§8Time set to Midnight!");
			}else if(clicked.getType() == Material.GOLD_NUGGET) {
				// Weather uses both flags: Sun clears storm and thunder, Rain sets storm only, and
				// Thunder sets both, since thunder shows only during a storm.
				player.getWorld().setStorm(false);
				player.getWorld().setThundering(false);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§6It's Sunny now!");	
			}else if(clicked.getType() == Material.GHAST_TEAR) {
				player.getWorld().setStorm(true);
				player.getWorld().setThundering(false);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§9It's Rainy now!");
			}else if(clicked.getType() == Material.FLINT) {
				player.getWorld().setStorm(true);
				player.getWorld().setThundering(true);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§1It's Thundering!");
			}else if(clicked.getType() == Material.GRASS) {
				// Unlike time, weather and difficulty, game mode changes only the clicking player.
				player.setGameMode(GameMode.CREATIVE);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§6Gamemode changed to Creative!");
			}else if(clicked.getType() == Material.CRAFTING_TABLE) {
				player.setGameMode(GameMode.SURVIVAL);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cGamemode changed to Survival!");
			}else if(clicked.getType() == Material.CHEST) {
				player.setGameMode(GameMode.ADVENTURE);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§9Gamemode changed to Adventure!");
			}else if(clicked.getType() == Material.WOODEN_SWORD) {
				player.getWorld().setDifficulty(Difficulty.PEACEFUL);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§2Difficulty changed to Peaceful!");
			}else if(clicked.getType() == Material.STONE_SWORD) {
				player.getWorld().setDifficulty(Difficulty.EASY);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§6Difficulty changed to Easy!");
			}else if(clicked.getType() == Material.IRON_SWORD) {
				player.getWorld().setDifficulty(Difficulty.NORMAL);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§cDifficulty changed to Normal!");
			}else if(clicked.getType() == Material.DIAMOND_SWORD) {
				player.getWorld().setDifficulty(Difficulty.HARD);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§4Difficulty changed to Hard!");
			}else if(clicked.getType() == Material.COOKED_PORKCHOP) {
				// Sets health to 20.0 and food to 20 directly, whatever the current values are.
				player.setHealth(20.0);
				player.setFoodLevel(20);
				event.setCancelled(true);
				player.closeInventory();
				player.sendMessage("§aYou have been Healed!");
			}else if(clicked.getType() == Material.FEATHER) {
				event.setCancelled(true);
				player.closeInventory();
				// The toggle reads getAllowFlight, not isFlying. Turning it off also stops any
				// flight in progress, while turning it on only permits flying and does not start
				// it.
				if(player.getAllowFlight()) {
					player.setAllowFlight(false);
					player.setFlying(false);
					player.sendMessage("§8Fly Mode disabled!");
				}else {
					player.setAllowFlight(true);
					player.sendMessage("§8Fly Mode enabled!");
				}
			}else if(clicked.getType() == Material.POTION) {
				// Vanish state is keyed by player name. The loop covers only the players online
				// right now, the clicker included. Adding or removing the name after the loop
				// keeps the list in step with the last toggle.
				if(Main.vanished.contains(player.getName())) {
					for (Player p : Bukkit.getServer().getOnlinePlayers()) 
			            p.showPlayer(plugin, player);
					player.sendMessage("§cVanish Mode Disabled!");
					Main.vanished.remove(player.getName());
				}else {
					for (Player p : Bukkit.getServer().getOnlinePlayers()) 
			            p.hidePlayer(plugin, player);
					player.sendMessage("§9Vanish Mode Enabled!");
					player.sendMessage("§7You will continue seeing yourself, but nobody else will see you!");
					Main.vanished.add(player.getName());
				}
				// Here the cancel and close come after the toggle rather than before; the result
				// is the same because both run within this handler.
				event.setCancelled(true);
				player.closeInventory();
			}else if(clicked.getType() == Material.ENDER_PEARL) {
				// The Close button only cancels the click and shuts the view.
				event.setCancelled(true);
				player.closeInventory();
			}else {
				// Reached for the headers (clock, blaze powder, egg, skull) and for any other
				// item, including items in the player's own inventory under the menu; the view
				// stays open.
				event.setCancelled(true);
			}
		}else if(event.getClickedInventory() == tools) {
			// Reached when nothing was clicked or the title differs; the reference comparison
			// still cancels clicks made directly in the shared menu.
			event.setCancelled(true);
		}
	}

	/**
	 * One Inventory object is shared by every viewer, so each player who opens it sees the same
	 * slots.
	 */
	public static Inventory tools;
	
	static {
		// Runs once, when the class is first initialised. The 54 slots are six rows of nine, so
		// slot = row * 9 + column. Headers sit in row 0 at columns 0, 2, 4, 6 and 8, and each
		// column's buttons run down below its header: Time is at 0, then Dawn 18, Midday 27,
		// Evening 36, Midnight 45. Heal, Fly and Vanish fill column 8 at 26, 35 and 44.
		tools = Bukkit.createInventory(null, 54, "§5§lUltra§6§lTools");
		
		// One lore list is reused: a line is added before each button and cleared after it, so the
		// headers at slots 0, 2, 4 and 6 are built while the list is empty.
		List<String> ls = new ArrayList<>();
		tools.setItem(0, setName(new ItemStack(Material.CLOCK, 1), "§7§lTime", ls));
		
		ls.add("§7Set the time at Dawn!"); 
		tools.setItem(18, setName(new ItemStack(Material.REDSTONE, 1), "§6Dawn", ls));
		ls.clear();
		
		ls.add("§7Set the time at Midday!"); 
		tools.setItem(27, setName(new ItemStack(Material.GLOWSTONE_DUST, 1), "§eMidday", ls));
		ls.clear();
		
		ls.add("§7Set the time at Evening!"); 
		tools.setItem(36, setName(new ItemStack(Material.SUGAR, 1), "§7Evening", ls));
		ls.clear();
		
		ls.add("§7Set the time at Midnight!"); 
		tools.setItem(45, setName(new ItemStack(Material.GUNPOWDER, 1), "§8Midnight", ls));
		ls.clear();
		
		tools.setItem(2, setName(new ItemStack(Material.BLAZE_POWDER, 1), "§7§lWeather", ls));
		
		ls.add("§7Change the Weather to Sun!"); 
		tools.setItem(20, setName(new ItemStack(Material.GOLD_NUGGET, 1), "§6Sun", ls));
		ls.clear();
		
		ls.add("§7Change the Weather to Rain!"); 
		tools.setItem(29, setName(new ItemStack(Material.GHAST_TEAR, 1), "§7Rain", ls));
		ls.clear();
		
		ls.add("§7Change the Weather to Thunder!"); 
		tools.setItem(38, setName(new ItemStack(Material.FLINT, 1), "§8Thunder", ls));
		ls.clear();
		
		tools.setItem(4, setName(new ItemStack(Material.EGG, 1), "§7§lGamemode", ls));
		
		ls.add("§7Change your Gamemode to Creative!"); 
		tools.setItem(22, setName(new ItemStack(Material.GRASS, 1), "§6Creative", ls));
		ls.clear();
		
		ls.add("§7Change your Gamemode to Survival!"); 
		tools.setItem(31, setName(new ItemStack(Material.CRAFTING_TABLE, 1), "§cSurvival", ls));
		ls.clear();
		
		ls.add("§7Change your Gamemode to Adventure!"); 
		tools.setItem(40, setName(new ItemStack(Material.CHEST, 1), "§9Adventure", ls));
		ls.clear();
		
		tools.setItem(6, setName(new ItemStack(Material.SKELETON_SKULL, 1), "§7§lDifficulty", ls));
		
		ls.add("§7Change the Difficulty to Peaceful!"); 
		tools.setItem(24, setName(new ItemStack(Material.WOODEN_SWORD, 1), "§2Peaceful", ls));
		ls.clear();
		
		ls.add("§7Change the Difficulty to Easy!"); 
		tools.setItem(33, setName(new ItemStack(Material.STONE_SWORD, 1), "§6Easy", ls));
		ls.clear();
		
		ls.add("§7Change the Difficulty to Normal!"); 
		tools.setItem(42, setName(new ItemStack(Material.IRON_SWORD, 1), "§cNormal", ls));
		ls.clear();
		
		ls.add("§7Change the Difficulty to Hard!"); 
		tools.setItem(51, setName(new ItemStack(Material.DIAMOND_SWORD, 1), "§4Hard", ls));
		ls.clear();
		
		ls.add("§7Heal yourself!"); 
		tools.setItem(26, setName(new ItemStack(Material.COOKED_PORKCHOP, 1), "§aHeal", ls));
		ls.clear();
		
		ls.add("§7Enable the Fly Mode!"); 
		tools.setItem(35, setName(new ItemStack(Material.FEATHER, 1), "§8Fly", ls));
		ls.clear();
		
		ls.add("§7Enable the Vanish Mode!"); 
		tools.setItem(44, setName(new ItemStack(Material.POTION, 1), "§9Vanish", ls));
		ls.clear();
		
		ls.add("§7Close the Menu!"); 
		tools.setItem(8, setName(new ItemStack(Material.ENDER_PEARL, 1), "§cClose", ls));
		ls.clear();
	}
	
	// Applies the display name and lore to the item's meta
	private static ItemStack setName(ItemStack is, String name, List<String> lore) {
		// getItemMeta returns a copy, so edits reach the item only through setItemMeta below. A
		// null meta, as for air, skips both edits, and a null name or lore leaves that field as it
		// was.
		ItemMeta im = is.getItemMeta();
		if(name != null)
			if(im != null)
				im.setDisplayName(name);
		if(lore != null)
			if(im != null)
				im.setLore(lore);
		is.setItemMeta(im);
		return is;
	}
}
