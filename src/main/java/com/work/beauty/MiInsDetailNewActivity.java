/*
 * Shows the detail screen for the item whose id and name come from the intent. It has a doctor
 * gallery with left and right arrows, a listTehui list of offers, and buttons for booking,
 * consulting, the full description, sharing and calling. init wires every control, then netInit
 * hands loading to MiInsDetailNewActivityHelper. The helper receives this activity and can fill
 * the public detail, listTehui and listDoc fields. Until detail is set, the buttons that need it
 * do nothing. onDestroy also forwards to the helper.
 */
package com.work.beauty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.V2NewHuiAllAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.UIHelper;
import com.work.beauty.bean.MiInsDetailDocInfo;
import com.work.beauty.bean.MiInsDetailInfo;
import com.work.beauty.bean.NewHuiListInfo;
import com.work.beauty.other.share.MyShare;
import com.work.beauty.parts.MiInsDetailNewActivityHelper;
import com.work.beauty.widget.gallery.Gallery;

import java.util.ArrayList;
import java.util.List;

public class MiInsDetailNewActivity extends BaseActivity {
	private MyShare share;

	public String id;
	public String name;

	public MiInsDetailInfo detail;
	public ArrayList<NewHuiListInfo> listTehui = new ArrayList<NewHuiListInfo>();
	public List<MiInsDetailDocInfo> listDoc = new ArrayList<MiInsDetailDocInfo>();

	private MiInsDetailNewActivityHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mi_ins_new_detail);

		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");

		init();
		netInit();
	}

	private void init() {
		share = new MyShare(activity);
		share.init();

		// Must be created here, before netInit calls helper.initialData, or that call would throw
		// a NullPointerException.
		helper = new MiInsDetailNewActivityHelper(this);

		init_id_llProgress();
		MyUIHelper.initBackButton(activity);

		MyUIHelper.initView(activity, R.id.left, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrows do nothing while listDoc is empty; moving left stops at index 0.
				if (listDoc.size() != 0) {
					Gallery gallery = (Gallery) findViewById(R.id.galleryDoctor);
					int index = gallery.getCurrentItem();
					if (index > 0) {
						gallery.setCurrentItem(index - 1, true);
					}
				}
			}
		});

		MyUIHelper.initView(activity, R.id.right, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listDoc.size() != 0) {
					Gallery gallery = (Gallery) findViewById(R.id.galleryDoctor);
					int index = gallery.getCurrentItem();
					// The upper bound is listDoc.size() - 1; for example, with 3 doctors a tap at
					// index 2 leaves the gallery where it is.
					if (index < listDoc.size() - 1) {
						gallery.setCurrentItem(index + 1, true);
					}
				}
			}
		});

		MyUIHelper.initListView(activity, R.id.lvTehui, new V2NewHuiAllAdapter(activity, listTehui), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyIntentHelper.intentToHuiProdcutDetailActivity(activity, listTehui.get(position).getId());
			}
		});
		
		MyUIHelper.initView(activity, R.id.llYuyue, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// detail stays null until it is assigned, so taps before then are ignored.
				if(detail != null) {
					MyIntentHelper.intentToYuyueActivity(activity, detail.getGrade(), id, detail.getAlias(), detail.getThumb());
				}
			}
		});
		
		MyUIHelper.initView(activity, R.id.tvConsult, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes null as the second argument, so nothing from this screen's detail is
				// forwarded.
				MyIntentHelper.intentToConsultActivity(activity, null);
			}
		});
		
		MyUIHelper.initView(activity, R.id.tvIntroduceAll, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(detail != null) {
					MyIntentHelper.intentToMiDocDetailNewIntroActivity(activity, detail.getDescrition());
				}
			}
		});
		
		MyUIHelper.initView(activity, R.id.llShare, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(detail != null) {
					// The share link ends with this screen's id; the final false is passed to
					// MyShare unchanged.
					share.share(detail.getAlias(), detail.getThumb(), detail.getDescrition(), "http://m.app.example/wx/#!/merchant/view/" + id, false);
				}
			}
		});
		
		MyUIHelper.initView(activity, R.id.tvContact, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a phone dialog with a fixed number; it does not depend on loaded data.
				UIHelper.getCustomEffectPhoneDialog(activity, "400-0000-000");
			}
		});
	}

	private void netInit() {
		helper.initialData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Runs after the activity's own teardown so the helper can release whatever it holds.
		helper.onDestroy();
	}
}
