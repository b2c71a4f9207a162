/*
 * Shows the outcome of a communication and port test in a fixed-layout window, and turns the
 * user's last choice into the process exit status. The constructor shows a TelaTeste window on
 * top, keeps this frame hidden and starts a ThreadEspera with both. montaVetorResultadoTeste runs
 * the port and nobreak tests, fills the table array and the user message, and decides
 * iniciarSistema. initComponents builds the widgets from those results, so it has to run after
 * them. A Detalhes check box swaps the summary message for a per-port table drawn with
 * MyTableRenderer. Finalizar exits with 0 when the system may start and 1 otherwise, while a
 * repeat disposes this frame and builds a new one.
 */
package br.com.fenrania.powerview.testecomm.novo;

import br.com.fenrania.powerview.PopUp.Configuracoes;
import br.com.fenrania.powerview.common.Constantes;
import br.com.fenrania.powerview.factory.SMSysFactory;
import br.com.fenrania.powerview.init.SMSysInit;
import br.com.fenrania.powerview.mensagens.Mensagens;
import br.com.fenrania.powerview.tray.PainelSplash;
import br.com.fenrania.powerview.util.PropriedadeWebServer;
import br.com.fenrania.powerview.util.TravaSW;
import br.com.fenrania.powerview.util.Util;
import br.com.fenrania.powerview.util.log.LogUtils;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class ResultadoTeste extends JFrame {
  private static final Logger LOGGER = Logger.getLogger(ResultadoTeste.class);

  private static final long serialVersionUID = 1L;
  /**
   * Row indexes that MyTableRenderer paints in the highlight colour. The vector is created empty
   * here and the renderer keeps this same reference from initComponents onward.
   */
  private final Vector vetLinhas;
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  private JButton jbRepetir;
  private JButton jbSair;
  private JLabel jlFalhas;
  private JLabel jlFundo;
  private JLabel jlLegenda;
  private JLabel jlPortaOK;
  private JLabel lbTitulo;
  private JTextPane tpMens;
  private JTable jTable1;
  /**
   * Table rows for the port report: column 0 holds an availability ImageIcon and column 1 the port
   * text. montaVetorResultadoTeste sizes and fills it, and the table model reads it on every call,
   * so it must be set before the table is painted.
   */
  private Object[][] data;
  private TableModel dataModel;
  private final TelaTeste tt;

  /**
   * True when the range test in montaVetorResultadoTeste returned any failed port. This alone is
   * enough to add the warning and block a normal start.
   */
  private boolean falhaFaixa;

  private JTextPane mensResultado;

  /**
   * Result text for the summary pane, set by montaVetorResultadoTeste and copied into the pane
   * only once, by initComponents.
   */
  private String mensUsuario;
  /**
   * Result of the nobreak search, which chooses between the success message and the not-found
   * message.
   */
  private boolean portaCom;
  private JCheckBox detalhe;
  private String menErro;
  /**
   * Becomes the exit status on Finalizar: true gives 0 and false gives 1. It starts true, and
   * montaVetorResultadoTeste clears it when the nobreak is not found, the RMI port is busy or the
   * range test failed.
   */
  private boolean iniciarSistema;
  /**
   * Written as the "tipo" property by tipoNobreak and passed on unchanged when the test is
   * repeated.
   */
  int tipoPorta;
  private JLabel jlPortaWeb;
  private JTextField jtxPortaWeb;
  private JButton jbPortaWeb;
  private JLabel jlPortaHttpsWeb;
  private JTextField jtxPortaHttpsWeb;
  private JButton jbPortaHttpsWeb;

  /**
   * Builds no widgets itself. It shows the TelaTeste window above all others, keeps this frame
   * hidden and hands both to a new ThreadEspera thread, so the call returns at once.
   */
  public ResultadoTeste(int tipo) {
    super("Resultado da Análise");
    System.out.println( ">>>>>>>>>>>>>>>>>>>>>>>>ResultadoTeste" );
    iniciarSistema = true;
    vetLinhas = new Vector();
    tt = new TelaTeste();
    tt.setVisible( true );
    tt.setAlwaysOnTop( true );
    setVisible( false );
    tipoPorta = tipo;
    new ThreadEspera( this, tt ).start();

  }

  /**
   * Builds the absolute-layout window from results already computed. mensUsuario is copied into
   * the message pane at this point, so a later change to it is not shown; the table model, by
   * contrast, reads data on demand.
   */
  public final void initComponents() throws ParseException {
    System.out.println( ">>>>>>initComponents" );
    jPanel1 = new JPanel();
    lbTitulo = new JLabel();
    tpMens = new JTextPane();
    jlLegenda = new JLabel();
    jlPortaOK = new JLabel();
    jlFalhas = new JLabel();
    jbRepetir = new JButton();
    jbSair = new JButton();
    jlFundo = new JLabel();
    mensResultado = new JTextPane();
    detalhe = new JCheckBox();

    setResizable( false );
    setIconImage( Toolkit
        .getDefaultToolkit()
        .getImage(
            System.getProperty( "user.dir" ) + File.separator
                + Constantes.RESOURCES
                + File.separator + "images" + File.separator
                + "iconeSMS.png" ) );

    // The title-bar close does nothing, so the window is left only through Finalizar, which ends
    // the process, or through a repeat, which disposes it.
    setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );
    // With no layout manager, each widget is placed by its setBounds call below, in pixels within
    // the 490-pixel-wide frame.
    jPanel1.setLayout( null );
    setSize( 490, 375 );

    lbTitulo.setFont( new java.awt.Font( "Verdana", 1, 14 ) );
    lbTitulo.setText( "Resultados da Comunicação SMS" );
    jPanel1.add( lbTitulo );
    lbTitulo.setBounds( 20, 10, 380, 30 );

    tpMens.setEditable( false );
    tpMens.setFont( new java.awt.Font( "Verdana", 0, 11 ) );
    tpMens.setText( "Resultados da análise das principais portas (seriais, usb e TCP/IP)." );
    jPanel1.add( tpMens );
    tpMens.setBounds( 20, 60, 370, 40 );

    jlLegenda.setFont( new java.awt.Font( "Verdana", 0, 9 ) );
    jlLegenda.setText( "LEGENDA:" );
    jlLegenda.setVisible( false );
    jPanel1.add( jlLegenda );
    jlLegenda.setBounds( 25, 280, 80, 15 );

    jlPortaOK.setIcon( new ImageIcon( System.getProperty( "user.dir" )
        + File.separator + Constantes.RESOURCES + File.separator + "images"
        + File.separator
        + "porta_disponivel.gif" ) );
    jlPortaOK.setFont( new java.awt.Font( "Verdana", 0, 9 ) );
    jlPortaOK.setText( "Porta disponível" );
    jlPortaOK.setVisible( false );
    jPanel1.add( jlPortaOK );
    jlPortaOK.setBounds( 80, 280, 130, 18 );

    jlFalhas.setIcon( new ImageIcon( System.getProperty( "user.dir" )
        + File.separator + Constantes.RESOURCES + File.separator + "images"
        + File.separator + "porta_ocupada.gif" ) );
    jlFalhas.setFont( new java.awt.Font( "Verdana", 0, 9 ) );
    jlFalhas.setText( "Portas que ocorreram falhas" );
    jlFalhas.setVisible( false );
    jPanel1.add( jlFalhas );
    jlFalhas.setBounds( 190, 280, 220, 18 );

    mensResultado.setEditable( false );
    mensResultado.setFont( new java.awt.Font( "Tahoma", 1, 11 ) );
    mensResultado.setText( mensUsuario );
    mensResultado.setVisible( true );
    mensResultado.setOpaque( false );
    jPanel1.add( mensResultado );
    mensResultado.setBounds( 20, 200, 370, 80 );

    jbRepetir.setText( "< Repetir teste" );
    jbRepetir.addActionListener( new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(
          ActionEvent evt) {
        jbRepetirActionPerformed( evt );
      }
    } );
    jPanel1.add( jbRepetir );
    jbRepetir.setBounds( 230, 305, 120, 23 );

    jbSair.setText( "Finalizar" );
    jbSair.addActionListener( new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(
          java.awt.event.ActionEvent evt) {
        // Each empty port field gets its own message, so both can appear. The process ends only
        // when both fields hold some text, whether or not that text is numeric.
        if (jtxPortaWeb.getText().length() == 0) {
          Mensagens.getInstancia().escreveMensagem( "Número da Porta HTTP não pode ser vazio!" );
        }
        if (jtxPortaHttpsWeb.getText().length() == 0) {
          Mensagens.getInstancia().escreveMensagem( "Número da Porta HTTPS não pode ser vazio!" );
        }
        if (jtxPortaWeb.getText().length() > 0 && jtxPortaHttpsWeb.getText().length() > 0) {
          jbSairActionPerformed( evt );
        }
      }
    } );
    jPanel1.add( jbSair );
    jbSair.setBounds( 360, 305, 90, 23 );

    getContentPane().add( jPanel1, java.awt.BorderLayout.CENTER );

    dataModel = new AbstractTableModel() {

      private static final long serialVersionUID = 1L;

      @Override
      public int getRowCount() {
        // Counts the whole array: 1 row without range failures, 5 with them.
        return data.length;
      }

      @Override
      public Object getValueAt(int row, int col) {
        return data[row][col];
      }

      @Override
      public Class<?> getColumnClass(int column) {
        // Takes the type from row 0, so column 0 resolves to ImageIcon and column 1 to String.
        // This works because montaVetorResultadoTeste always builds at least one row.
        return getValueAt( 0, column ).getClass();
      }

      @Override
      public int getColumnCount() {
        return columnNames.length;
      }

      @Override
      public String getColumnName(int column) {
        return columnNames[column];
      }

      @Override
      public boolean isCellEditable(int row, int col) {
        return false;
      }

      @Override
      public void setValueAt(Object value,
          int row, int column) {
        data[row][column] = value;
      }

      private String[] columnNames = new String[2];
    };

    jTable1 = new JTable( dataModel );
    TableColumn coluna_0 = jTable1.getColumnModel().getColumn( 0 );
    coluna_0.setPreferredWidth( 65 );
    TableColumn coluna_1 = jTable1.getColumnModel().getColumn( 1 );
    coluna_1.setPreferredWidth( 375 );
    MyTableRenderer mtr = new MyTableRenderer( vetLinhas );
    // String cells fall back to the Object renderer and so get MyTableRenderer. The ImageIcon
    // column resolves to JTable's built-in icon renderer and never receives the row highlight.
    jTable1.setDefaultRenderer( Object.class, mtr );
    jTable1.setDefaultRenderer( Integer.class, mtr );
    jTable1.setShowGrid( false );
    jTable1.setColumnSelectionAllowed( false );

    jScrollPane1 = new javax.swing.JScrollPane( jTable1 );
    jTable1.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    jTable1.setBackground( Color.white );
    jScrollPane1.setBackground( new Color( 255, 255, 255 ) );
    jScrollPane1.setVisible( false );

    jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
    jPanel1.add( jScrollPane1 );
    jScrollPane1.setBounds( 20, 190, 340, 90 );

    jlPortaWeb = new JLabel();
    jlPortaWeb.setText( "Porta HTTP: " );
    jPanel1.add( jlPortaWeb );
    jlPortaWeb.setBounds( 25, 110, 70, 23 );

    jtxPortaWeb = new JTextField();
    jtxPortaWeb.setText( PropriedadeWebServer.HTTPPORT.toString() );
    jtxPortaWeb.setOpaque( false );
    jPanel1.add( jtxPortaWeb );
    jtxPortaWeb.setBounds( 90, 110, 60, 23 );

    jbPortaWeb = new JButton();
    jbPortaWeb.setText( "Alterar" );
    jbPortaWeb.addActionListener( new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(
          java.awt.event.ActionEvent evt) {
        // Only text that Integer.parseInt accepts is saved, and it then triggers a fresh test with
        // the new port. Text that is neither a number nor empty is ignored without any message.
        if (ehNumero( jtxPortaWeb.getText() )) {
          PropriedadeWebServer.HTTPPORT.setValue( jtxPortaWeb.getText() );
          jbRepetirActionPerformed( evt );
        } else if (jtxPortaWeb.getText().length() == 0) {
          Mensagens.getInstancia().escreveMensagem( "Número de Porta HTTP não pode ser vazio!" );
        }
      }
    } );
    jPanel1.add( jbPortaWeb );
    jbPortaWeb.setBounds( 150, 110, 80, 23 );

    jlPortaHttpsWeb = new JLabel();
    jlPortaHttpsWeb.setText( "Porta HTTPS: " );
    jPanel1.add( jlPortaHttpsWeb );
    jlPortaHttpsWeb.setBounds( 25, 140, 70, 23 );

    jtxPortaHttpsWeb = new JTextField();
    jtxPortaHttpsWeb.setText( PropriedadeWebServer.HTTPSPORT.toString() );
    jtxPortaHttpsWeb.setOpaque( false );
    jPanel1.add( jtxPortaHttpsWeb );
    jtxPortaHttpsWeb.setBounds( 90, 140, 60, 23 );

    jbPortaHttpsWeb = new JButton();
    jbPortaHttpsWeb.setText( "Alterar" );
    jbPortaHttpsWeb.addActionListener( new java.awt.event.ActionListener() {
      @Override
      public void actionPerformed(
          java.awt.event.ActionEvent evt) {
        // Same rule as the HTTP button, applied to the HTTPS port property.
        if (ehNumero( jtxPortaHttpsWeb.getText() )) {
          PropriedadeWebServer.HTTPSPORT.setValue( jtxPortaHttpsWeb.getText() );
          jbRepetirActionPerformed( evt );
        } else if (jtxPortaHttpsWeb.getText().length() == 0) {
          Mensagens.getInstancia().escreveMensagem( "Número de Porta HTTPS não pode ser vazio!" );
        }
      }
    } );
    jPanel1.add( jbPortaHttpsWeb );
    jbPortaHttpsWeb.setBounds( 150, 140, 80, 23 );

    detalhe.setText( "Detalhes" );
    detalhe.setOpaque( false );
    detalhe.addItemListener( new java.awt.event.ItemListener() {
      @Override
      public void itemStateChanged(
          java.awt.event.ItemEvent evt) {
        detalheItemStateChanged( evt );
      }
    } );
    jPanel1.add( detalhe );
    detalhe.setBounds( 20, 170, 81, 23 );

    jlFundo.setIcon( new ImageIcon( System.getProperty( "user.dir" )
        + File.separator + Constantes.RESOURCES + File.separator + "images"
        + File.separator + "fundo2.gif" ) );
    jlFundo.setText( "jLabel1" );
    // Added last, so under Swing's z-order it lies beneath every widget added before it and serves
    // as the window background.
    jPanel1.add( jlFundo );
    jlFundo.setBounds( 0, 0, 490, 343 );

    // Center the window on the screen
    java.awt.Dimension screenSize =
        java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    // Centres using the current 490x375 size. On a 1920x1080 screen, x = (1920-490)/2 = 715 and y
    // = (1080-375)/2 = 352, with integer division dropping the half pixel.
    setBounds(
        ( screenSize.width - (int) getWidth() ) / 2,
        ( screenSize.height - (int) getHeight() ) / 2,
        (int) getWidth(),
        (int) getHeight() );

    // Applied after centring, so the top-left corner stays where the 375-pixel height put it and
    // only the bottom edge moves up by 5 pixels.
    setSize( 490, 370 );

  }

  /**
   * When checked, shows the table and legend in place of the summary text. When unchecked,
   * reverses that and repaints the two buttons.
   */
  private void detalheItemStateChanged(
      java.awt.event.ItemEvent evt) {
    System.out.println( "ResultadoTeste.detalheItemStateChanged()" );
    if (detalhe.isSelected()) {
      mensResultado.setVisible( false );
      jScrollPane1.setVisible( true );
      jlLegenda.setVisible( true );
      jlPortaOK.setVisible( true );
      jlFalhas.setVisible( true );
    } else {
      jScrollPane1.setVisible( false );
      mensResultado.setVisible( true );
      jlLegenda.setVisible( false );
      jlPortaOK.setVisible( false );
      jlFalhas.setVisible( false );
      jbRepetir.repaint();
      jbSair.repaint();
    }
  }

  /**
   * Runs the tests and fills data, mensUsuario, falhaFaixa, portaCom and iniciarSistema. A port
   * setting that Integer.parseInt rejects, or a null one, throws NumberFormatException out of this
   * method. Example: nobreak found, RMI port free and range test empty give the congratulation
   * text alone with iniciarSistema true; the same case with any range failure appends menErro and
   * sets it false.
   */
  public void montaVetorResultadoTeste() {
    String portaRmi = Util.getConfigPorta( "PORTA_RMI" );
    String portaClient = Util.getConfigPorta( "PORTA_SERVIDOR_CLIENT" );
    String portaZeroConf = Configuracoes.getInstancia().getProperty().getProperty( "PORTA_AUTO_CONF" );
    String portaWebContainer = PropriedadeWebServer.HTTPPORT.toString();
    String portaWebHttpsContainer = PropriedadeWebServer.HTTPSPORT.toString();
    ImageIcon imgPortaOn = new ImageIcon( System.getProperty( "user.dir" )
        + File.separator +
        Constantes.RESOURCES + File.separator + "images" + File.separator +
        "porta_disponivel.gif" );
    ImageIcon imgPortaOff = new ImageIcon( System.getProperty( "user.dir" )
        + File.separator +
        Constantes.RESOURCES + File.separator + "images" + File.separator +
        "porta_ocupada.gif" );
    menErro = "\n\n O sistema poderá não funcionar corretamente."
        + " Pois uma das portas TCP/IP utilizada pelo SMS Power View não está disponível.";
    TesteService t = new TesteService();
    // A non-empty result means at least one port in the tested range failed. Its contents are used
    // only for that check.
    Vector<Integer> vetorPorta = t.testaRangePorta();
    // One row per row written: the summary row alone, or the RMI row and the four ports listed
    // when the range test reported failures.
    data = new Object[vetorPorta.isEmpty() ? 1 : 5][2];
    int linhas = 0;
    portaCom = t.encontrouNobreak();

    // First row: the RMI port
    if (TesteService.testaPorta( Integer.parseInt( portaRmi ) )) {
      data[linhas][0] = imgPortaOn;
    } else {
      data[linhas][0] = imgPortaOff;
    }
    data[linhas][1] = portaRmi;
    // Fim 1ª linha

    // Remaining ports (web, client, auto configuration): listed one per row
    // only when the port range test reported failures
    falhaFaixa = false;
    if (vetorPorta.size() > 0) {
      LOGGER.warn( "Houve falha" );
      falhaFaixa = true;
      // Each of the four rows gets the busy icon when testaPorta returns false. They are written
      // in the order HTTP, HTTPS, client, auto configuration, which fills indexes 1 to 4 of the
      // five-row array exactly.
      if (!TesteService.testaPorta( Integer.parseInt( portaWebContainer ) )) {
        linhas++;
        data[linhas][0] = imgPortaOff;
        data[linhas][1] = portaWebContainer;
      } else {
        linhas++;
        data[linhas][0] = imgPortaOn;
        data[linhas][1] = portaWebContainer;
      }
      if (!TesteService.testaPorta( Integer.parseInt( portaWebHttpsContainer ) )) {
        linhas++;
        data[linhas][0] = imgPortaOff;
        data[linhas][1] = portaWebHttpsContainer;
      } else {
        linhas++;
        data[linhas][0] = imgPortaOn;
        data[linhas][1] = portaWebHttpsContainer;
      }
      if (!TesteService.testaPorta( Integer.parseInt( portaClient ) )) {
        linhas++;
        data[linhas][0] = imgPortaOff;
        data[linhas][1] = portaClient;
      } else {
        linhas++;
        data[linhas][0] = imgPortaOn;
        data[linhas][1] = portaClient;
      }
      if (!TesteService.testaPorta( Integer.parseInt( portaZeroConf ) )) {
        linhas++;
        data[linhas][0] = imgPortaOff;
        data[linhas][1] = portaZeroConf;
      } else {
        linhas++;
        data[linhas][0] = imgPortaOn;
        data[linhas][1] = portaZeroConf;
      }
    } else {
      // Reuses row 0 for the summary and keeps the RMI icon set above. The RMI port is tested again
      // below.
      data[linhas][1] = "Portas: " + portaRmi + ", " + portaClient + ", " + portaWebContainer + ", " +
          portaWebHttpsContainer + ", " + portaZeroConf;
    }
    // Fim 2ª linha
    tipoNobreak();
    // The nobreak result only picks the base message here. The port checks below can still append
    // menErro and clear iniciarSistema.
    if (portaCom) {
      mensUsuario = "Parabéns! O teste de comunicação com o Nobreak foi realizado com sucesso.";
      iniciarSistema = true;
    } else {
      mensUsuario = "Não foi possível localizar o Nobreak";
      iniciarSistema = false;
    }

    // A busy RMI port or a range failure appends the same warning, and only once, so the message
    // never carries menErro twice.
    if (!TesteService.testaPorta( Integer.parseInt( portaRmi ) )) {
      mensUsuario = mensUsuario + menErro;
      iniciarSistema = false;
    } else {
      if (falhaFaixa) {
        mensUsuario = mensUsuario + menErro;
        iniciarSistema = false;
      }
    }
  }

  /**
   * Disposes this frame and starts a whole new test with the same tipoPorta, including a new
   * TelaTeste window and a new ThreadEspera.
   */
  private void jbRepetirActionPerformed(
      java.awt.event.ActionEvent evt) {
    System.out.println( "ResultadoTeste.jbRepetirActionPerformed()" );
    dispose();
    new ResultadoTeste( tipoPorta );

  }

  /**
   * The choice made by montaVetorResultadoTeste becomes the process exit status, ending the JVM in
   * both branches.
   */
  private void jbSairActionPerformed(
      java.awt.event.ActionEvent evt) {
    System.out.println( "ResultadoTeste.jbSairActionPerformed()" );
    if (iniciarSistema) {
      System.exit( 0 );
    } else {
      System.exit( 1 );
    }
  }

  /**
   * Takes effect on the next tipoNobreak write and on any later repeat.
   */
  public void setTipoPorta(int tipo) {
    tipoPorta = tipo;
  }

  /**
   * Accepts anything Integer.parseInt does, such as "8080", "-1" or "+80". Inputs like "80 " with
   * a trailing space, "8.0" or a value beyond int range return false. No port range is checked.
   */
  private static boolean ehNumero(String texto) {
    try {
      Integer.parseInt( texto );
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Saves "tipo" into the properties file "default" in the working directory, creating it if
   * absent. Failures are only logged.
   */
  public void tipoNobreak() {
    try {
      String userDir = System.getProperty( "user.dir" );
      File arq = new File( //
          userDir + //
          File.separator + //
          "default"//
          );
      // Creates an empty file only when none exists, so the load below always has a file to read.
      // Other keys already in the file are loaded and written back unchanged.
      arq.createNewFile();
      FileInputStream input = new FileInputStream( arq );
      Properties properties = new Properties();
      properties.load( input );
      input.close();
      // With tipoPorta 1, this stores tipo=1.
      properties.setProperty( "tipo", "" + tipoPorta );
      FileOutputStream output = new FileOutputStream( arq );
      // store rewrites the whole file, with an empty comment line and a timestamp comment line
      // ahead of the key/value pairs.
      properties.store( output, "" );
      output.close();

    } catch (Exception e) {
      LOGGER.error( "Erro: [" + e.getMessage() + "]", e );
    }

    String userDir = System.getProperty( "user.dir" );
    System.setProperty( "java.rmi.server.codebase", "file:///"
        + userDir + File.separator + "rmi" + File.separator );
    System.setProperty( "java.rmi.server.hostname", "127.0.0.1" );
    System.setProperty(
        "java.security.policy",
        "file:///" + userDir + File.separator + "java.policy" );
  }

  /**
   * Starts the test window with tipoPorta 1 after the application check made through the SMSysInit
   * instance.
   */
  public static void main(String[] args) {
    LogUtils.interceptMessages( true, true );

    SMSysInit smSysInit = SMSysFactory.getInstancia().createSmsysInit();
    smSysInit.verificaApp();

    new ResultadoTeste( 1/* tipoPorta */);
  }

  /**
   * If TravaSW reports an SMSPowerView instance already active, puts the splash behind other
   * windows, shows a message and ends the process with status 0.
   */
  public static void verificaApp() {
    TravaSW ua = new TravaSW( "SMSPowerView" );
    if (ua.isAppActive()) {
      System.out.println( "ResultadoTeste.verificaApp() está rodando !" );
      PainelSplash.getInstance().toBack();
      Mensagens.getInstancia().escreveMensagem(
          "Teste de Comunicação interrompido."
              + " O SMS Power View já está em execução!" );
      System.exit( 0 );
    }
  }

}
