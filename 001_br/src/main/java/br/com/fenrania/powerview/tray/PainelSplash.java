/*
 * Runs a single shared splash window with a background image, a version line and a status line.
 * abrir loads the image, sizes the window to it, places both labels near the bottom, centres the
 * window and shows it. setMensagem only changes label text, so it can be called before, during or
 * after abrir. fechar hides and disposes the window. paint draws the image first so the labels
 * appear on top.
 */
package br.com.fenrania.powerview.tray;

import br.com.fenrania.powerview.beans.Util;
import br.com.fenrania.powerview.common.Constantes;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class PainelSplash extends Window
{
	private static final Logger LOGGER = Logger.getLogger(PainelSplash.class);
	
	private static final long serialVersionUID = 1027681774288672177L;

	/**
	 * Created eagerly when the class loads, and every getInstance caller gets this same object.
	 */
	private static PainelSplash splash = new PainelSplash();

	private final String imgName = Util.DIR_IMAGENS + "splash.jpg";

	private Image splashImage;

	private final JLabel label;
	private final JLabel versao;

	private PainelSplash() 
	{
		super(new Frame());
		setVisible(false);
		setLayout(null);
		splashImage = null;
		label = new JLabel();
		versao = new JLabel();
		label.setOpaque(false);
		label.setForeground(Color.WHITE);
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
	}

	public static PainelSplash getInstance() 
	{
		return splash;
	}

	public void abrir() 
	{
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		initSplash();
		setVisible(true);
	}

	public void fechar() 
	{
		setVisible(false);
		dispose();
	}

	/**
	 * The version label stays empty until the first call here, since the constructor leaves it
	 * blank.
	 */
	public void setMensagem(String mensagem) 
	{
		label.setText(mensagem);
		versao.setText(Constantes.getPVVersao());
	}

	private void initSplash() 
	{
		Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
		MediaTracker tracker = new MediaTracker(this);
		splashImage = new ImageIcon(imgName).getImage();
		if (splashImage != null)
		{
			tracker.addImage(splashImage, 0);
			try 
			{
				// Blocks until the image is fully loaded so the getWidth and getHeight calls below
				// return real sizes. If the thread is interrupted the error is logged and sizing
				// continues.
				tracker.waitForID(0);
			} 
			catch (InterruptedException e1) 
			{
				LOGGER.error("Erro: " + e1.getMessage(), e1);
			}
			setSize(splashImage.getWidth(this), splashImage.getHeight(this));
		}
		
		// Positions depend on the image height; a 400×300 image puts the version at y=256 (width
		// 360) and the message at y=276.
		versao.setBounds(new Rectangle( 50, getHeight() - 44, getWidth() - 40, 20 ));
		add(versao);
		
		label.setBounds(new Rectangle( 20, getHeight() - 24, getWidth() - 40, 20 ));
		add(label, null);

		Dimension screenSize = defaultToolkit.getScreenSize();
		Dimension size = getSize();

		// The clamping only affects where the window is placed, not its size; a 2000 px wide image
		// on a 1920 px screen gets x=0.
		if (size.width > screenSize.width) 
		{
			size.width = screenSize.width;
		}

		if (size.height > screenSize.height) 
		{
			size.height = screenSize.height;
		}

		setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
	}

	@Override
	public void paint(Graphics g) 
	{
		// Draws the image before super.paint so the child labels paint over it.
		g.drawImage(splashImage, 0, 0, getBackground(), this);

		super.paint(g);
	}
}
