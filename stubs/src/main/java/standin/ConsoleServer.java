// Stand-in for a Minecraft server, written for this project: loads the plugin through plugin.yml and reads console lines.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
	private final PrintStream out;
	private final Map<String, ConsolePlayer> online = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final World world = new ConsoleWorld();

	public ConsoleServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new ConsoleServer(new PrintStream(System.out, true, "UTF-8")).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	// Console lines: join NAME, quit NAME, NAME /LABEL ARGS..., console /LABEL ARGS..., NAME click SLOT, stop.
	public void run(BufferedReader in) throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
			commands.put((String) name, new PluginCommand());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] w = line.split(" ");
			Sender sender = w[0].equals("console") ? new Sender("console") : online.get(w[0]);
			if(w[0].equals("join")) {
				ConsolePlayer player = new ConsolePlayer(w[1]);
				online.put(w[1], player);
				callEvent(new PlayerJoinEvent(player));
			}else if(w[0].equals("quit")) {
				online.remove(w[1]);
			}else if(sender != null && w[1].startsWith("/")) {
				PluginCommand command = commands.get(w[1].substring(1));
				if(command == null)
					out.println("Unknown command " + w[1]);
				else
					command.execute(sender, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			}else if(sender instanceof ConsolePlayer && w[1].equals("click")) {
				((ConsolePlayer) sender).click(Integer.parseInt(w[2]));
			}
		}
		plugin.onDisable();
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return online.values();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * The owner is dropped and the title is kept only for printing, whereas Bukkit keeps the owner
	 * as the inventory's holder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new ConsoleInventory(size, title);
	}

	/**
	 * The plugin argument is ignored, and handlers keep their registration order, with none of
	 * Bukkit's priority sorting.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Object[] {listener, method});
	}

	/**
	 * A handler that throws is wrapped and rethrown, which ends the whole run, whereas Bukkit logs
	 * the failure and goes on to the other handlers.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			try {
				if(method.getParameterTypes()[0].isInstance(event))
					method.invoke(handler[0], event);
			}catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static class ConsoleInventory implements Inventory {
		final ItemStack[] items;
		final String title;

		ConsoleInventory(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		public int getSize() {
			return items.length;
		}

		public ItemStack getItem(int index) {
			return items[index];
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}
	}

	class ConsoleWorld implements World {
		public void setTime(long time) {
			out.println("world time " + time);
		}

		public void setStorm(boolean storm) {
			out.println("world storm " + storm);
		}

		public void setThundering(boolean thundering) {
			out.println("world thunder " + thundering);
		}

		public void setDifficulty(Difficulty difficulty) {
			out.println("world difficulty " + difficulty);
		}
	}

	class Sender implements CommandSender {
		final String name;

		Sender(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			say(": " + message);
		}

		void say(String what) {
			out.println(name + what);
		}
	}

	// A new one at each login: survival, health 20, food 20, no flight.
	class ConsolePlayer extends Sender implements Player {
		private final Set<Player> hidden = new HashSet<>();
		private boolean allowFlight;
		private InventoryView view;

		ConsolePlayer(String name) {
			super(name);
		}

		public World getWorld() {
			return world;
		}

		/**
		 * Only inventories made by createInventory here can be opened, because the cast reads
		 * their title, whereas Bukkit accepts any inventory.
		 */
		public InventoryView openInventory(Inventory inventory) {
			String title = ((ConsoleInventory) inventory).title;
			say(" opens view " + title);
			return view = new InventoryView() {
				public Inventory getTopInventory() {
					return inventory;
				}

				public HumanEntity getPlayer() {
					return ConsolePlayer.this;
				}

				public String getTitle() {
					return title;
				}
			};
		}

		public void closeInventory() {
			view = null;
			say(" closes view");
		}

		public void setGameMode(GameMode mode) {
			say(" game mode " + mode);
		}

		public void setHealth(double health) {
			say(" health " + health);
		}

		public void setFoodLevel(int value) {
			say(" food " + value);
		}

		public boolean getAllowFlight() {
			return allowFlight;
		}

		public void setAllowFlight(boolean flight) {
			allowFlight = flight;
			say(" allow flight " + flight);
		}

		public void setFlying(boolean value) {
			say(" flying " + value);
		}

		// Hiding oneself does nothing: a vanished player keeps seeing themselves.
		public void hidePlayer(Plugin plugin, Player player) {
			if(player != this && hidden.add(player))
				say(" no longer sees " + player.getName());
		}

		public void showPlayer(Plugin plugin, Player player) {
			if(hidden.remove(player))
				say(" sees " + player.getName() + " again");
		}

		// A click that no listener cancelled takes the item out of its slot, or fills an empty one.
		void click(int slot) {
			if(view == null) {
				say(" has no view open");
				return;
			}
			InventoryClickEvent event = new InventoryClickEvent(view, slot);
			callEvent(event);
			if(event.isCancelled())
				return;
			if(event.getCurrentItem() != null)
				event.getInventory().setItem(slot, null);
			else
				say(" fills slot " + slot);
		}
	}
}
