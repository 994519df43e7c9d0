/*
 * Base fragment that shows a list of items in a GridView and builds each cell from AbsAdapterItem
 * objects supplied by the subclass. init wires the grid to a private adapter before calling the
 * subclass's one-argument init. setData and addData change the adapter's list, and updata then
 * switches the fragment between its content and empty states and redraws the grid.
 */
package com.frame.core.base.views.gridview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.frame.core.base.R;
import com.frame.core.base.log.L;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.frame.core.base.views.listview.AbsAdapterItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public abstract class AbsBaseGridFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener {
    private GridAdapter mGridAdapter;
    private GridView gridView=null;

    protected GridView getGridView() {
        return gridView;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_grid;
    }

    protected int getAbsItemViewType(int position) {
        return 0;
    }

    protected int getAbsViewTypeCount() {
        return 1;
    }

    /**
     * Only used when getAbsViewTypeCount returns more than 1. A subclass with several view types
     * must override it to return a non-null item for each type.
     */
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        return null;
    }

    protected abstract AbsAdapterItem getAbsAdapterItem();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * Sets up the grid before calling the subclass's init(Bundle), so the adapter already exists
     * and setData can be called from there. The inflated content view is expected to be the
     * GridView.
     */
    @Override
    protected void init(Bundle savedInstanceState,View contentView) {
        if (contentView instanceof GridView) {
            gridView = (GridView) contentView;
        }
            gridView.setOnItemClickListener(this);
            mGridAdapter = new GridAdapter();
        gridView.setAdapter(mGridAdapter);
        this.init(savedInstanceState);
    }

    /**
     * Guards each public data method: if the adapter is missing, it logs and the call does
     * nothing.
     */
    private boolean isAdapterNotNull() {
        boolean notNull = false;
        if (mGridAdapter == null) {
            L.e("mListAdapter is null!");
        } else {
            notNull = true;
        }
        return notNull;
    }

    /**
     * Keeps the given list itself as the adapter's backing list, so later addData calls append
     * into the caller's list.
     */
    public void setData(List list) {
        if (this.isAdapterNotNull()) {
            mGridAdapter.setList(list);
            this.updata();
        }

    }

    public void addData(List list) {
        if (this.isAdapterNotNull()) {
            mGridAdapter.addList(list);
            this.updata();
        }

    }

    public List getData() {
        return this.isAdapterNotNull() ? mGridAdapter.mList : null;
    }

    public void invalidated() {
        if (this.isAdapterNotNull()) {
            mGridAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Keeps the fragment's state in step with the data. For example, STATUS_CONTENT with an empty
     * list becomes STATUS_EMPTY, and any other status with one or more items becomes
     * STATUS_CONTENT. The grid is redrawn in every case.
     */
    public void updata() {
        if (this.isAdapterNotNull()) {
            int status = this.getFragmentStatus();
            if (status == STATUS_CONTENT && this.getData().isEmpty()) {
                this.setFragmentStatus(STATUS_EMPTY);
            } else if (status != STATUS_CONTENT && !this.getData().isEmpty()) {
                this.setFragmentStatus(STATUS_CONTENT);
            }
            mGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }

    private class GridAdapter extends BaseAdapter {
        private List mList = new ArrayList();
        private GridAdapter() {
        }

        private void setList(List list) {
            this.mList = list;
        }

        /**
         * A null list, as left by setList(null), is replaced with an empty one before appending.
         */
        private void addList(List list) {
            if (this.mList == null) {
                this.mList = new ArrayList();
            }
            this.mList.addAll(list);
        }
        private void addList(int intIndex,List list) {
            if (this.mList == null) {
                this.mList = new ArrayList();
            }
            this.mList.addAll(intIndex,list);
        }


        public int getCount() {
            return this.mList.size();
        }

        /**
         * Positions past the end return null instead of throwing.
         */
        public Object getItem(int i) {
            return i > this.getCount() - 1 ? null : this.mList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public int getItemViewType(int i) {
            return AbsBaseGridFragment.this.getAbsItemViewType(i);
        }

        public int getViewTypeCount() {
            return AbsBaseGridFragment.this.getAbsViewTypeCount();
        }

        /**
         * A cell is built only when there is no recycled view. The AbsAdapterItem for the
         * position's type inflates its layout, is initialised with that view and stored as the
         * view's tag. A recycled view reuses the item from its tag. In both cases bindData fills
         * the cell with the item at this position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsAdapterItem absAdapterItem = null;
            if (null == convertView) {
                if (this.getViewTypeCount() != 1) {
                    int itemViewType = this.getItemViewType(position);
                    absAdapterItem = AbsBaseGridFragment.this.getAbsAdapterItem(itemViewType);

                } else {
                    absAdapterItem =AbsBaseGridFragment.this.getAbsAdapterItem();
                }


                convertView = LayoutInflater.from(AbsBaseGridFragment.this.getContext()).inflate(absAdapterItem.getItemLayout(), null, false);
                absAdapterItem.init(convertView);
                convertView.setTag(absAdapterItem);
            }
            if (absAdapterItem == null) {
                absAdapterItem = (AbsAdapterItem) convertView.getTag();
            }
            absAdapterItem.bindData(this.mList.get(position));
            return convertView;
        }
    }
}
