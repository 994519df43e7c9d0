/*
 * HashMap whose filterPut stores an entry only when neither key nor value is null or an empty
 * string, returning the map for chaining.
 */
package com.frame.core.base.utils;

import com.frame.core.base.log.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 过滤Map put 为null值的情况
 */
public class FilterMap<K,V> extends HashMap<K,V> {

    public Map<K,V> filterPut(K key, V value){

        if(key != null && value != null &&
                !key.equals("") && !value.equals("")){
            super.put(key,value);
        }else {
            L.e("key or value is null");
        }

        return this;
    }
}
