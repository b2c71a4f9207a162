// Stand-in for Tomcat 8's org.apache.jasper.runtime.JspSourceImports, which Tomcat 7's jasper lacks:
// the two methods the precompiled pages implement to list their imports.
package org.apache.jasper.runtime;

import java.util.Set;

public interface JspSourceImports {

	Set<String> getPackageImports();

	Set<String> getClassImports();
}
