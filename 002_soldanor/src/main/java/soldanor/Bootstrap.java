/*
 * Starts the application through update4j. It loads webserver.properties from the working
 * directory, joins PROTOCOLO with the decrypted REPO_PUBLIC value into a repository address, and
 * tries to read config.xml from there. If a remote configuration loads and automatic update is on,
 * BootstrapUpdateHandler checks for an update behind a splash. A found update goes to the user for
 * approval; otherwise the application launches directly. Without a remote configuration it reads
 * the local config.xml and only launches, and any exception in this flow is logged, not rethrown.
 */
package soldanor;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.PropertyResourceBundle;

import org.apache.log4j.Logger;
import org.update4j.Configuration;
import org.update4j.mapper.ConfigMapper;
import org.update4j.service.Delegate;

import swing.PainelSplash;

/**
 * Classe responsável por iniciar todo o sistema.
 */
public class Bootstrap implements Delegate {
    private static final Logger LOGGER = Logger.getLogger(Bootstrap.class);

    /**
     * Command-line entry point; any Throwable from the startup flow, including Errors, is only
     * printed.
     */
    public static void main(String[] args) {
        Bootstrap bootstrap = new Bootstrap();
        try {
            bootstrap.main(List.of(args));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public long version() {
        return 1L;
    }

    public void main(List<String> args) throws Throwable {
        // The first argument is the main type and the second the debug flag, each "0" when absent;
        // both reach launch, which stores them for injection.
        String mainType = (args != null && args.size() > 0) ? args.get(0) : "0";
        String debugArg = (args.size() > 1) ? args.get(1) : "0";

        try {
            PropertyResourceBundle prop = Util.getProperties("webserver.properties");
            // Without the properties file, repo stays null and the remote step is skipped; a
            // missing key or an undecryptable value throws into the catch below, so no local
            // fallback is tried.
            String repo = prop == null ? null : prop.getString("PROTOCOLO") + BootstrapUpdateHandler
                    .simpleAESdecrypt(prop.getString("REPO_PUBLIC"));
            Configuration config = repo == null ? null : getConfigRemote(repo);
            if (config != null) {
                BootstrapUpdateHandler bootstrapUpdateHandler = new BootstrapUpdateHandler(config);
                boolean[] checkUpdate = {false};
                // Boolean.parseBoolean accepts only "true" ignoring case, so "TRUE" runs the check
                // while "yes" or "1" leaves checkUpdate[0] false and goes straight to launch.
                if (prop != null && prop.getString("ATUALIZACAO_AUTOMATICA") != null
                        && Boolean.parseBoolean(prop.getString("ATUALIZACAO_AUTOMATICA"))) {
                    PainelSplash splash = new PainelSplash();
                    splash.abrir();
                    checkUpdate[0] = bootstrapUpdateHandler.checkUpdate();
                    splash.fechar();
                }
                if (checkUpdate[0]) {
                    bootstrapUpdateHandler.autorizaUpdate(mainType, debugArg);
                } else {
                    bootstrapUpdateHandler.launch(mainType, debugArg);
                }
            } else {
                config = getConfigLocal();
                if (config != null) {
                    BootstrapUpdateHandler bootstrapUpdateHandler = new BootstrapUpdateHandler(config);
                    bootstrapUpdateHandler.launch(mainType, debugArg);
                }
            }
        } catch (Exception e) {
            LOGGER.error("O arquivo config.xml não foi encontrado.", e);
        }
    }

    public Configuration getConfigRemote(String repo) throws MalformedURLException {
        // The repository is a plain prefix and must end with a slash: ".../app/" gives
        // ".../app/config.xml".
        URL configUrl = new URL(repo + "config.xml");
        Configuration config = null;
        try (Reader in = new InputStreamReader(configUrl.openStream(), StandardCharsets.UTF_8)) {
            config = Configuration.read(in);

            // Re-parse the configuration using the repository as base URI
            if (config != null) {
                // Needed so relative file locations in config.xml resolve against the repository;
                // if the re-parse throws, the configuration already read is still returned,
                // without that base.
                ConfigMapper mapper = config.generateXmlMapper();
                mapper.baseUri = repo;
                config = Configuration.parse(mapper);
            }
        } catch (Exception e) {
            LOGGER.error("Could not load remote config, falling back to local.");
        }

        return config;
    }

    public Configuration getConfigLocal() throws MalformedURLException {
        // No base URI is applied, so locations in the local file are used as written; on any read
        // failure null comes back and main launches nothing.
        String path = System.getProperty("user.dir") + File.separator + "config.xml";
        URL configUrl = new File(path).toURI().toURL();
        Configuration config = null;
        try (Reader in = new InputStreamReader(configUrl.openStream(), StandardCharsets.UTF_8)) {
            config = Configuration.read(in);
            LOGGER.error("Utilizando config.xml local.");
        } catch (Exception e) {
            LOGGER.error("Could not load local config.");
        }

        return config;
    }
}
