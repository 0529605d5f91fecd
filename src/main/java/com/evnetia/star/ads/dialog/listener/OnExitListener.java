/*
 * Callback that j's exit dialog runs from its OK button only.
 */
package com.evnetia.star.ads.dialog.listener;

/**
 * Called when the user confirms the exit dialog.
 */
public interface OnExitListener {
	void onExit();
}
