/*
 * Live contact filter attached to the search box: after each edit it rebuilds the activity's
 * matches list from activity.contacts, then refreshes the result adapter or creates it.
 */
package com.callator.cwzx.activity.other;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ContactSearchTextWatcher implements TextWatcher
{

    final ContactSearchActivity activity;

    ContactSearchTextWatcher(ContactSearchActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {

        String searchstr = editable.toString();
        // Matches is cleared, not replaced, because the adapter built below wraps this same list
        // instance.
        if (activity.matches != null)
        {
            activity.matches.clear();
        }


        if (!TextUtils.isEmpty(searchstr))
        {
            // A case-sensitive substring test on each contact's name; rows with no name are
            // skipped. For example, names abc and bcd with query bc match both, and query ab
            // matches only the first.
            for (int i = 0; i < activity.contacts.size(); i++)
            {
                if (!TextUtils.isEmpty(activity.contacts.get(i).get("name")) && activity.contacts.get(i).get("name").contains(searchstr))
                {
                    activity.matches.add(activity.contacts.get(i));
                }
            }
        } else
        {
            activity.matches.clear();
        }

        // The adapter is created only once, on the first edit, and later edits just notify it.
        if (activity.adapter != null)
        {
            activity.adapter.notifyDataSetChanged();
        } else
        {
            activity.adapter = activity.new ContactSearchAdapter(activity.matches);
            activity.contactListView.setAdapter(activity.adapter);
        }
    }
}
