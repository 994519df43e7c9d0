/*
 * Shows a full-width list popup of TypeItem rows under an anchor, remembers the last tapped row,
 * and reports both item taps and open or closed state to one listener. The constructor inflates
 * menu_pop, sizes mItems with itemNums as its initial capacity, and wires dismiss, touch, back-key
 * and item-click handling. foldPopupWindow toggles the popup: on open it creates or refreshes the
 * ListPopupAdapter from mItems and reports onChangeListener(true), and closing reports false. Each
 * item click stores its position in mLastSelectedId, and foldPopupWindow scrolls the list to that
 * row on every call.
 */
package com.frame.core.base.components.popupwindow;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.frame.core.base.R;
import com.frame.core.base.log.L;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class ListPopupWindow {

    private static final String TAG = ListPopupWindow.class.getSimpleName();

    // For the popup menu.
    private PopupWindow mPopupWindow = null;

    // For menu's item.
    private View mMenuView;
    private ListView mListview;
    private ArrayList<TypeItem> mItems;
    private ListPopupAdapter mAdapter;
    /**
     * Row position of the last tapped item, starting at 0; it also seeds the adapter the first
     * time one is created.
     */
    private int mLastSelectedId = 0;

    private ISpinnerWindowClickListener mSpinnerWindowClickListener;
    private Context mContext;

    public ListPopupWindow(Context context, int itemNums) {
        mContext = context;
        initialControl(itemNums);
    }

    public final int getLastSelected() {
        return mLastSelectedId;
    }


    public final void setOnPopupMenuClickListener(
            ISpinnerWindowClickListener mOnPopupMenuClickListener) {
        this.mSpinnerWindowClickListener = mOnPopupMenuClickListener;
    }

    private void initialControl(int itemNums) {
        if (null == mPopupWindow) {
            // itemNums is only an initial capacity; more items than that can still be added.
            mItems = new ArrayList<TypeItem>(itemNums);
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = mLayoutInflater.inflate(R.layout.menu_pop, null);
            // MATCH_PARENT stretches the popup to full width, and the final true makes it
            // focusable so the back key reaches the key listener.
            mPopupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(true);
            mMenuView.setFocusableInTouchMode(true);
            // Fires however the window goes away, including outside touches that PopupWindow
            // handles itself, so the listener hears false even when closePopupWindow is not the
            // path taken.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mSpinnerWindowClickListener != null){
                        mSpinnerWindowClickListener.onChangeListener(false);
                    }
                }
            });

            // Touches that the list leaves to the root view close the popup and are consumed.
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closePopupWindow();
                    return true;
                }
            });
            mMenuView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
                        closePopupWindow();
                    }
                    // Returning false lets the back event continue to other handlers.
                    return false;
                }
            });
            View view = mMenuView.findViewById(R.id.type_listview);
            if (null != view) {
                mListview = (ListView) view;
                mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        NBSEventTraceEngine.onItemClickEnter(itemView, position, this);
                        L.i("onItemClick==arg1.getId()==" + itemView.getId() + "==arg2==" + position + "==arg3==" + id);
                        // Stored before closing so the next foldPopupWindow call scrolls to this
                        // row; for example, tapping row 4 makes the next open start at row 4.
                        setLastSelectedId(position);
                        mListview.setSelection(position);
                        // Because this closes before the callback, onChangeListener(false) reaches
                        // the listener before onSpinnerItemClicked does.
                        closePopupWindow();
                        if (null != mSpinnerWindowClickListener) {
                            mSpinnerWindowClickListener.onSpinnerItemClicked(itemView, id,
                                    mItems.get(position));
                        }
                        NBSEventTraceEngine.onItemClickExit();
                    }
                });
            }
            mListview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each addType overload appends to mItems; the list shows the new item only after
     * foldPopupWindow next opens the popup.
     */
    public void addType(String type, int typeDesId, int typeId) {
        TypeItem appType = new TypeItem(type, typeDesId, typeId);
        mItems.add(appType);
    }

    public void addType(String type, int typeDesId, int typeId, String typeDes) {
        TypeItem appType = new TypeItem(type, typeDesId, typeId, typeDes);
        mItems.add(appType);
    }

    public void addType(String type, int typeDesId, String typeDes) {
        TypeItem appType = new TypeItem(type, typeDesId, typeDes);
        mItems.add(appType);
    }


    public void addType(String type) {
        TypeItem appType = new TypeItem(type, 0, 0);
        mItems.add(appType);
    }

    public void addType(String type, int typeId) {
        TypeItem appType = new TypeItem(type,  typeId);
        mItems.add(appType);
    }

    public void changeType(String type, int typeDesId, int typeId) {
        TypeItem appType = new TypeItem(type, typeDesId, typeId);
        // typeId doubles as the list index and must lie between 0 and size minus 1.
        mItems.set(typeId, appType);
    }


    public void foldPopupWindow(View mAnchor) {
        if (null == mAnchor) {
            return;
        }
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {

            // The adapter receives mLastSelectedId only here; later openings pass just the items
            // through updateItems.
            if (null == mAdapter) {
                mAdapter = new ListPopupAdapter(mContext, mItems, mLastSelectedId);
                mListview.setAdapter(mAdapter);
            } else {
                mAdapter.updateItems(mItems);
                mListview.setAdapter(mAdapter);
            }

            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View contentView = mPopupWindow.getContentView();
            // Measures the content at its natural size before showing it below the anchor.
            contentView.measure(w, h);

            mPopupWindow.showAsDropDown(mAnchor);

         // Reported only after showAsDropDown, so the listener sees true once the popup is up.
         if (mSpinnerWindowClickListener != null){
             mSpinnerWindowClickListener.onChangeListener(true);
         }
        } else if (mPopupWindow.isShowing()) {
                closePopupWindow();
        }
        // Runs on both opening and closing, scrolling the list to the remembered row.
        mListview.setSelection(getLastSelected());

    }

    public void setFocusAble() {
        mPopupWindow.setFocusable(true);
    }

    public boolean isShowing() {
        if (mPopupWindow != null)
            return mPopupWindow.isShowing();

        return false;
    }

    public void closePopupWindow() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        // Runs even when the popup was already hidden, and dismiss above also triggers the dismiss
        // listener, so the listener can receive false more than once for one close and should
        // handle repeats.
        if (mSpinnerWindowClickListener != null){
            mSpinnerWindowClickListener.onChangeListener(false);
        }
    }

    /**
     * Changes only which row foldPopupWindow scrolls to; the adapter is not told about the change
     * here.
     */
    public void setLastSelectedId(int lastSelectedId) {
        this.mLastSelectedId = lastSelectedId;
    }

    public interface ISpinnerWindowClickListener {
        void onSpinnerItemClicked(View view, long index, TypeItem item);

        /**
         * Receives true after the popup is shown and false on every close path.
         */
        void onChangeListener(boolean showing);
    }
}
