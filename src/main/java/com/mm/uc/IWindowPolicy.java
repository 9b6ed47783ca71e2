/*
 * Asks the caller whether the cell's toolbar sits on top.
 */
package com.mm.uc;

/** Layout choices that the library's caller supplies. */
public interface IWindowPolicy {
	boolean isToolbarOnTop();
}
