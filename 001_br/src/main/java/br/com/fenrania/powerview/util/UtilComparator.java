/*
 * Orders files by the part of the name before the first underscore. That part is read as three
 * dash-separated fields, compared from the third back to the first, and the text after the first
 * underscore breaks any remaining tie.
 */
package br.com.fenrania.powerview.util;

import java.io.File;
import java.util.Comparator;

public class UtilComparator implements Comparator<File> {

	
    public UtilComparator() {
        super();
    }

    @Override
    public int compare(final File o1, final File o2) {
    	// A prefix with fewer than two dashes throws ArrayIndexOutOfBoundsException, as does a
    	// name without an underscore that reaches the final tie-break. For example, "01-02-2020_a"
    	// against "05-01-2020_b" ties on "2020", then "02" beats "01".
    	String palavra1 = o1.getName().split("_")[0].split("-")[2];
    	String palavra2 = o2.getName().split("_")[0].split("-")[2];
    	if(palavra1.equalsIgnoreCase(palavra2)) {
    		 palavra1 = o1.getName().split("_")[0].split("-")[1];
    	     palavra2 = o2.getName().split("_")[0].split("-")[1];
    		 if(palavra1.equalsIgnoreCase(palavra2)) {
    			 palavra1 = o1.getName().split("_")[0].split("-")[0];
    		     palavra2 = o2.getName().split("_")[0].split("-")[0];
        		 if(palavra1.equalsIgnoreCase(palavra2)) {
        			 palavra1 = o1.getName().split("_")[1];
        			 palavra2 = o2.getName().split("_")[1];
        		 }
    		 }
    	}
    	// Fields are compared as case-insensitive text, not as numbers, so "9" sorts after "10".
    	return palavra1.compareToIgnoreCase(palavra2);
    }
}
