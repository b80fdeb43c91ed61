/*
 * Process-wide key/value store. getInstance lazily creates a single instance holding a HashMap,
 * through which the app can put, read or remove objects by string key. Every add or remove prints
 * the full contents to standard output through list.
 */
package es.obdaren.sga.sgaapp.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EnvironmentObjects {

    private Map<String, Object> myMap = null;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static EnvironmentObjects oneInstance = null;

    public static EnvironmentObjects getInstance() {
        if (oneInstance == null) {
            oneInstance = new EnvironmentObjects();
        }
        return oneInstance;
    }

    private EnvironmentObjects() {
        myMap = new HashMap<String, Object>();
    }

    public void add(String key, Object value) {
        myMap.put(key, value);
        this.list();
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object get(String key) {
        return myMap.get(key);
    }

    /**
     * Only the key is used; the value argument is ignored.
     */
    public void remove(String key, Object value) {
        myMap.remove(key);
        this.list();
    }

    public void list() {
        Iterator iterator = myMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapElement = (Map.Entry) iterator.next();
            System.out.println(": " + mapElement.getKey() + " & Value: " + mapElement.getValue());
        }
    }

}
