/*
 * Lists UserDao members for a ListView, optionally led by a search row and an invite row, with an
 * initial-letter heading above the first member of each letter group. The constructor's resource
 * value also serves as the number of header rows. getCount, getItemViewType and getView all shift
 * positions by it unless approve_flag is 1, in which case no header rows appear. Tapping a member
 * opens MemberInfo, or in picker mode returns the member as the calling activity's result and
 * finishes it. The context must be an Activity because the constructor casts it to one.
 */
package com.callator.cwzx.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.activity.other.manager.AddRemberFirstPage;
import com.callator.cwzx.activity.other.manager.AddRequestListPage;
import com.callator.cwzx.activity.other.manager.ManagerSearchPage;
import com.callator.cwzx.activity.other.manager.MemberInfo;
import com.callator.cwzx.dao.UserDao;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RemberManagerAdapter extends ArrayAdapter<UserDao> implements SectionIndexer {

    /**
     * The same list the superclass holds, kept here to index members directly and to pass them to
     * the search page.
     */
    private ArrayList<UserDao> userDaoList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The number of header rows before the first member: with 2, both the search row and the
     * invite row show; with 1, only the search row shows.
     */
    private int flag;
    private int approve_flag;


    public RemberManagerAdapter(Context context, int resource, ArrayList<UserDao> objects,int approve_flag) {
        super(context, resource, objects);
        this.userDaoList = objects;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.flag = resource;
        this.approve_flag = approve_flag;                            // 为1时点击条目返回所选人员
        activity = (Activity) context  ;
    }

    /**
     * There are three row kinds: 0 is the search bar, 1 is the invite row and 2 is a member row.
     * getItemViewType must return a value below this count for view recycling to work.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With flag 2 and approve_flag 0, position 0 is type 0, position 1 is type 1, and position
        // 2 onward is type 2. With flag 1, position 1 is already a member. With approve_flag 1,
        // every position is a member.
        if(approve_flag==1){
            return 2;
        }else {
            if (position == 0) {
                return 0;
            }else if(position == 1 && flag == 2){
                return 1;
            }else{
                return 2;
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {  //加搜索框
            if (convertView == null) {
                // Header rows are inflated without a holder, since each only needs its listeners,
                // which are set again on every bind.
                convertView = inflater.inflate(R.layout.search_bar_with_padding, null);
            }
            LinearLayout item1_panel_ = (LinearLayout) convertView.findViewById(R.id.item1_panel_);
            item1_panel_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search page receives the whole member list as a parcelable array list
                    // under "data".
                    context.startActivity(new Intent(context, ManagerSearchPage.class).putParcelableArrayListExtra("data", userDaoList));
                }
            });
        } else if (getItemViewType(position) == 1) {  //邀请和邀请记录框
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_add_rember, null);
            }
            LinearLayout item2_addrember_panel = (LinearLayout) convertView.findViewById(R.id.item2_addrember_panel);
            item2_addrember_panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, AddRemberFirstPage.class));
                }
            });
            LinearLayout item2_addrequest_panel = (LinearLayout) convertView.findViewById(R.id.item2_addrequest_panel);
            item2_addrequest_panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, AddRequestListPage.class));
                }
            });
        } else {
            //进行了选中表头的处理
            final UserDao user ;
            if(approve_flag !=1 ){
                 // Subtracting the header count maps a list position to a member index; for
                 // example, flag 2 and position 3 give member 1.
                 user =  userDaoList.get(position - flag);
            }else{
                user = userDaoList.get(position );
            }

            Holder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_rember_, null);
                holder = new Holder();
                holder.roundImageView = (RoundImageView) convertView.findViewById(R.id.userheadPic);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name);
                holder.headTv = (TextView) convertView.findViewById(R.id.head_tv);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            int current_position = 0 ;
            if(approve_flag !=1 ){
                current_position = position - flag ;
            }else{
                current_position = position ;
            }
            // The heading shows only on the first member whose header starts with this row's
            // initial. With headers "A", "A", "B", indexes 0 and 2 show a heading and index 1
            // hides it, so the list must be sorted by header for each group to sit together.
            int section = getSectionForPosition(current_position);
            if (current_position == getPositionForSection(section)) {
                holder.headTv.setVisibility(View.VISIBLE);
                holder.headTv.setText(user.getHeader());
            } else {
                holder.headTv.setVisibility(View.GONE);
            }
            // Members whose usergrade is "1" get an administrator suffix after their name.
            holder.nameTv.setText(user.getUsername() + ("1".equals(user.getUsergrade()) ? " (管理员)" : ""));

            String filePath = DZFConfig.PhotoURL+user.getPhotopath();
            Picasso.with(context).load(filePath).error(R.mipmap.user_icon).into(holder.roundImageView);


            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(approve_flag !=1 ){
                            // 设置界面的列表点进去是人员
                        String account = SPFUitl.getStringData("account","");              // 自己的电话
                        // The stored account is compared with the member's phone. Only an
                        // administrator tapping their own row gets no response; every other tap
                        // opens MemberInfo.
                        if(account.equals(user.getTel()) && "1".equals(user.getUsergrade())){         // 如果是点击了自己并且自己是管理者，不用响应
                            return ;
                        }else{                                                              // 给管理员或者普通员工传值
                            Bundle bundle  = new Bundle() ;
                            bundle.putParcelable("data", user);
                            Intent intent = new Intent(context, MemberInfo.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent) ;
                        }
                    }else{  // 把选中的人员返回给上一个界面
                        Bundle bundle = new Bundle() ;
                        bundle.putParcelable("data", user);
                        Intent data = new Intent() ;
                        data.putExtras(bundle) ;
                        // Picker mode hands the member back under "data" with RESULT_OK, so the
                        // caller must have started this screen for a result to receive it.
                        activity.setResult(Activity.RESULT_OK,data);
                        activity.finish();
                    }
                }
            });
        }
        return convertView;
    }


    public int getCount() {
        if(approve_flag !=1 ){
            // In list mode the header rows count as items, so 5 members with flag 2 give 7 rows.
            return super.getCount() + flag ;
        }else{
            return super.getCount() ;
        }
    }

    // 获取section的首字母

    @Override
    public int getSectionForPosition(int position) {
        // Returns the header's first character as its char code, which serves as the section
        // number. An empty header throws here.
        return userDaoList.get(position).getHeader().charAt(0);
    }

    // 返回的是Item的序号
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the start and returns the first member index whose uppercased initial equals
        // sectionIndex, or -1 when none matches.
        for (int i = 0; i < userDaoList.size(); i++) {
            String sortStr = userDaoList.get(i).getHeader();
            char alpha = sortStr.toUpperCase().charAt(0);
            if (alpha == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returning null supplies no section labels; getView calls the other two SectionIndexer
        // methods directly.
        return null;
    }

    class Holder {
        RoundImageView roundImageView;  //头像
        TextView nameTv ;      //姓名
        TextView headTv ;      //首字母
    }

    /**
     * Set from the constructor's context; picker mode needs it for setResult and finish.
     */
    private Activity activity ;
}
