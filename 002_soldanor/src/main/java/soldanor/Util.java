/*
 * Filesystem helpers rooted at the working directory. getProperties loads a properties file,
 * yielding null after logging any failure. extrairDiretoriosJAR rebuilds the resource and libs
 * folders: for each, it deletes the folder and copies out the matching entries of the jar in the
 * working directory. Since launch calls it before every start, those folders mirror the jar.
 */
package soldanor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.PropertyResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class Util {
    private static final Logger LOGGER = Logger.getLogger(Util.class);

    public static PropertyResourceBundle getProperties(final String properties) {
        PropertyResourceBundle prop = null;
        try {
            final String caminho = System.getProperty("user.dir") + File.separator + properties;
            // Callers must handle null, as Bootstrap does.
            prop = new PropertyResourceBundle(new FileInputStream(new File(caminho)));
        } catch (final Exception e) {
            LOGGER.error("Falha ao recuperar arquivo properties: ", e);
        }
        return prop;
    }

    public static void extrairDiretoriosJAR() {
        extrairDirJar("resource");
        extrairDirJar("libs");
    }

    public static void extrairDirJar(final String dir) {
        try {
            final String userDir = System.getProperty("user.dir");
            final InputStream pmdFolder = new FileInputStream(new File(userDir + File.separator + "powerview.jar"));
            if (pmdFolder != null) {
                final String pathStr = userDir + File.separator + dir;
                final File path = new File(pathStr);
                // Deleting first keeps files that are no longer in the jar from surviving
                // extraction.
                FileUtils.deleteDirectory(path);
                final Path tempPMDDirectory = Files.createDirectories(path.toPath());
                try (final ZipInputStream zip = new ZipInputStream(pmdFolder)) {
                    File target;
                    try {
                        final byte[] buffer = new byte[6000];
                        target = tempPMDDirectory.toFile();

                        for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                            // Entries containing dir plus a slash are copied with that text
                            // removed: for "libs", "libs/a/b.jar" becomes target/a/b.jar, while
                            // the bare "libs/" entry is skipped.
                            if (!entry.getName().equals(dir + "/") && entry.getName().contains(dir + "/")) {
                                final File file = new File(target, entry.getName().replaceAll(dir + "/", ""));
                                // Rejects names that climb out of target after normalization, such
                                // as "libs/../../x"; the IOException stops this folder's
                                // extraction and is logged.
                                if (!file.toPath().normalize().startsWith(target.toPath())) {
                                    throw new IOException("Bad zip entry");
                                }
                                if (entry.isDirectory()) {
                                    file.mkdirs();
                                    continue;
                                }

                                int count;
                                file.getParentFile().mkdirs();
                                final BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));

                                // ZipInputStream.read returns -1 at the end of the current entry,
                                // so each file gets only its own bytes, copied 6000 at a time.
                                while ((count = zip.read(buffer)) != -1) {
                                    out.write(buffer, 0, count);
                                }
                                out.close();
                            }
                        }
                    } finally {
                        zip.close();
                    }
                }
            }
        } catch (final Exception e) {
            LOGGER.error("Ocorreu erro ao extrair o diretório webserver.", e);
        }
    }
}
