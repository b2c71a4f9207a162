package com.velnevia.trayicon;

class TrayIconKeeper extends Thread
{
    synchronized void doNotify()
    {
        notifyAll();
    }

    private synchronized void doWait() throws InterruptedException
    {
        wait();
    }
    
    /**
     * Blocks until doNotify is called, keeping this thread alive until then.
     */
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
