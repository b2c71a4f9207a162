package br.com.fenrania.powerview.tray;

import java.awt.Component;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Adapts a Swing popup menu so that it can be shown by the AWT tray icon.
 */
public class ClassicSystemTrayIcon extends SystemTrayIcon
{
	public ClassicSystemTrayIcon(Image image) 
	{
		super(image);
	}

	@Override
	public void setJPopupMenu(JPopupMenu menu) 
	{
		// The AWT popup is attached before it is filled, so the tray icon already holds it while
		// the items are being added.
		PopupMenu p = new PopupMenu();

		setPopupMenu(p);

		addComponents(p, menu.getComponents());
	}

	/**
	 * Converts each Swing component and appends it in order; when the result is a Menu, the source
	 * was a JMenu, so its children are added into it recursively.
	 */
	private static void addComponents(Menu menu, Component[] components) 
	{
		for (Component component : components) 
		{
			MenuItem item = SwingMenuConverter.convert(component);
			menu.add(item);

			// recursive
			if (item instanceof Menu) 
			{
				addComponents((Menu) item, ((JMenu) component).getMenuComponents());
			}
		}
	}
}
