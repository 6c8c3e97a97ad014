/*
 * Four constants naming the categories a check can belong to.
 */
package de.seldenia.horizon;

public enum Category {
	MOVEMENT, COMBAT, WORLD, PLAYER;
}
