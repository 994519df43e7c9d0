/*
 * Wraps a PopupWindow that shows a list of TypeItem rows below an anchor view and reports the
 * tapped item to a listener. The constructor inflates menu_pop and wires touch, back-key and
 * item-click handling. addType and changeType then edit the shared mItems list. foldPopupWindow
 * toggles the popup: when it is hidden, it creates or refreshes the ListPopupAdapter from mItems
 * and shows it; when it is showing, it closes it. Items therefore have to be added before the
 * popup opens to appear in that showing.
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

public class ExplandableListPopupWindow {

    private static final String TAG = ExplandableListPopupWindow.class.getSimpleName();

    // For the popup menu.
    private PopupWindow mPopupWindow = null;

    // For menu's item.
    private View mMenuView;
    private ListView mListview;
    private ArrayList<TypeItem> mItems;
    private ListPopupAdapter mAdapter;
    /**
     * Passed to the adapter only when the adapter is first created; nothing in this class changes
     * it afterwards.
     */
    private int mLastSelectedId = 0;

    private ISpinnerWindowClickListener mSpinnerWindowClickListener;
    private Context mContext;

    public ExplandableListPopupWindow(Context context, int itemNums) {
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
        // The guard stops a second call from rebuilding the views; the constructor is the only
        // caller, so in practice this runs once.
        if (null == mPopupWindow) {
            mItems = new ArrayList<TypeItem>();
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = mLayoutInflater.inflate(R.layout.menu_pop, null);
            // The final true makes the window focusable, which lets the back key reach the key
            // listener below.
            mPopupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setOutsideTouchable(true);
            mMenuView.setFocusableInTouchMode(true);
            // Any touch that reaches the root view without the list consuming it closes the popup,
            // and returning true consumes the touch.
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
                    // Returns false so the back event still goes on to other handlers after the
                    // popup closes.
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
                        // Closes before notifying, so the listener sees the popup already hidden;
                        // position indexes mItems directly, matching the adapter built from that
                        // list.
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
     * Each addType overload appends to mItems; the list shows the new item only when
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
        // Both the description id and the type id default to 0.
        TypeItem appType = new TypeItem(type, 0, 0);
        mItems.add(appType);
    }

    public void addType(String type, int typeId) {
        TypeItem appType = new TypeItem(type, 0, typeId);
        mItems.add(appType);
    }

    public void changeType(String type, int typeDesId, int typeId) {
        TypeItem appType = new TypeItem(type, typeDesId, typeId);
        // typeId is used as the list index, so it must lie between 0 and size minus 1 or set
        // throws IndexOutOfBoundsException.
        mItems.set(typeId, appType);
    }


    public void foldPopupWindow(View mAnchor) {
        if (null == mAnchor) {
            return;
        }
        // mPopupWindow is always created in the constructor, so the else branch runs only when the
        // popup is showing.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {

            if (null == mAdapter) {
                mAdapter = new ListPopupAdapter(mContext, mItems, mLastSelectedId);
                mListview.setAdapter(mAdapter);
            } else {
                // Reuses the adapter but sets it on the list again, so the ListView rebuilds its
                // rows from the updated items.
                mAdapter.updateItems(mItems);

                mListview.setAdapter(mAdapter);
            }

            // Measuring with UNSPECIFIED specs lets the content report its natural size before
            // showAsDropDown places it.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View contentView = mPopupWindow.getContentView();
            contentView.measure(w, h);

            mPopupWindow.showAsDropDown(mAnchor);
        } else if (mPopupWindow.isShowing()) {
            closePopupWindow();
        }
    }

    public void setFocusAble() {
        // A PopupWindow focus change applies the next time the window is shown or updated, not to
        // a popup already on screen.
        mPopupWindow.setFocusable(true);
    }

    public boolean isShowing() {
        if (mPopupWindow != null)
            return mPopupWindow.isShowing();

        return false;
    }

    public void closePopupWindow() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // Does nothing when the popup is already hidden, so the touch handler, the back-key
            // handler and the item click can all call it.
            mPopupWindow.dismiss();
        }
    }

    public interface ISpinnerWindowClickListener {
        /**
         * index is the row id from the click, and item is the mItems entry at the clicked
         * position.
         */
        void onSpinnerItemClicked(View view, long index, TypeItem item);
    }
}
