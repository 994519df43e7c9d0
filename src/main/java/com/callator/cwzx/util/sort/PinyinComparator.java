package com.callator.cwzx.util.sort;

import com.callator.cwzx.dao.UserDao;

import java.util.Comparator;

public class PinyinComparator implements Comparator<UserDao> {
    /**
     * A "@" header sorts before all others and a "#" header after them. Headers must be non-null.
     */
    public int compare(UserDao  o1, UserDao o2) {
        if (o1.getHeader().equals(o2.getHeader())) {
            return 0;
        } else if (o1.getHeader().equals("@") || o2.getHeader().equals("#")) {
            return -1;
        } else if (o1.getHeader().equals("#") || o2.getHeader().equals("@")) {
            return 1;
        } else {
            return o1.getHeader().compareTo(o2.getHeader());
        }
    }
}
