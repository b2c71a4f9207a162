/*
 * Builds the window asking whether to install a new version. It shows a title, a question, Sim and
 * Não radio buttons in one group with Sim preselected, and a Confirmar button, all placed by
 * absolute coordinates. The constructor sets the look and feel, then creates, positions and adds
 * the components, and finally sets window behaviour and size. Positioning must follow creation.
 * The window has no action of its own: callers fetch the button and Sim button through the
 * getters, attach a listener and call iniciar.
 */
package swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class TelaMsgAtualizacao extends JFrame {

   private static final Logger LOGGER = Logger.getLogger(TelaMsgAtualizacao.class);

   private static final long serialVersionUID = -1743514335345795017L;

   private Container ct;
   private JLabel labelTit;
   private JLabel labelAsk;
   private JButton botaoConfirmar;
   private JRadioButton radioButSim;
   private JRadioButton radioButNao;
   private ButtonGroup buttonGroupOpcoes;

   public TelaMsgAtualizacao() {
      super("ATUALIZAÇÃO DO SMS POWER VIEW DESKTOP");

      try {
         // The look and feel is global to UIManager, so later Swing windows inherit it; on Linux
         // the system choice is replaced by Metal with non-bold fonts. Failures are only logged
         // and the defaults stay.
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
         if (System.getProperty("os.name").toLowerCase().contains("linux")) {
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
         }
         UIManager.put("swing.boldMetal", Boolean.FALSE);
      } catch (final Exception e) {
         LOGGER.error(e);
      }

      configuraComp();

      setBounds();

      addContainer();

      confContainer();
   }

   public void iniciar() {
      setVisible(true);
   }

   private void configuraComp() {
      botaoConfirmar = new JButton();
      labelTit = new JLabel();
      labelAsk = new JLabel();
      radioButSim = new JRadioButton();
      radioButNao = new JRadioButton();
      buttonGroupOpcoes = new ButtonGroup();

      labelTit.setText("Existe uma nova versão do SMS Power View Desktop disponível.");
      labelAsk.setText("Deseja realizar a atualização?");
      labelAsk.setBackground(getBackground());

      radioButSim = new JRadioButton("Sim");
      radioButSim.setName("0");
      radioButSim.setSelected(true);
      buttonGroupOpcoes.add(radioButSim);

      radioButNao = new JRadioButton("Não");
      radioButNao.setName("1");
      buttonGroupOpcoes.add(radioButNao);

      botaoConfirmar.setText("Confirmar");
      botaoConfirmar.setActionCommand("Confirmar");
   }

   private void setBounds() {
      labelTit.setBounds(40, 10, 600, 21);
      labelAsk.setBounds(40, 30, 500, 35);
      radioButSim.setBounds(40, 60, 60, 21);
      radioButNao.setBounds(40, 80, 150, 21);
      botaoConfirmar.setBounds(170, 120, 110, 21);
   }

   private void addContainer() {
      this.ct = getContentPane();
      // With no layout manager, the bounds set earlier are the final geometry, e.g. Confirmar at x
      // 170, y 120.
      this.ct.setLayout(null);
      this.ct.add(labelTit);
      this.ct.add(labelAsk);
      this.ct.add(radioButSim);
      this.ct.add(radioButNao);
      this.ct.add(botaoConfirmar);
   }

   public void confContainer() {
      setResizable(false);
      // Closing disposes only this frame instead of exiting the JVM.
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      setAlwaysOnTop(true);

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      final String OS = System.getProperty("os.name").toLowerCase();

      if (OS.contains("windows")) {
         // Centering subtracts a fixed 405 by 283 rather than the window's own size: on a 1920 by
         // 1080 screen the corner is (757, 398), with the window 450 by 200 on Windows and 480
         // wide elsewhere.
         this.setBounds((screenSize.width - 405) / 2, (screenSize.height - 283) / 2, 450, 200);
      } else if (OS.contains("mac")) {
         this.setBounds((screenSize.width - 405) / 2, (screenSize.height - 283) / 2, 480, 200);
      } else {
         this.setBounds((screenSize.width - 405) / 2, (screenSize.height - 283) / 2, 480, 200);
      }

   }

   public void setVisivel(final boolean visivel) {
      setVisible(visivel);
   }

   public JButton getBotaoConfirmar() {
      return botaoConfirmar;
   }

   public JRadioButton getRadioButSim() {
      return radioButSim;
   }
}
