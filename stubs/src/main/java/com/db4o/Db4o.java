// Stand-in for db4o's com.db4o.Db4o factory: makes a configuration and opens the file-backed store.
package com.db4o;

import com.db4o.config.Configuration;

public class Db4o {

	public static Configuration newConfiguration() {
		return new Configuration();
	}

	public static ObjectContainer openFile(Configuration config, String arquivo) {
		return new ObjectContainer(arquivo, config.isTravaArquivo());
	}
}
