/*
 * Thread that stays alive until doNotify is called; run ends once the flag is set, even if
 * notified before waiting.
 */
package com.velnevia.trayicon;

class TrayIconKeeper extends Thread
{
    private boolean notified;

    synchronized void doNotify()
    {
        notified = true;
        notifyAll();
    }

    private synchronized void doWait() throws InterruptedException
    {
        // Rechecks the flag after any wakeup that came without doNotify.
        while (!notified)
            wait();
    }
    
    public void run()
    {
        try
        {
            doWait();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
