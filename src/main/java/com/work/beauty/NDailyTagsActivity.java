/*
 * Lets the user tag a local image with projects under a chosen diary directory, then passes
 * everything to the final diary screen. onCreate reads the image path, wires the views, and asks
 * the helper for the first page of directory names. A directory is set by tapping a list row or by
 * picking one through the TITLE_SELECTION screen. Tapping the image stores the tap position and
 * opens the project-add screen; its result turns into tags in onActivityResult. The Next button
 * checks that a directory and at least one non-bottom tag exist before it finishes and opens the
 * final screen.
 */
package com.work.beauty;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.work.beauty.adapter.NDailyTagsAdapter;
import com.work.beauty.base.MyIntentHelper;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.bean.DailyEditNameInfo;
import com.work.beauty.bean.NDailyItemsInfo;
import com.work.beauty.other.DialogHelper;
import com.work.beauty.other.ListDownRefreshListener;
import com.work.beauty.parts.NDailyTagsActivityHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.widget.MultiPointHorizontalImageView;
import com.work.beauty.widget.MultiPointHorizontalImageViewMovable;
import com.work.beauty.widget.inter.OnListUpRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NDailyTagsActivity extends BaseActivity {

	/**
	 * The selected directory, which gates both image taps and Next. It comes from a list click or
	 * from the TITLE_SELECTION result.
	 */
	private DailyEditNameInfo myName;

	/**
	 * Backs the directory list adapter. Item clicks index into it after subtracting two header
	 * rows.
	 */
	public List<DailyEditNameInfo> listName = new ArrayList<DailyEditNameInfo>();
	public int page = 1;

	/**
	 * Filled from the "myTime" extra of a PROJECT_ADD result and forwarded to the final screen.
	 */
	private String daily_time;// To final!
	private String imagePath;// To final!
	/**
	 * True after a PROJECT_ADD result and false after the tags are cleared. While it is true,
	 * image taps are ignored.
	 */
	private boolean bHasTag = false;
	private NDailyTagsActivityHelper helper;

	private View headView;

	private static final int TITLE_SELECTION = 2;// For on result
	private static final int PROJECT_ADD = 1;// For on result

	/**
	 * The position of the last image tap as reported by the view. onActivityResult places the
	 * first top tag there and shifts it for each further tag.
	 */
	private float xTagRate, yTagRate;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ndaily_tags);
		imagePath = getIntent().getStringExtra("image");
		init();
		netInit();
	}

	private void init() {
		MyUIHelper.initBackButton(activity);

		helper = new NDailyTagsActivityHelper(this);

		final MultiPointHorizontalImageViewMovable iv = (MultiPointHorizontalImageViewMovable) findViewById(R.id.iv);
		iv.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		iv.setOnImageClickListner(new MultiPointHorizontalImageViewMovable.OnImageClickListner() {
			@Override
			public void onImageClick(float xRate, float yRate) {
				if (bHasTag)
					return;
				if (null == myName)
					return;
				xTagRate = xRate;
				yTagRate = yRate;
				MyIntentHelper.intentToNDailyProjectAddActivityForResult(activity, myName.getOperation_time(),
						PROJECT_ADD);
			}

			@Override
			public void onTagClick() {
				DialogHelper.show(activity, "提示", "是否清除所有标签?", "好的", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv.removeAllTags();
						bHasTag = false;
					}
				}, "取消", null);
			}
		});

		headView = getLayoutInflater().inflate(R.layout.activity_ndaily_tags_head, null);
		headView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyIntentHelper.intentToNDailyNewActivityForResult(activity, TITLE_SELECTION);
			}
		});

		MyUIHelper.initRefreshListView(activity, R.id.lv, headView, new NDailyTagsAdapter(activity, listName),
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The click handler treats the first two rows as non-data, so position 2
						// maps to listName index 0. Positions past the data, such as footer rows,
						// are ignored.
						if (position - 2 >= listName.size()) {
							return;
						}
						MyUIHelper.initTextView(activity, R.id.tvTitle, listName.get(position - 2).getTitle());
						// Hiding the list marks the choice as made. Next shows the list again if
						// no directory is set.
						MyUIHelper.hideViewGONE(activity, R.id.lv);
						myName = listName.get(position - 2);
					}
				}, new OnListUpRefreshListener() {
					@Override
					public void upRefresh() {
						helper.handleRefreshNames();
					}
				}, new ListDownRefreshListener() {

					@Override
					public void downRefresh() {
						helper.handleNextNames();
					}
				});

		MyUIHelper.initView(activity, R.id.llNext, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null == myName) {
					MyUIHelper.showView(activity, R.id.lv);

					ToastUtil.showCustomeToast(activity, "请先设置美人记目录");
					return;
				}
				ArrayList<MultiPointHorizontalImageView.PointSerializable> listTags = iv.getSerializable();
				if (null == listTags || listTags.size() == 0) {
					ToastUtil.showCustomeToast(activity, "至少填写一个项目");
					return;
				}
				int i = 0;
				// This finds the first tag that is not a bottom tag. If the loop ends with i equal
				// to the size, only bottom tags exist and Next is refused.
				for (; i < listTags.size(); i++) {
					MultiPointHorizontalImageView.PointSerializable pointSerializable = listTags.get(i);
					if (!pointSerializable.isBottom) {
						break;
					}
				}
				if (i == listTags.size()) {
					ToastUtil.showCustomeToast(activity, "至少填写一个项目");
					return;
				}
				// The tag screen is finished before the final screen opens, so back navigation
				// does not return to it.
				finish();
				MyIntentHelper.intentToNDailyFinalActivity(activity, listTags, myName, daily_time, imagePath);
			}
		});
	}

	private void netInit() {
		helper.handleInitialNames();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both branches need only non-null data and ignore resultCode.
		if (PROJECT_ADD == requestCode && data != null) {
			bHasTag = true;
			@SuppressWarnings("unchecked")
			ArrayList<NDailyItemsInfo> listItems = (ArrayList<NDailyItemsInfo>) data.getSerializableExtra("data");
			MultiPointHorizontalImageView iv = (MultiPointHorizontalImageView) findViewById(R.id.iv);

			// The last two returned items carry the bottom values; every earlier item becomes a
			// top tag. The list must hold at least two items.
			iv.setBottomArgs(listItems.get(listItems.size() - 2).getData(),
					listItems.get(listItems.size() - 1).getData());
			for (int i = 0; i < listItems.size() - 2; i++) {
				iv.addTopArgs(xTagRate, yTagRate, listItems.get(i).getItem(), listItems.get(i).getData() + "元");
				// Each later tag is offset by -0.05 x and +0.05 y. For example, a tap at (0.5,
				// 0.5) with four items gives two top tags at (0.5, 0.5) and (0.45, 0.55).
				xTagRate -= 0.05f;
				yTagRate += 0.05f;
			}
			daily_time = data.getStringExtra("myTime");
		} else if (TITLE_SELECTION == requestCode && data != null) {
			// A new info object is built from the returned extras instead of a list entry.
			// Refreshing the names then reloads the list.
			myName = new DailyEditNameInfo();
			myName.setTitle(data.getStringExtra("title"));
			myName.setNcid(data.getStringExtra("ncid"));
			myName.setOperation_time(data.getStringExtra("operation_time"));
			MyUIHelper.initTextView(activity, R.id.tvTitle, myName.getTitle());
			MyUIHelper.hideViewGONE(activity, R.id.lv);
			helper.handleRefreshNames();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
