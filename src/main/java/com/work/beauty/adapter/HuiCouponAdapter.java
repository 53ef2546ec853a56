/*
 * Binds coupon rows through QuickAdapter, which calls convert with the item and position of each
 * row. A row shows a type badge, a spend threshold, the company, a validity span, a used flag and
 * a pair of select icons. cur_pos holds the one selected row: setSeclectItemImageView stores it,
 * and the next convert for that row shows the selected icon and tells a HuiCouponActivity context
 * to show its OK button.
 */
package com.work.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.HuiCouponActivity;
import com.work.beauty.R;
import com.work.beauty.base.UIHelper;
import com.work.beauty.base.lib.tool.view.adapter.QuickAdapter;
import com.work.beauty.base.lib.tool.view.adapter.ViewHolder;
import com.work.beauty.bean.CenterCouponListInfo;

import java.util.List;

public class HuiCouponAdapter extends QuickAdapter<CenterCouponListInfo> {


    /**
     * -1 means no row is selected, since positions start at 0.
     */
    private int cur_pos = -1;

    public HuiCouponAdapter(Context context, List<CenterCouponListInfo> list) {

        super(context, R.layout.activity_hui_coupon_adapter, list);

    }

    @Override
    public void convert(ViewHolder viewHolder, CenterCouponListInfo item, int position) {

        //用于显示券类型
        TextView hui_coupon_team = viewHolder.getView(R.id.hui_coupon_team);
        //用于显示满多少减多少的
        TextView hui_coupon_money = viewHolder.getView(R.id.hui_coupon_money);
        //显示公司名称
        TextView hui_coupon_company_name = viewHolder.getView(R.id.hui_coupon_company_name);
        TextView hui_coupon_company_time = viewHolder.getView(R.id.hui_coupon_company_time);
        ImageView hui_coupon_imageview_noseclect = viewHolder.getView(R.id.hui_coupon_imageview_noseclect);
        ImageView hui_coupon_imageview_seclect = viewHolder.getView(R.id.hui_coupon_imageview_seclect);
        ImageView coupon_flag = viewHolder.getView(R.id.coupon_flag);
        // "N" hides the used flag. Other values set the used drawable and make the flag visible.
        if ("N".equals(item.getConsume())) {
            coupon_flag.setVisibility(View.GONE);
        } else {
            UIHelper.setBackDrawableAPI(mContext, coupon_flag, R.drawable.coupon_flag_used);
            coupon_flag.setVisibility(View.VISIBLE);
        }

        //0表示指定券，其他表示通用券
        if ("0".equals(item.getTeam())) {
            hui_coupon_team.setText("指定券");
        } else {
            hui_coupon_team.setText("通用券");
        }
        // Coupons whose company name contains the app's own name get the blue badge; all others
        // get the red one.
        if (item.getCompany_name().contains("美丽神器APP")) {
            hui_coupon_team.setBackgroundResource(R.drawable.hui_coupon_blueasas);

        } else {
            hui_coupon_team.setBackgroundResource(R.drawable.hui_coupon_redasas);
        }
        // The quota line is only written when a quota exists; otherwise it is cleared.
        if (item.getQuota() != null && !"".equals(item.getQuota())) {
            // A quota of 100 with a credit of 20 reads "满100减20".
            hui_coupon_money.setText("满" + item.getQuota() + "减" + item.getCredit());
        } else {
            hui_coupon_money.setText("");
        }
        hui_coupon_company_name.setText(item.getCompany_name());
        //显示时间有效
        hui_coupon_company_time.setText(item.getBegin_time() + "至" + item.getEnd_time());
        // Runs each time the selected row is bound, so showOKbutton is called again whenever that
        // row is rebound.
        if (position == cur_pos) {
            hui_coupon_imageview_noseclect.setVisibility(View.INVISIBLE);
            hui_coupon_imageview_seclect.setVisibility(View.VISIBLE);
            if (mContext instanceof HuiCouponActivity) {
                HuiCouponActivity activity = (HuiCouponActivity) mContext;
                activity.showOKbutton(position);
            }
        } else {
            hui_coupon_imageview_noseclect.setVisibility(View.VISIBLE);
            hui_coupon_imageview_seclect.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Only records the position; rows show the new choice when convert runs again, for example
     * after notifyDataSetChanged.
     */
    public void setSeclectItemImageView(int position) {

        cur_pos = position;
    }
}
