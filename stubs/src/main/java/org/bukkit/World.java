// Bukkit API stand-in, written for this project.
package org.bukkit;

public interface World {
	void setTime(long time);

	void setStorm(boolean storm);

	void setThundering(boolean thundering);

	void setDifficulty(Difficulty difficulty);
}
