/*
 * Stand-in for the Baidu map SDK (not served by any registry; Baidu's search servers are not
 * rebuilt). Only the members this app calls.
 */
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T> {
    protected final List<T> steps = new ArrayList<T>();

    public List<T> getAllStep() {
        return steps;
    }
}
