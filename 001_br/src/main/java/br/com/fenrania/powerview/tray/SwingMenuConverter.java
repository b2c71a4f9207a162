/*
 * Turns one Swing menu component into its AWT counterpart, picking a private constructor by
 * runtime type. Only the top-level component is converted, so a caller must recurse into submenu
 * children. Plain items share the Swing item's ActionListener objects. Checkbox items bridge each
 * action listener through an ItemListener. Each converter object exists only to build and return
 * one MenuItem.
 */
package br.com.fenrania.powerview.tray;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class SwingMenuConverter 
{
	private MenuItem menuItem;

	private SwingMenuConverter(final JCheckBoxMenuItem item) 
	{
		menuItem = new CheckboxMenuItem(item.getText());
		// Copies the check state once at conversion; after that, only AWT-side changes are copied
		// back to the Swing item.
		syncCheckState(item);
		applyShortcut(item);
		linkItemListeners(item);
	}

	private SwingMenuConverter(final JMenuItem item) 
	{
		menuItem = new MenuItem(item.getText());
		applyShortcut(item);
		copyActionListeners(item);
	}

	private SwingMenuConverter(JMenu menu) 
	{
		menuItem = new Menu(menu.getText());
		applyShortcut(menu);
	}

	private SwingMenuConverter(JSeparator jSeparator) 
	{
		// A MenuItem labelled "-" is what AWT's own Menu.addSeparator adds, so AWT renders it as a
		// separator line.
		menuItem = new MenuItem("-");
	}

	private MenuItem getMenuItem() 
	{
		return menuItem;
	}

	private void applyShortcut(final JMenuItem menuItem) 
	{
		// The Swing mnemonic key code becomes an AWT shortcut without the Shift modifier.
		this.menuItem.setShortcut(new MenuShortcut(menuItem.getMnemonic(), false));
	}

	private void copyActionListeners(final JMenuItem menuItem) 
	{
		for (final ActionListener listener : menuItem.getActionListeners())
		{
			this.menuItem.addActionListener(listener);
		}
	}

	/**
	 * Registers one ItemListener per action listener. Each one writes the AWT check state back to
	 * the Swing item and then calls the listener with an ActionEvent whose source is the Swing
	 * item and whose command is that item's action command.
	 */
	private void linkItemListeners(final JMenuItem item) 
	{
		for (final ActionListener listener : item.getActionListeners()) 
		{
			((CheckboxMenuItem) menuItem).addItemListener(new ItemListener() 
			{
				@Override
				public void itemStateChanged(ItemEvent e) 
				{
					((JCheckBoxMenuItem) item).setState(((CheckboxMenuItem) menuItem).getState());

					listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
				}
			});
		}
	}

	private void syncCheckState(final JMenuItem menuItem) 
	{
		if (this.menuItem instanceof CheckboxMenuItem && menuItem instanceof JCheckBoxMenuItem) 
		{
			((CheckboxMenuItem) this.menuItem).setState(((JCheckBoxMenuItem) menuItem).getState());
		}
	}

	public static MenuItem convert(final Component component) 
	{
		// JCheckBoxMenuItem and JMenu both extend JMenuItem, so they must be tested before the
		// JMenuItem branch or they would be converted as plain items.
		if (component instanceof JCheckBoxMenuItem) 
		{
			return new SwingMenuConverter((JCheckBoxMenuItem) component).getMenuItem();
		} 
		else if (component instanceof JMenu) 
		{
			return new SwingMenuConverter((JMenu) component).getMenuItem();
		} 
		else if(component instanceof JSeparator) 
		{
			return new SwingMenuConverter((JSeparator) component).getMenuItem();
		} 
		else if (component instanceof JMenuItem) 
		{
			return new SwingMenuConverter((JMenuItem) component).getMenuItem();
		} 
		
		// A component of any other type becomes a placeholder item labelled "Error" with no
		// listeners.
		return new MenuItem("Error");
	}
}
