/*
 * Filters ManagerSearchPage.userDaoList into searchList on every edit of the search text, then
 * refreshes the page's adapter. It does nothing while userDaoList is empty.
 */
package com.callator.cwzx.activity.other.manager;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ManagerSearchPage page;

    SearchTextWatcher(ManagerSearchPage page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // With no users loaded, searchList is left as it was and the adapter is not notified.
        if (page.userDaoList.size() > 0) {
            if (page.searchList != null)
                page.searchList.clear();
            for (int i = 0; i < page.userDaoList.size(); i++) {
                // Matching is a case-sensitive substring test on the username. For example, the
                // query "Li" keeps "Li" and "Lin" but drops "Wang". An empty query matches every
                // user, so the clear below is what empties the list.
                if (page.userDaoList.get(i).getUsername().contains(content))
                    page.searchList.add(page.userDaoList.get(i));
            }
            // an empty query shows no results
            if (TextUtils.isEmpty(content)) {
                page.searchList.clear();
            }
            // The adapter is notified after every filter pass, including the one that leaves the
            // list empty.
            page.adapter.notifyDataSetChanged();
        }
    }
}
