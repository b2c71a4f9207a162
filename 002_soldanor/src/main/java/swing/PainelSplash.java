/*
 * Shows a borderless window with the splash image and a white status line along its bottom edge.
 * The constructor builds and centers it, abrir shows it with a wait cursor, and fechar hides and
 * disposes it.
 */
package swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Janela de abertura mostrada enquanto o lancador procura uma atualizacao; usa a imagem do splash
 * do programa.
 */
public class PainelSplash extends JWindow {

   private static final long serialVersionUID = 1L;

   public PainelSplash() {
      // The image path is built from the working directory, so it is found only when the program
      // runs from the expected folder.
      final ImageIcon imagem = new ImageIcon(System.getProperty("user.dir") + File.separator + "application" + File.separator + "src"
            + File.separator + "main" + File.separator + "resources" + File.separator + "images" + File.separator + "splash.jpg");
      final JLabel fundo = new JLabel(imagem);
      fundo.setLayout(new BorderLayout());
      final JLabel mensagem = new JLabel(" Verificando atualização do SMS Power View...");
      mensagem.setForeground(Color.WHITE);
      fundo.add(mensagem, BorderLayout.SOUTH);
      getContentPane().add(fundo);
      // A missing image gives a width of -1, so pack would fit only the text; the fixed 400x250
      // size is used instead.
      if (imagem.getIconWidth() > 0) {
         pack();
      } else {
         setSize(400, 250);
      }
      // Centering is done last because it depends on the size just set.
      setLocationRelativeTo(null);
   }

   public void abrir() {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      setVisible(true);
   }

   public void fechar() {
      setVisible(false);
      dispose();
   }
}
