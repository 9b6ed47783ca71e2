/*
 * Supplies the toolbar height in pixels, which sizes the bar and the record text.
 */
package com.mm.uc;

/** Sizes that the library's caller supplies. */
public interface IResource {
	int getToolbarHeight();
}
