/*
 * Contract for comparable items that expose a priority, an enabled flag and a payload.
 */
package app.launcher;

import app.launcher.ScreenController.Payload;

public interface SortableItem extends Comparable {
	int getPriority();

	boolean isEnabled();

	Payload getPayload();
}
