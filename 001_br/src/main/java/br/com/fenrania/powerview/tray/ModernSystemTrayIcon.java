package br.com.fenrania.powerview.tray;

import java.awt.Image;

/**
 * Tray icon with the Swing popup menu of SystemTrayIcon (used on Linux).
 */
public class ModernSystemTrayIcon extends SystemTrayIcon {

	public ModernSystemTrayIcon(Image image) {
		super(image);
	}
}
