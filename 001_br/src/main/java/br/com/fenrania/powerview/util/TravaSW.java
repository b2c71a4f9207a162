/*
 * Keeps a second copy of the program from running. isAppActive first checks, on Windows only,
 * whether the output of "net start" contains SMSPowerView. It then tries to take an exclusive lock
 * on appName.tmp in the working directory. It returns true when another holder exists or any step
 * throws, and false when this process now owns the lock; a shutdown hook releases that lock and
 * deletes the file. main runs the check and exits with status 1 when an instance is active.
 */
package br.com.fenrania.powerview.util;

import br.com.fenrania.powerview.common.SistemaNativo;
import br.com.fenrania.powerview.mensagens.Mensagens;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import org.apache.log4j.Logger;

public class TravaSW {

	private static final Logger LOGGER = Logger.getLogger(TravaSW.class);
	private final String appName;
	/**
	 * These are fields so that closeLock and the shutdown hook can release what isAppActive
	 * opened.
	 */
	private File file;
	private FileChannel channel;
	private FileLock lock;
	private RandomAccessFile randomAccessFile;

	public TravaSW(String appName) {
		this.appName = appName;
	}

	public boolean isAppActive() {
		return isAppActive(true);
	}

	public boolean isAppActive(boolean verifyService) {

		if (verifyService && SistemaNativo.getInstancia().isWindows()) {
			try {
				@SuppressWarnings("deprecation")
				java.lang.Process processo = Runtime.getRuntime().exec("net start");
				InputStream in = processo.getInputStream();
				String output = "";
				int c = 0;
				// Reads byte by byte until end of stream, appending each byte as a char.
				while ((c = in.read()) != -1) {
					output += (char) c;
				}
				in.close();

				if (output.contains("SMSPowerView")) {
					System.out.println("TravaSW.isAppActive() o powerview já estava em execução");
					return true;
				}
			} catch (Exception e) {
				System.out.println("TravaSW.isAppActive() erro: " + e.getMessage());
			}
		}

		try {

			file = new File(System.getProperty("user.dir"), appName + ".tmp");
			randomAccessFile = new RandomAccessFile(file, "rw");
			channel = randomAccessFile.getChannel();

			try {
				// Exclusive lock from offset 0 to Integer.MAX_VALUE. It returns null when another
				// process holds it, and throws OverlappingFileLockException when this JVM already
				// does.
				lock = channel.tryLock(0, Integer.MAX_VALUE, false);
			} catch (OverlappingFileLockException e) {
				// already locked
				LOGGER.warn("Warning: [" + e.getMessage() + "]", e);
				closeLock();
				return true;
			}

			if (lock == null) {
				closeLock();
				return true;
			}

			// The lock stays held for the life of the JVM and is freed only here at exit.
			Runtime.getRuntime().addShutdownHook(new Thread() {

				// destroy the lock when the JVM is closing
				@Override
				public void run() {
					closeLock();
					deleteFile();
				}
			});
			return false;
		} catch (Exception e) {
			System.out.println("TravaSW.isAppActive() catch " + e.getMessage());
			closeLock();
			return true;
		}
	}

	private void closeLock() {
		try {
			// If lock is null, the exception is caught and logged, and the channel and file are
			// still closed.
			lock.release();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		try {
			if (channel != null) {
				channel.close();
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
		try {
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	private void deleteFile() {
		try {
			file.delete();
		} catch (Exception e) {
			LOGGER.error("Erro: [" + e.getMessage() + "]", e);
		}
	}

	public static void main(String[] args) throws Exception {

		TravaSW ua = new TravaSW("SMSPowerView");
		if (ua.isAppActive()) {
			System.out.println("TravaSW.main()");
			Mensagens.getInstancia().escreveMensagem("O SMS Power View já está em execução!");
			LOGGER.debug("Already active.");
			System.exit(1);
		} else {
			LOGGER.debug("NOT already active.");
		}
	}
}
