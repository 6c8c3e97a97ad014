package de.seldenia.horizon.module;

import de.seldenia.horizon.Category;

/**
 * Base class of every check: the name and the category it is given.
 */
public class Module {
	
	private String name;
	private Category category;
	
	public Module(String name, Category category) {
		this.name = name;
		this.category = category;
	}
}
