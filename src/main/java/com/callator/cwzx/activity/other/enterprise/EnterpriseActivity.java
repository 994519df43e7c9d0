/*
 * Shows the company profile and logo, and a swipeable strip of licence images. Tapping the name
 * icon, type, industry or address opens the matching editor. The paper strip is built once in
 * onCreate. The text fields and logo are refilled in onResume from preference keys, so each return
 * to this screen re-reads the stored values.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.callator.cwzx.DZFConfig;
import com.callator.cwzx.R;
import com.callator.cwzx.base.StatusBarBaseActivity;
import com.callator.cwzx.util.SPFUitl;
import com.callator.cwzx.view.CircleImageView;
import com.callator.cwzx.view.flipper.ScalePageTransformer;
import com.callator.cwzx.view.flipper.TubatuAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 企业信息：名称、信用代码、法人、行业、类型、地址、logo 和证照图片；名称、行业、类型、地址可修改
 */
public class EnterpriseActivity extends StatusBarBaseActivity {
    TextView titleTv;
    TextView enterpriseNameTv;
    ImageView modifyEnterpriseNameBtn;
    TextView corp_info_tv_code;
    TextView corp_info_tv_ceo;
    TextView corp_info_tv_industry;
    TextView corp_info_tv_type;
    TextView corp_info_tv_address;
    CircleImageView enterprise_logoImage;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_info);
        ButterKnife.bind(this);
        titleTv.setText("企业信息");
        modifyEnterpriseNameBtn.setOnClickListener(v -> toWhere(ModifyEnterpriseActivity.class));
        corp_info_tv_type.setOnClickListener(v -> toWhere(ModifyCorpTypeActivity.class));
        corp_info_tv_industry.setOnClickListener(v -> toWhere(ModifyCorpINdustryActivity.class));
        corp_info_tv_address.setOnClickListener(v -> toWhere(ChooseAddressActivity.class));

        // 证照图片条：两侧露出相邻的页，点在两侧也交给 ViewPager
        List<String> papers = Arrays.asList(getResources().getStringArray(R.array.company_papers));
        // Holds one entry per paper string, with its index from 0 to n-1; for three papers, pages
        // is [0, 1, 2].
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < papers.size(); i++) {
            pages.add(i);
        }
        TubatuAdapter adapter = new TubatuAdapter(this, papers, false);
        adapter.addAll(pages);
        mViewPager = (ViewPager) findViewById(R.id.company_papers_pager);
        // The offscreen limit equals the paper count, so every page stays created while swiping
        // and none is destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(papers.size());
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        mViewPager.setAdapter(adapter);
        findViewById(R.id.company_papers_panel).setOnTouchListener(new TouchForwardListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every key is read with an empty default, so a missing value shows as blank text rather
        // than failing.
        enterpriseNameTv.setText(SPFUitl.getStringData("cname", ""));
        corp_info_tv_code.setText(SPFUitl.getStringData("soccre", ""));
        corp_info_tv_ceo.setText(SPFUitl.getStringData("legalbody", ""));
        corp_info_tv_industry.setText(SPFUitl.getStringData("idustry", ""));
        corp_info_tv_type.setText(SPFUitl.getStringData("chargedept", ""));
        corp_info_tv_address.setText(SPFUitl.getStringData("address", ""));
        String logo = SPFUitl.getStringData("logopath", "");
        // An empty path skips the load and leaves the image the layout shows. A failed load falls
        // back to the company_logo drawable. The stored path is appended to DZFConfig.PhotoURL, so
        // it must be relative to that base.
        if (!logo.isEmpty()) {
            Picasso.with(this).load(DZFConfig.PhotoURL + logo).error(R.drawable.company_logo).into(enterprise_logoImage);
        }
    }
}
