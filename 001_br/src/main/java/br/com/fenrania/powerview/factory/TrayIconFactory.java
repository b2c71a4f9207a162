/*
 * Declares an empty tray icon factory class that has no members.
 */
package br.com.fenrania.powerview.factory;

public class TrayIconFactory {
}
