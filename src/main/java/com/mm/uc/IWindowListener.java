/*
 * Holds the enums for a drag's direction, the overlay buttons and the zoom indicator text.
 */
package com.mm.uc;

/** The kinds that the cell's callbacks carry. */
public interface IWindowListener {
	enum Direction {
		LEFT, RIGHT, UP, DOWN
	}

	// One per clickable overlay of the play window.
	enum ControlType {
		REFRESH, REPLAY, OPEN, LOCK
	}

	enum ZoomType {
		ZOOM_IN, ZOOM_OUT
	}
}
