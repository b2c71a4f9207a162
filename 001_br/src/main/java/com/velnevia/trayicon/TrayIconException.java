/*
 * Checked exception holding a message, constructible only from within this package.
 */
package com.velnevia.trayicon;

public class TrayIconException extends Exception
{
    private static final long serialVersionUID = 3112689510399990093L;

    TrayIconException(String message)
    {
        super(message);
    }    
}
