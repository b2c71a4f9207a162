/*
 * Popup menu entry whose checked state toggles when selected and is pushed to the native menu via
 * modifyPopup once setTrayIcon has attached it.
 */
package com.velnevia.trayicon;

public class TrayIconPopupCheckItem extends TrayIconPopupSimpleItem
{
    protected boolean mSelected;

    public TrayIconPopupCheckItem(String item)
    {
        super(item);
    }

    public void setCheck(boolean selected)
    {
        mSelected = selected;
        // Before setTrayIcon there is no native entry; setTrayIcon sends the stored state instead.
        if (mTrayIcon != null)
        {
            mTrayIcon.modifyPopup(mMenuId, 2, mSelected);
        }
    }

    public boolean getCheck()
    {
        return mSelected;
    }

    public boolean onSelected(int menuId)
    {
        if (menuId == mMenuId)
        {
            mSelected = !mSelected;
            mTrayIcon.modifyPopup(mMenuId, 2, mSelected);
        }

        return super.onSelected(menuId);
    }

    public void setTrayIcon(WindowsTrayIcon trayicon, int id, int level)
    {
        // flags: 1 = enabled, 2 = checked
        int extra = 0;
        if (mEnabled)
            extra |= 1;
        if (mSelected)
            extra |= 2;

        // Enabled and checked gives extra 3; the returned id is what onSelected matches.
        mMenuId = WindowsTrayIcon.subPopup(id, level, mItem,
                                           2, extra);

        mTrayIcon = trayicon;
    }
}
