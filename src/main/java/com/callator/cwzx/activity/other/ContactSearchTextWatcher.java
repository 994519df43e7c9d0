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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    @Override
    public void afterTextChanged(Editable editable)
    {

        String searchstr = editable.toString();
        if (activity.old != null)
        {
            activity.old.clear();
        }


        if (!TextUtils.isEmpty(searchstr))
        {
            for (int i = 0; i < activity.arrayList.size(); i++)
            {
                if (!TextUtils.isEmpty(activity.arrayList.get(i).get("name")) && activity.arrayList.get(i).get("name").contains(searchstr))
                {
                    activity.old.add(activity.arrayList.get(i));
                }
            }
        } else
        {
            activity.old.clear();
        }

        if (activity.adapter != null)
        {
            activity.adapter.notifyDataSetChanged();
        } else
        {
            activity.adapter = activity.new ContactSearchAdapter(activity.old);
            activity.contactListView.setAdapter(activity.adapter);
        }
    }
}
