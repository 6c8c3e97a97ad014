/*
 * Holds the detection modules and registers each as an event listener under the plugin.
 * registerModules needs AntiCheat.main to be set, so it runs from onEnable after that assignment;
 * calling it twice would add and register every module again.
 */
package de.seldenia.horizon.module;

import de.seldenia.horizon.AntiCheat;
import de.seldenia.horizon.modules.AntiFire;
import de.seldenia.horizon.modules.AntiKnockback;
import de.seldenia.horizon.modules.FastLadder;
import de.seldenia.horizon.modules.Fly;
import de.seldenia.horizon.modules.Glide;
import de.seldenia.horizon.modules.Speed;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class ModuleManager {

	public static ArrayList<Module> modules = new ArrayList<Module>();
	
	public static void registerModules() {
		addModule(new Speed());
		addModule(new Glide());
		addModule(new Fly());
		addModule(new FastLadder());
		addModule(new AntiKnockback());
		addModule(new AntiFire());
	}
	
	private static void addModule(Module m) {
		modules.add(m);
		// Each module must implement Listener or this cast fails at runtime.
		Bukkit.getPluginManager().registerEvents((Listener) m, AntiCheat.main);
	}
}
