// Stand-in for db4o's com.db4o.query.QueryComparator: the comparator a query sorts its result with.
package com.db4o.query;

import java.io.Serializable;

public interface QueryComparator<T> extends Serializable {

	int compare(T a, T b);
}
