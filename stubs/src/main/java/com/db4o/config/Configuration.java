// Stand-in for db4o's com.db4o.config.Configuration: only the file-lock switch the program sets.
package com.db4o.config;

public class Configuration {

	private boolean travaArquivo;

	public void lockDatabaseFile(boolean flag) {
		travaArquivo = flag;
	}

	public boolean isTravaArquivo() {
		return travaArquivo;
	}
}
